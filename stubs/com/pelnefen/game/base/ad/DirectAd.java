// Stand-in for the Leto game SDK's direct ad (the ad platforms and the ad server are not available
// here): an ad from the ad server; nothing loads.
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.ad.bean.AdConfig;

public class DirectAd extends BaseAd {

    public DirectAd(Context context, ViewGroup container, AdConfig config, int viewAdWidth, IAdListener listener) {
        super(context, container, config);
    }
}
