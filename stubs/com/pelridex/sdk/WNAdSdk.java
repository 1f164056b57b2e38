// Stand-in for the WN ad SDK for this project: no network; a load answers at once with a
// placeholder ad on the main looper, and showing it runs its callbacks in their order.
package com.pelridex.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class WNAdSdk {
    private static final AdManager AD_MANAGER = new AdManager();

    public static AdManager getAdManager() {
        return AD_MANAGER;
    }

    /** The SDK's debug mode; never set here. */
    public static boolean isDebug() {
        return false;
    }

    /** Loads ads; an empty slot id fails, any other answers one placeholder ad. */
    public static class AdManager {
        AdManager() {
        }

        public void loadRewardVideoAd(final WNAdSlot slot, final WNRewardVideoAd.RewardVideoAdListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(slot.slotId)) {
                        listener.onError(40001, "empty slot id");
                    } else {
                        listener.onLoad(new WNRewardVideoAd());
                    }
                }
            });
        }
    }
}
