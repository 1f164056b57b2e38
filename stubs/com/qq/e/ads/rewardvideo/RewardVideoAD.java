// Stand-in for the GDT (Tencent) ad SDK for this project: no network, callbacks posted on the main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

import adscreen.AdScreenActivity;

public class RewardVideoAD {
    private final Context context;
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    /** A loaded ad stays valid for half an hour. */
    public void loadAD() {
        expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000L;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /** Opens the placeholder ad page, which reports show, exposure, completion, the reward and close in that order. */
    public void showAD() {
        shown = true;
        AdScreenActivity.open(context, new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                listener.onReward(new HashMap<String, Object>());
                listener.onADClose();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
