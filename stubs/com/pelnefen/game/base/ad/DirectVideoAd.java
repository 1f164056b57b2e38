// Stand-in for the Leto game SDK's direct video ad (the ad platforms and the ad server are not
// available here): a video ad from the ad server; nothing loads.
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.ad.bean.AdConfig;

public class DirectVideoAd extends BaseVideoAd {

    public DirectVideoAd(Context context, ViewGroup container, AdConfig config, int viewAdWidth, IVideoAdListener listener) {
        super(context, container, config);
    }
}
