// Stand-in for the Leto game SDK's video ad base (the ad platforms are not available here): a video
// ad of a platform, holding where it shows.
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.ad.bean.AdConfig;

public class BaseVideoAd extends BaseAd {

    public BaseVideoAd(Context context, ViewGroup container, AdConfig config) {
        super(context, container, config);
    }
}
