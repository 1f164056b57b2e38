// Stand-in for the Leto game SDK's preloaded feed ad (the ad platforms are not available here): a
// load completes at once with a placeholder.
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.graphics.Point;

import com.pelnefen.game.base.ad.bean.AdConfig;

public class PreloadedFeedAd extends PreloadedAd {

    private Point size;
    private BaseFeedAd feedAd;

    public PreloadedFeedAd(Context context, AdConfig config) {
        super(context, config);
    }

    public void load(Point sizeDp) {
        size = sizeDp;
        markLoaded();
    }

    public boolean matchesSize(Point sizeDp) {
        return size != null && size.equals(sizeDp);
    }

    /** Takes an ad that was shown back into the cache. */
    public void setFeedAd(BaseFeedAd feedAd, Point sizeDp) {
        this.feedAd = feedAd;
        load(sizeDp);
    }
}
