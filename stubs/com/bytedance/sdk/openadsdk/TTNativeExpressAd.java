// Stand-in for the Pangle (ByteDance) ad SDK for this project: init succeeds quietly; no ads are loaded through it here.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** An express ad; the project only holds these and renders those it is given. */
public interface TTNativeExpressAd {
    void render();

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
