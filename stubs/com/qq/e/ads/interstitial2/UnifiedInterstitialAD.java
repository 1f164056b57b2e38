// Stand-in for the GDT (Tencent) ad SDK for this project: no network, callbacks posted on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onADReceive();
                    listener.onVideoCached();
                    listener.onRenderSuccess();
                }
            }
        });
    }

    /** Shows nothing: reports opened, exposure and closed in that order. */
    public void show() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onADOpened();
                    listener.onADExposure();
                    listener.onADClosed();
                }
            }
        });
    }

    public void close() {
    }

    public void destroy() {
        destroyed = true;
    }
}
