// Stand-in for the Leto game SDK's preloaded interstitial ad (the ad platforms are not available
// here): a load completes at once with a placeholder.
package com.pelnefen.game.base.ad;

import android.content.Context;

import com.pelnefen.game.base.ad.bean.AdConfig;

public class PreloadedInterstitialAd extends PreloadedAd {

    private BaseAd ad;

    public PreloadedInterstitialAd(Context context, AdConfig config) {
        super(context, config);
    }

    public void load() {
        markLoaded();
    }

    /** Takes an ad that was shown back into the cache. */
    public void setAd(BaseAd ad) {
        this.ad = ad;
        markLoaded();
    }
}
