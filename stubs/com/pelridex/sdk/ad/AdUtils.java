// Part of the stand-in for the WN ad SDK: its ad cache (the stand-in SDK caches no ad, so it holds
// none), the validity check and score icons of a reward ad, and its click, which opens nothing
// here (no landing page or app download).
package com.pelridex.sdk.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.pelridex.sdk.R;
import com.pelridex.sdk.ad.component.DownloadService;
import com.pelridex.sdk.ad.model.AdData;
import com.pelridex.sdk.ad.model.CachedRewardAd;

import java.util.HashMap;
import java.util.Map;

public class AdUtils {
    private static final Map<String, CachedRewardAd> CACHE = new HashMap<>();
    private static final int[] SCORE_ICONS = {R.drawable.ad_score_0, R.drawable.ad_score_1, R.drawable.ad_score_2,
            R.drawable.ad_score_3, R.drawable.ad_score_4, R.drawable.ad_score_5};

    public static CachedRewardAd getCachedAd(String index) {
        return index == null ? null : CACHE.get(index);
    }

    /** A reward ad can be shown when it has a creative with a video and its app info. */
    public static boolean isValid(AdData ad) {
        return ad != null && ad.content != null && ad.content.appInfo != null
                && ad.content.creatives != null && !ad.content.creatives.isEmpty()
                && !TextUtils.isEmpty(ad.content.creatives.get(0).videoUrl);
    }

    /** The icon of a score of 0 to 5 stars; scores outside are held to that range. */
    public static int getScoreIcon(int score) {
        return SCORE_ICONS[Math.max(0, Math.min(score, SCORE_ICONS.length - 1))];
    }

    public static void handleClick(Activity activity, AdData ad, int source, DownloadService.DownloadCallback callback) {
    }
}
