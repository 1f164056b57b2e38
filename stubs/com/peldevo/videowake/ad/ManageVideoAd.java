// Stand-in for the wake video ad SDK for this project: no network; a load answers at once with a
// placeholder ad on the main looper, and showing it runs its callbacks in their order.
package com.peldevo.videowake.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The video ad of one wake channel; showing the placeholder runs shown, start, complete, closed. */
public class ManageVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private VideoRewardListener listener;

    public ManageVideoAd(Activity activity, int channel, String oaid) {
    }

    public void setVideoRewardListener(VideoRewardListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadSuccess();
                }
            }
        });
    }

    public void showAD() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdShow();
                listener.onVideoPlayStart();
                listener.onVideoPlayComplete();
                listener.onAdClosed();
            }
        });
    }
}
