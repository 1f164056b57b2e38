// Stand-in for the WN ad SDK for this project: no network; a load answers at once with a
// placeholder ad on the main looper, and showing it runs its callbacks in their order.
package com.pelridex.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** A loaded placeholder reward video: showing it runs shown, complete, rewarded, closed. */
public class WNRewardVideoAd {
    private InteractionListener listener;
    private WNAdDownloadListener downloadListener;

    WNRewardVideoAd() {
    }

    /** The ad's kind; 5 is an app download, which the placeholder is not. */
    public int getType() {
        return 0;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(WNAdDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "reward");
                listener.onAdClose();
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onLoad(WNRewardVideoAd ad);
    }

    public interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean success, int rewardAmount, String rewardName);
    }
}
