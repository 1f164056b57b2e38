// Small replacement of the Leto game SDK's component switch for this project: which of its modules
// this build holds (the ad module only), and their start.
package com.vallavan.lib.leto;

import android.content.Context;

import com.pelnefen.game.base.ad.LetoAd;
import com.pelnefen.game.base.listener.ILetoInitListener;

public class LetoComponent {

    /** The ad module (LetoAd) is part of this build. */
    public static boolean supportAd() {
        return true;
    }

    /** No push (FCM) module in this build. */
    public static boolean supportFcm() {
        return false;
    }

    /** No game centre in this build. */
    public static boolean supportGameCenter() {
        return false;
    }

    public static void initLetoAd(Context context) {
        LetoAd.init(context);
    }

    public static void initLetoAd(Context context, ILetoInitListener listener) {
        LetoAd.init(context, listener);
    }

    public static void initFcm(Context context) {
    }

    public static void setAdInit(boolean init) {
        LetoAd.setAdInit(init);
    }

    public static void setAdPreloadMode(boolean preload) {
        LetoAd.setAutoPreload(preload);
    }
}
