/*
 * Declares the load callbacks, one per ad format, through which loaded ads are handed back. Each
 * also inherits the members of AdErrorListener. The feed and self-rendering callbacks receive a
 * List of ads, while the others receive a single ad.
 */
package com.evrovan.feedads.api.opensdk;

import com.evrovan.feedads.api.listener.AdErrorListener;

import java.util.List;

public interface SGAdNative {
    interface SGFeedAdListener extends AdErrorListener {
        void onSGFeedLoad(List<SGFeedAd> ad);
    }

    interface SGBannerAdListener extends AdErrorListener {
        void onSGBannerLoad(SGBannerAd ad);
    }

    interface SGInsertAdListener extends AdErrorListener {
        void onSGInsertLoad(SGInsertAd ad);
    }

    interface SGSplashAdListener extends AdErrorListener {
        void onSGSplashLoad(SGSplashAd ad);
    }

    interface SGFloatAdListener extends AdErrorListener {
        void onSGFloatLoad(SGFloatAd ad);
    }

    interface SGSelfRenderingADListener extends AdErrorListener {
        void onSGSelfRenderingLoad(List<SGSelfRenderingData> ads);
    }
}
