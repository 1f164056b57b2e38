// Stand-in for the Leto game SDK's ad base (the ad platforms and the ad server are not available
// here): an ad of a platform, holding where it shows.
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.ad.bean.AdConfig;

public class BaseAd {

    public final Context context;
    public final ViewGroup container;
    public final AdConfig config;

    public BaseAd(Context context, ViewGroup container, AdConfig config) {
        this.context = context;
        this.container = container;
        this.config = config;
    }
}
