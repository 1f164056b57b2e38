// Stand-in for the Leto game SDK's preloaded video ad (the ad platforms are not available here): a
// load completes at once with a placeholder.
package com.pelnefen.game.base.ad;

import android.content.Context;

import com.pelnefen.game.base.ad.bean.AdConfig;

public class PreloadedVideoAd extends PreloadedAd {

    public PreloadedVideoAd(Context context, AdConfig config) {
        super(context, config);
    }

    public void load(boolean spare) {
        markLoaded();
    }
}
