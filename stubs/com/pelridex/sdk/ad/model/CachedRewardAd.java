// Part of the stand-in for the WN ad SDK: a reward ad kept for its screen with the listeners of
// the code that showed it, held as given.
package com.pelridex.sdk.ad.model;

import com.pelridex.sdk.WNAdDownloadListener;
import com.pelridex.sdk.WNRewardVideoAd;

public class CachedRewardAd {
    public final AdData adData;
    private final WNRewardVideoAd.InteractionListener interactionListener;
    private final WNAdDownloadListener downloadListener;

    public CachedRewardAd(AdData adData, WNRewardVideoAd.InteractionListener interactionListener,
                          WNAdDownloadListener downloadListener) {
        this.adData = adData;
        this.interactionListener = interactionListener;
        this.downloadListener = downloadListener;
    }

    public WNRewardVideoAd.InteractionListener getInteractionListener() {
        return interactionListener;
    }

    public WNAdDownloadListener getDownloadListener() {
        return downloadListener;
    }
}
