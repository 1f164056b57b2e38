// Stand-in for the Leto game SDK's preloaded ads (the ad platforms are not available here): a load
// completes at once with a placeholder; a loaded ad stays valid for half an hour.
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.os.SystemClock;

import com.pelnefen.game.base.ad.bean.AdConfig;

abstract class PreloadedAd {

    private static final long VALID_MS = 30 * 60 * 1000L;

    public final Context context;
    public final AdConfig config;
    private long loadedAt;

    PreloadedAd(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    void markLoaded() {
        loadedAt = SystemClock.elapsedRealtime();
    }

    public boolean isLoaded() {
        return loadedAt != 0;
    }

    public boolean isFailed() {
        return false;
    }

    public boolean isExpired() {
        return isLoaded() && SystemClock.elapsedRealtime() - loadedAt > VALID_MS;
    }

    public boolean matchesPlatform(AdConfig other) {
        return other != null && config.getPlatform() != null && config.getPlatform().equals(other.getPlatform());
    }

    /** Same platform and same ad slot. */
    public boolean matchesConfig(AdConfig other) {
        return matchesPlatform(other) && config.getAdType() == other.getAdType() && config.id == other.id;
    }

    public void destroy() {
        loadedAt = 0;
    }
}
