// Stand-in for the Klevin (Tencent) ad SDK for this project: no network, callbacks posted on the main looper.
package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private InterstitialAdListener listener;

    private InterstitialAd() {
    }

    public static void load(InterstitialAdRequest request, final InterstitialAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Shows nothing: reports show and close in that order. */
    public void show() {
        final InterstitialAdListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
                l.onAdClosed();
            }
        });
    }

    public interface InterstitialAdLoadListener {
        void onAdLoadError(int err, String msg);

        void onAdLoaded(InterstitialAd ad);
    }

    public interface InterstitialAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onAdError(int err, String msg);
    }
}
