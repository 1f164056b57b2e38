// Stand-in for the Pangle (ByteDance) ad SDK for this project: init succeeds quietly; ads load at
// once without network, a placeholder view stands for a shown ad, and callbacks run in their order
// on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** An express ad whose view is a placeholder; rendering succeeds and reports it shown. */
class PlaceholderExpressAd implements TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

    PlaceholderExpressAd(View view) {
        this.view = view;
    }

    @Override
    public void render() {
        TTAdManager.MAIN.post(() -> {
            if (listener == null) return;
            listener.onRenderSuccess(view, 0, 0);
            listener.onAdShow(view, 0);
        });
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
