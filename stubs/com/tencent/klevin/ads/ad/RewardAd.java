// Stand-in for the Klevin (Tencent) ad SDK for this project: no network, callbacks posted on the main looper.
package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

import com.tencent.klevin.KlevinManager;

import adscreen.AdScreenActivity;

public class RewardAd {
    private RewardAdListener listener;

    private RewardAd() {
    }

    public static void load(RewardAdRequest request, final RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new RewardAd());
            }
        });
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /** Opens the placeholder ad page, which reports show, completion, the reward and close in that order. */
    public void show() {
        final RewardAdListener l = listener;
        if (l == null) {
            return;
        }
        AdScreenActivity.open(KlevinManager.context, new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
                l.onVideoComplete();
                l.onReward();
                l.onAdClosed();
            }
        });
    }

    public interface RewardAdLoadListener {
        void onAdLoadError(int err, String msg);

        void onAdLoaded(RewardAd ad);
    }

    public interface RewardAdListener {
        void onAdSkip();

        void onReward();

        void onVideoComplete();

        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onAdError(int err, String msg);
    }
}
