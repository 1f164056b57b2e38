/*
 * Keeps ready-to-show ads in memory so that feed, interstitial and video requests can be served
 * without waiting for a network load. The shared instance gets the per-type config lists from
 * AdManager once its policy is loaded. Five seconds later it starts one load per platform for
 * landscape feeds, interstitials and videos, and PRELOAD_COUNT portrait feed loads per platform.
 * The get methods first purge failed or expired unloaded entries, then remove a matching loaded
 * ad; the feed and interstitial getters then top the caches up again. Ads handed back through the
 * recycle methods go into fallback lists that are searched last.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.MainHandler;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * LetoAd 预缓存管理器
 *
 * 缓存策略：
 * - API 24+：每个平台的竖版信息流保持 2 个缓存
 * - API < 24：每个平台的竖版信息流保持 1 个缓存
 *
 * 广告规格（动态计算）：
 * - 竖版信息流：原始 640×428 等比缩放到屏幕短边 - 32dp
 * - 横版信息流：(屏幕长边 - 40dp) / 2，最大 388dp
 */
public class AdPreloader {
    public static final String TAG = "AdPreloader";

    /**
     * Source aspect for feed ads; the height of both feed sizes is width × 428 / 640.
     */
    public static final Point BASE_SIZE = new Point(640, 428);

    /**
     * Number of portrait feed ads kept per platform. The constructor lowers it to 1 below API 24,
     * and because it is static the change holds for every later fill.
     */
    public static int PRELOAD_COUNT = 2;

    public static AdPreloader instance;

    /**
     * The first call builds the shared instance. Later calls retry loadConfigs, which does nothing
     * once all three config lists are set, so an instance created before AdManager's policy loaded
     * gets another chance here.
     */
    public static AdPreloader getInstance(Context context) {
        if (instance == null) {
            instance = new AdPreloader(context);
        } else {
            instance.loadConfigs();
        }
        return instance;
    }

    public Context appContext;
    public List<AdConfig> feedConfigs;
    public List<AdConfig> interstitialConfigs;
    public List<AdConfig> videoConfigs;

    /**
     * Keyed by platform name; each list holds up to PRELOAD_COUNT portrait feed ads, whether still
     * loading or loaded.
     */
    public Map<String, List<PreloadedFeedAd>> feedCaches = new ConcurrentHashMap<>();
    /**
     * One landscape-sized feed ad per platform; the slot counts as filled while its load is still
     * pending.
     */
    public Map<String, PreloadedFeedAd> landscapeFeedCaches = new ConcurrentHashMap<>();
    public Map<String, PreloadedInterstitialAd> interstitialCaches = new ConcurrentHashMap<>();
    public Map<String, PreloadedVideoAd> videoCaches = new ConcurrentHashMap<>();
    public Map<String, PreloadedVideoAd> spareVideoCaches = new ConcurrentHashMap<>();
    /**
     * Holds ads handed back by callers through recycleFeedAd; it is searched last, newest first,
     * and removeExpiredFeeds never purges it.
     */
    public List<PreloadedFeedAd> fallbackFeedAds = new ArrayList<>();
    public List<PreloadedInterstitialAd> fallbackInterstitialAds = new ArrayList<>();

    public AdPreloader(Context context) {
        appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            PRELOAD_COUNT = 1;
        }
        loadConfigs();
    }

    private void loadConfigs() {
        try {
            // Returns without setting any list while AdManager is missing or its policy is not
            // loaded, so a later getInstance call can retry.
            if (AdManager.getInstance() == null || !AdManager.getInstance().isPolicyLoaded()) {
                return;
            }

            // Once all three lists are non-null, this block never runs again, so the fetch and the
            // delayed fill happen at most once per instance.
            if (feedConfigs == null || interstitialConfigs == null || videoConfigs == null) {
                feedConfigs = AdManager.getInstance().getAdConfigsByType(12);
                interstitialConfigs = AdManager.getInstance().getAdConfigsByType(1);
                videoConfigs = AdManager.getInstance().getAdConfigsByType(5);
                // With preloading off the lists are still kept, so the getters can fill on demand,
                // but nothing loads up front and, since the lists are now set, no delayed fill is
                // ever scheduled.
                if (!AdManager.getInstance().isPreloadingOpen())
                    return;

                // The first fill runs on the main handler 5000 ms later, not inside the caller.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fillFeedCaches();
                        fillLandscapeFeedCaches();
                        fillInterstitialCaches();
                        fillVideoCaches();
                    }
                }, 5000);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Portrait feed size in pixels: the screen's short edge minus 32dp, scaled to 640:428, then
     * shrunk by 6dp on each axis. Example: short edge 1080px at density 3, with dip2px giving 96px
     * and 18px; width 984, height 984×428/640 = 658 after integer division, result 966×640.
     */
    private Point getFeedSizePx() {
        android.util.DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        int margin = DensityUtil.dip2px(appContext, 32);
        int width = screenWidth - margin;
        int height = width * BASE_SIZE.y / BASE_SIZE.x;
        int pad = DensityUtil.dip2px(appContext, 6);
        return new Point(width - pad, height - pad);
    }

    /**
     * Converts getFeedSizePx to dp by dividing by density and truncating, so the example above
     * gives 322×213. Each portrait cache load requests this size.
     */
    private Point getFeedSizeDp() {
        android.util.DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        Point px = getFeedSizePx();
        float density = metrics.density;
        return new Point((int) (px.x / density), (int) (px.y / density));
    }

    /**
     * Uses the long edge minus 40dp, halved and capped at 388dp, then the same ratio and 6dp
     * shrink. Example: long edge 2340px at density 3; (2340−120)/2 = 1110, under the 1164px cap;
     * height 742; result 1092×724.
     */
    private Point getLandscapeSizePx() {
        android.util.DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        int screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        int margin = DensityUtil.dip2px(appContext, 40);
        int width = Math.min((screenWidth - margin) / 2, DensityUtil.dip2px(appContext, 388));
        int height = width * BASE_SIZE.y / BASE_SIZE.x;
        int pad = DensityUtil.dip2px(appContext, 6);
        return new Point(width - pad, height - pad);
    }

    private Point getLandscapeSizeDp() {
        android.util.DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        Point px = getLandscapeSizePx();
        float density = metrics.density;
        return new Point((int) (px.x / density), (int) (px.y / density));
    }

    /**
     * A square screen counts as portrait, because the landscape test uses a strict greater-than.
     */
    public Point getCurrentSizePx() {
        android.util.DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        boolean isLandscape = metrics.widthPixels > metrics.heightPixels;
        return isLandscape ? getLandscapeSizePx() : getFeedSizePx();
    }

    public Point getCurrentSizeDp() {
        android.util.DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        Point px = getCurrentSizePx();
        float density = metrics.density;
        return new Point((int) (px.x / density), (int) (px.y / density));
    }

    /**
     * Purges first so that a failed or expired slot is never matched, then takes an ad, then
     * refills both feed caches so the emptied slot starts loading again. Returns null when nothing
     * matches; the refill does not change that result.
     */
    public PreloadedFeedAd getFeedAd(AdConfig targetConfig, Point sizeDp) {
        removeExpiredFeeds();
        PreloadedFeedAd result = takeFeedAd(targetConfig, sizeDp, false);
        fillFeedCaches();
        fillLandscapeFeedCaches();
        return result;
    }

    /**
     * Same purge, take, refill order for interstitials; the refill only starts loads for platforms
     * whose slot is now empty.
     */
    public PreloadedInterstitialAd getInterstitialAd(AdConfig targetConfig) {
        removeExpiredInterstitials();
        PreloadedInterstitialAd result = takeInterstitialAd(targetConfig, false);
        fillInterstitialCaches();
        return result;
    }

    /**
     * Unlike the other getters, this does not refill; preloadVideoIfNeeded does that.
     */
    public PreloadedVideoAd getVideoAd(AdConfig targetConfig, AppConfig appConfig) {
        removeExpiredVideos();
        return takeVideoAd(targetConfig, appConfig, false);
    }

    /**
     * Returns false until the instance exists, so calls made before getInstance never report a
     * ready ad.
     */
    public static boolean isInterstitialPreloaded() {
        return instance != null && instance.hasReadyInterstitial();
    }

    public static boolean isVideoPreloaded(boolean isLandscape) {
        return instance != null && instance.hasReadyVideo(isLandscape);
    }

    public boolean hasReadyInterstitial() {
        if (interstitialCaches != null && !interstitialCaches.isEmpty()) {
            for (PreloadedInterstitialAd ad : interstitialCaches.values()) {
                if (ad.isLoaded())
                    return true;
            }
        }
        if (fallbackInterstitialAds != null) {
            for (PreloadedInterstitialAd ad : fallbackInterstitialAds) {
                if (ad.isLoaded())
                    return true;
            }
        }
        return false;
    }

    /**
     * A landscape request returns true without looking at any cache. A portrait request needs a
     * loaded ad in videoCaches; spareVideoCaches is not checked.
     */
    public boolean hasReadyVideo(boolean isLandscape) {
        if (isLandscape)
            return true;

        if (videoCaches != null && !videoCaches.isEmpty()) {
            for (PreloadedVideoAd ad : videoCaches.values()) {
                if (ad.isLoaded())
                    return true;
            }
        }
        return false;
    }

    /**
     * True as soon as loadConfigs has fetched the lists, even when preloading is off.
     */
    public boolean isFeedConfigured() {
        LetoTrace.d(TAG, "isFeedConfigured = " + String.valueOf(feedConfigs != null));
        return feedConfigs != null;
    }

    public static void preloadVideoIfNeeded() {
        try {
            if (instance != null) {
                instance.removeExpiredVideos();
                instance.fillVideoCaches();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void preloadInterstitialIfNeeded() {
        try {
            if (instance != null) {
                instance.removeExpiredInterstitials();
                // Fills only when the map is empty after the purge, so a single pending or loaded
                // platform slot is enough to skip loading for the other platforms.
                if (instance.interstitialCaches == null || instance.interstitialCaches.isEmpty()) {
                    instance.fillInterstitialCaches();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Does nothing before the instance exists, so the handed-back ad is dropped rather than
     * stored.
     */
    public static void recycleFeedAd(AdConfig config, BaseFeedAd ad, Point sizeDp) {
        if (instance != null) {
            instance.cacheFeedAd(config, ad, sizeDp);
        }
    }

    public static void recycleInterstitialAd(AdConfig config, BaseAd ad) {
        if (instance != null) {
            instance.cacheInterstitialAd(config, ad);
        }
    }

    /**
     * Searches portrait caches, then landscape ones, then the fallback list. It stops at the first
     * ad that is loaded, not failed, and matches the platform, the size and the config (match=true
     * skips only the config test). The ad is removed from where it was found, so it is handed out
     * once. Lists are scanned from the end, so the last-added ad wins, and platforms are visited
     * in map iteration order.
     */
    private PreloadedFeedAd takeFeedAd(AdConfig targetConfig, Point sizeDp, boolean match) {
        PreloadedFeedAd result = null;
        Iterator<List<PreloadedFeedAd>> iter = feedCaches.values().iterator();
        while (iter.hasNext()) {
            List<PreloadedFeedAd> list = iter.next();
            for (int i = list.size() - 1; i >= 0; --i) {
                PreloadedFeedAd ad = list.get(i);
                if (!ad.isFailed() && ad.isLoaded() && (match || ad.matchesConfig(targetConfig))
                        && ad.matchesPlatform(targetConfig) && ad.matchesSize(sizeDp)) {
                    list.remove(i);
                    result = ad;
                    Log.d(TAG, "match portrait cache feed ad, use it"); // Portrait cache feed ad matched
                    break;
                }
            }
            if (result != null) {
                break;
            }
        }

        if (result == null) {
            Iterator<Map.Entry<String, PreloadedFeedAd>> iter1 = landscapeFeedCaches.entrySet().iterator();
            while (iter1.hasNext()) {
                Map.Entry<String, PreloadedFeedAd> entry = iter1.next();
                PreloadedFeedAd ad = entry.getValue();

                if (ad != null && !ad.isFailed() && ad.isLoaded() && (match || ad.matchesConfig(targetConfig))
                        && ad.matchesPlatform(targetConfig) && ad.matchesSize(sizeDp)) {
                    // Removing from a ConcurrentHashMap while iterating it is allowed, and the
                    // loop breaks right after.
                    landscapeFeedCaches.remove(entry.getKey());
                    result = ad;
                    Log.d(TAG, "match landscape cache feed ad, use it"); // Landscape cache feed ad matched
                    break;
                }
            }
        }

        if (result == null) {
            for (int i = fallbackFeedAds.size() - 1; i >= 0; --i) {
                PreloadedFeedAd ad = fallbackFeedAds.get(i);
                if (!ad.isFailed() && ad.isLoaded() && (match || ad.matchesConfig(targetConfig))
                        && ad.matchesPlatform(targetConfig) && ad.matchesSize(sizeDp)) {
                    fallbackFeedAds.remove(i);
                    result = ad;
                    Log.d(TAG, "match fallback cache feed ad, use it"); // Fallback cache feed ad matched
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same rules as takeFeedAd without the size test: platform slots first, then recycled ads,
     * newest first.
     */
    private PreloadedInterstitialAd takeInterstitialAd(AdConfig targetConfig, boolean match) {
        PreloadedInterstitialAd result = null;
        Iterator<Map.Entry<String, PreloadedInterstitialAd>> iter = interstitialCaches.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, PreloadedInterstitialAd> entry = iter.next();
            PreloadedInterstitialAd ad = entry.getValue();

            if (ad != null && !ad.isFailed() && ad.isLoaded() && (match || ad.matchesConfig(targetConfig))
                    && ad.matchesPlatform(targetConfig)) {
                interstitialCaches.remove(entry.getKey());
                result = ad;
                Log.d(TAG, "match cache interstitial ad, use it"); // Cache interstitial ad matched
                break;
            }
        }

        if (result == null) {
            for (int i = fallbackInterstitialAds.size() - 1; i >= 0; --i) {
                PreloadedInterstitialAd ad = fallbackInterstitialAds.get(i);

                if (ad != null && !ad.isFailed() && ad.isLoaded() && (match || ad.matchesConfig(targetConfig))
                        && ad.matchesPlatform(targetConfig)) {
                    fallbackInterstitialAds.remove(i);
                    result = ad;
                    Log.d(TAG, "match fallback interstitial ad, use it"); // Fallback interstitial ad matched
                    break;
                }
            }
        }
        return result;
    }

    /**
     * When the app's requested orientation is not "portrait" (in any case), the result is always
     * null. appConfig is read only for an ad that passed every other check.
     */
    private PreloadedVideoAd takeVideoAd(AdConfig targetConfig, AppConfig appConfig, boolean match) {
        PreloadedVideoAd result = null;

        {
            Iterator<Map.Entry<String, PreloadedVideoAd>> iter = videoCaches.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, PreloadedVideoAd> entry = iter.next();
                PreloadedVideoAd ad = entry.getValue();

                if (ad != null && !ad.isFailed() && ad.isLoaded() && (match || ad.matchesConfig(targetConfig))
                        && ad.matchesPlatform(targetConfig)
                        && appConfig.getRequestedOrientation().equalsIgnoreCase("portrait")) {
                    videoCaches.remove(entry.getKey());
                    result = ad;
                    Log.d(TAG, "match cache video ad, use it"); // Cache video ad matched
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Drops an entry only when it is unloaded and either failed or expired, so a loaded ad stays
     * however old it is. Recycled interstitials are dropped only when they have failed.
     */
    private void removeExpiredInterstitials() {
        Iterator<Map.Entry<String, PreloadedInterstitialAd>> iter = interstitialCaches.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, PreloadedInterstitialAd> entry = iter.next();
            PreloadedInterstitialAd ad = entry.getValue();
            if (ad != null && !ad.isLoaded()) {
                if (ad.isFailed() || ad.isExpired()) {
                    iter.remove();
                }
            }
        }

        for (int i = fallbackInterstitialAds.size() - 1; i >= 0; --i) {
            PreloadedInterstitialAd ad = fallbackInterstitialAds.get(i);
            if (ad != null && !ad.isLoaded()) {
                if (ad.isFailed()) {
                    fallbackInterstitialAds.remove(i);
                }
            }
        }
    }

    /**
     * Applies the same unloaded-and-failed-or-expired rule to both video maps.
     */
    private void removeExpiredVideos() {
        Iterator<Map.Entry<String, PreloadedVideoAd>> iter = videoCaches.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, PreloadedVideoAd> entry = iter.next();
            PreloadedVideoAd ad = entry.getValue();
            if (ad != null && !ad.isLoaded()) {
                if (ad.isFailed() || ad.isExpired()) {
                    iter.remove();
                }
            }
        }

        iter = spareVideoCaches.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, PreloadedVideoAd> entry = iter.next();
            PreloadedVideoAd ad = entry.getValue();
            if (ad != null && !ad.isLoaded()) {
                if (ad.isFailed() || ad.isExpired()) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Purges the portrait lists and the landscape slots only; fallbackFeedAds is left untouched.
     */
    private void removeExpiredFeeds() {
        Iterator<List<PreloadedFeedAd>> iter = feedCaches.values().iterator();
        while (iter.hasNext()) {
            List<PreloadedFeedAd> list = iter.next();
            for (int i = list.size() - 1; i >= 0; --i) {
                PreloadedFeedAd ad = list.get(i);
                if (ad != null && !ad.isLoaded()) {
                    if (ad.isFailed() || ad.isExpired()) {
                        list.remove(i);
                    }
                }
            }
        }

        Iterator<Map.Entry<String, PreloadedFeedAd>> iter1 = landscapeFeedCaches.entrySet().iterator();
        while (iter1.hasNext()) {
            Map.Entry<String, PreloadedFeedAd> entry = iter1.next();
            PreloadedFeedAd ad = entry.getValue();
            if (ad != null && !ad.isLoaded()) {
                if (ad.isFailed() || ad.isExpired()) {
                    iter1.remove();
                }
            }
        }
    }

    /**
     * Tops each platform's list up to PRELOAD_COUNT. Configs that share a platform share one list,
     * so a later config with the same platform adds nothing once the list is full. Each new ad
     * requests getFeedSizeDp as computed at load time.
     */
    private void fillFeedCaches() {
        if (feedConfigs == null)
            return;
        for (AdConfig config : feedConfigs) {
            List<PreloadedFeedAd> platformCache = feedCaches.get(config.getPlatform());
            if (platformCache == null) {
                platformCache = new ArrayList<>();
                feedCaches.put(config.getPlatform(), platformCache);
            }
            while (platformCache.size() < PRELOAD_COUNT) {
                PreloadedFeedAd ad = new PreloadedFeedAd(appContext, config);
                ad.load(getFeedSizeDp());
                platformCache.add(ad);
            }
        }
    }

    /**
     * One landscape ad per platform; among configs with the same platform, only the first one
     * listed gets loaded.
     */
    private void fillLandscapeFeedCaches() {
        if (feedConfigs == null)
            return;
        for (AdConfig config : feedConfigs) {
            if (!landscapeFeedCaches.containsKey(config.getPlatform())) {
                PreloadedFeedAd ad = new PreloadedFeedAd(appContext, config);
                ad.load(getLandscapeSizeDp());
                landscapeFeedCaches.put(config.getPlatform(), ad);
            }
        }
    }

    /**
     * Same one-slot-per-platform rule as the landscape feeds, with the first config for a platform
     * winning.
     */
    private void fillInterstitialCaches() {
        if (interstitialConfigs == null)
            return;
        for (AdConfig config : interstitialConfigs) {
            if (!interstitialCaches.containsKey(config.getPlatform())) {
                PreloadedInterstitialAd ad = new PreloadedInterstitialAd(appContext, config);
                ad.load();
                interstitialCaches.put(config.getPlatform(), ad);
            }
        }
    }

    /**
     * Same one-slot-per-platform rule; nothing refills this map except the delayed first fill and
     * preloadVideoIfNeeded.
     */
    private void fillVideoCaches() {
        if (videoConfigs == null)
            return;
        for (AdConfig config : videoConfigs) {
            if (!videoCaches.containsKey(config.getPlatform())) {
                PreloadedVideoAd ad = new PreloadedVideoAd(appContext, config);
                ad.load(false);
                videoCaches.put(config.getPlatform(), ad);
            }
        }
    }

    /**
     * Destroys and removes the newest recycled interstitial with the same platform and config,
     * then appends a wrapper for the new ad, so repeated recycling for one config keeps one entry.
     */
    private void cacheInterstitialAd(AdConfig config, BaseAd baseAd) {
        int matchAt = -1;
        for (int i = fallbackInterstitialAds.size() - 1; i >= 0; --i) {
            PreloadedInterstitialAd ad = fallbackInterstitialAds.get(i);
            if (ad.matchesPlatform(config) && ad.matchesConfig(config)) {
                matchAt = i;
                break;
            }
        }
        if (matchAt != -1) {
            fallbackInterstitialAds.get(matchAt).destroy();
            fallbackInterstitialAds.remove(matchAt);
        }
        PreloadedInterstitialAd preloadedInterstitialAd = new PreloadedInterstitialAd(appContext, config);
        preloadedInterstitialAd.setAd(baseAd);
        fallbackInterstitialAds.add(preloadedInterstitialAd);
    }

    /**
     * Same replace-then-append rule for feeds, but the size must match too, so one config can keep
     * one recycled ad per size.
     */
    private void cacheFeedAd(AdConfig config, BaseFeedAd baseFeedAd, Point sizeDp) {
        int matchAt = -1;
        for (int i = fallbackFeedAds.size() - 1; i >= 0; --i) {
            PreloadedFeedAd ad = fallbackFeedAds.get(i);
            if (ad.matchesPlatform(config) && ad.matchesSize(sizeDp) && ad.matchesConfig(config)) {
                matchAt = i;
                break;
            }
        }
        if (matchAt != -1) {
            fallbackFeedAds.get(matchAt).destroy();
            fallbackFeedAds.remove(matchAt);
        }
        PreloadedFeedAd preloadedFeedAd = new PreloadedFeedAd(appContext, config);
        preloadedFeedAd.setFeedAd(baseFeedAd, sizeDp);
        fallbackFeedAds.add(preloadedFeedAd);
    }
}
