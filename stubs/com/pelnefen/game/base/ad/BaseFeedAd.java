// Stand-in for the Leto game SDK's feed ad base (the ad platforms and the ad server are not
// available here): a platform feed ad: its view and model.
package com.pelnefen.game.base.ad;

import android.view.View;

public class BaseFeedAd {

    public View nativeView;
    public FeedAdModel genericModel;

    public View getNativeView() {
        return nativeView;
    }

    public FeedAdModel getGenericModel() {
        return genericModel;
    }
}
