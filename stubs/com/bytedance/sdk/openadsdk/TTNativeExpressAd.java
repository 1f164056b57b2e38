// Stand-in for the Pangle (ByteDance) ad SDK for this project: init succeeds quietly; ads load at
// once without network, a placeholder view stands for a shown ad, and callbacks run in their order
// on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** An express ad; the project only holds these and renders those it is given. */
public interface TTNativeExpressAd {
    void render();

    View getExpressAdView();

    void showInteractionExpressAd(Activity activity);

    void destroy();

    int getInteractionType();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
