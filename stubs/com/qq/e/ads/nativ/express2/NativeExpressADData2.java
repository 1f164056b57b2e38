// Stand-in for the GDT (Tencent) ad SDK for this project: no network, callbacks posted on the main looper.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class NativeExpressADData2 {
    private final TextView view;
    private AdEventListener listener;
    private boolean destroyed;

    NativeExpressADData2(Context context) {
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(MediaEventListener listener) {
    }

    /** Reports render success and exposure, unless destroyed first. */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onRenderSuccess();
                listener.onExposed();
            }
        });
    }

    /** The placeholder view, or null once destroyed. */
    public View getAdView() {
        return destroyed ? null : view;
    }

    public void destroy() {
        destroyed = true;
    }
}
