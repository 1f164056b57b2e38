// Stand-in for the GDT (Tencent) ad SDK for this project: no network, callbacks posted on the main looper.
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
