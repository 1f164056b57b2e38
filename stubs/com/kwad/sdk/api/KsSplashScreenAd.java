// Stand-in for the Kuaishou ad SDK for this project: no network, callbacks posted on the main looper.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    /** A placeholder view with the text "广告"; show start and show end follow on the main looper. */
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShowStart();
                listener.onAdShowEnd();
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }
}
