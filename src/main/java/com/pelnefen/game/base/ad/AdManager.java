/*
 * Picks which ad SDK adapter serves each banner, splash, interstitial, video and feed request,
 * using a strategy policy fetched from a server and cached locally, and builds the adapter objects
 * by reflection. The constructor probes the class path for adapter manager classes and fills
 * adMappings with their class names. It then queues loadPolicy, which adopts either the fetched
 * policy or the cached active copy and afterwards constructs each listed platform's manager on the
 * main thread. The get/select methods walk policy.getAdstrategyinfo() from a per-kind cursor,
 * filtering by name, mapping, jointype, position id, remaining first-show count and hour windows,
 * and turn the chosen strategy into an AdConfig; the create methods then instantiate the class
 * mapped for that config's platform. The consume, advance and reset methods move the cursors and
 * counters between calls, and the remaining methods forward to the tm manager through static
 * reflective calls.
 */
package com.pelnefen.game.base.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.pelnefen.game.base.ad.bean.AdClassMapping;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.ad.net.AdPolicyFetcher;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.db.AdControl;
import com.pelnefen.game.base.listener.ILetoInitListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告管理器
 */
public class AdManager {

    /**
     * Process-wide single instance, assigned once by initialize or initializeWithListener; a later
     * call with another Context keeps the first instance and the Context it was built with.
     */
    public static AdManager instance;
    /**
     * Context passed to AdControl.init, to AdPolicyFetcher and to every platform manager
     * constructed after a policy is applied.
     */
    public Context context;
    /**
     * Cleared each time loadPolicy applies a policy, whether it came from the server or from the
     * cache.
     */
    public List<AdConfig> adConfigs = new ArrayList<AdConfig>();
    /**
     * Current strategy policy, null until a loadPolicy callback assigns it; while it is null every
     * selector returns null or an empty list. The consume methods change the first-show counters
     * inside this object in place before saving it.
     */
    public MgcAdNewPolicy policy;
    /**
     * Becomes true once some policy has been applied, or once a fetched policy has been handled
     * even if it was rejected; ensurePolicyLoaded fetches again while it is false.
     */
    public boolean policyLoaded = false;
    /**
     * Class name looked up in every tm forwarding method below; as an instance field, changing it
     * redirects all of them at once.
     */
    public String tmAdManagerClassName = "com.pelnefen.game.ad.tm.TmADManager";
    /**
     * Keyed by the exact, case-sensitive platform name that a strategy carries; only platforms
     * whose manager class loaded during registerPlatforms have an entry.
     */
    public HashMap<String, AdClassMapping> adMappings = new HashMap<String, AdClassMapping>();
    /**
     * Cursors into the strategy list, one per ad kind. A selector starts its scan at its cursor
     * when that is a valid index, stores the index it picked, and stores -1 when nothing qualifies
     * so the next scan starts at 0 again. Example: with 3 strategies and cursor 1, if strategies 1
     * and 2 both fail the cursor becomes -1 and the following call scans 0, 1, 2.
     */
    public int videoStrategyIndex = 0;
    public int bannerStrategyIndex = 0;
    public int interstitialStrategyIndex = 0;
    public int splashStrategyIndex = 0;
    public int feedStrategyIndex = 0;

    /**
     * Read on the main thread after a policy is applied; when false no platform manager is
     * constructed automatically and initEnabledPlatforms has to be called by the host.
     */
    public static boolean autoInitEnabled = true;

    /**
     * Set by initEnabledPlatforms as soon as a registered tm, integralwall or integralwallmix
     * strategy is seen; nothing here clears it.
     */
    public static boolean integralWallReady = false;
    /**
     * Preload gate used only when the policy is restored from the local cache, on a fetch failure
     * or after an error while handling the fetched policy.
     */
    public static boolean autoPreloadEnabled = false;
    /**
     * Set by preloadAd; the success path of loadPolicy starts a preload only when this is already
     * true.
     */
    public static boolean preloadRequested = false;

    /**
     * 初始化 AdManager，传入 Context
     *
     * @param context 上下文
     */
    public static void initialize(Context context) {
        // Only the first call constructs an instance, so repeated calls neither re-register
        // platforms nor fetch the policy again.
        if (instance == null) {
            instance = new AdManager(context);
        }
    }

    /**
     * Same once-only rule as initialize: when an instance already exists the listener passed here
     * is not stored anywhere.
     */
    public static void initializeWithListener(Context context, ILetoInitListener listener) {
        if (instance == null) {
            instance = new AdManager(context, listener);
        }
    }

    public ILetoInitListener initListener;

    /**
     * context must be assigned before registerPlatforms runs, because that method hands it to
     * AdControl.init and the queued loadPolicy reads it.
     */
    public AdManager(Context context) {
        this.context = context;
        registerPlatforms();
    }

    public AdManager(Context context, ILetoInitListener listener) {
        this.context = context;
        this.initListener = listener;
        registerPlatforms();
    }


    /**
     * 获取 AdManager 单例
     *
     * @return AdManager 实例
     */
    public static AdManager getInstance() {
        // Logs an error and returns null when neither initializer has run, so every caller has to
        // check the result.
        if (instance == null) {
            LetoTrace.e("AdManager", "广告SDK未初始化。。。");
        }
        return instance;
    }

    public static void setAutoPreloadEnabled(boolean enabled) {
        AdManager.autoPreloadEnabled = enabled;
    }

    public static void setAutoInitEnabled(boolean enabled) {
        AdManager.autoInitEnabled = enabled;
    }

    /**
     * The flag is set before AdPreloader is touched, so a request made before the policy arrives
     * is still seen by loadPolicy's success path, which calls this method again once preloading is
     * open.
     */
    public static void preloadAd(Context context) {
        preloadRequested = true;
        AdPreloader.getInstance(context);
    }

    /**
     * Static bridge that lets the anonymous callback in loadPolicy reach the private check with an
     * explicit instance.
     */
    public static boolean checkPolicy(AdManager instance, MgcAdNewPolicy policy) {
        return instance.isAdStrategyAllowed(policy);
    }

    /**
     * Accepts only a numeric adstrategy below 5. Examples: "3" passes, "5" fails, an empty value
     * or null policy fails; a non-numeric value such as "x" throws NumberFormatException to the
     * caller, which in loadPolicy lands in the Throwable catch and falls back to the cached
     * policy.
     */
    private boolean isAdStrategyAllowed(MgcAdNewPolicy policy) {
        return policy != null && !TextUtils.isEmpty(policy.getAdstrategy()) && Integer.parseInt(policy.getAdstrategy()) < 5;
    }

    /**
     * False while no policy is loaded; only an is_open_preloading value of exactly 1 counts as
     * open.
     */
    public boolean isPreloadingOpen() {
        return policy != null && policy.getIs_open_preloading() == 1;
    }

    public boolean isPolicyLoaded() {
        return policyLoaded;
    }

    /**
     * Stamps the config with adType 4, the same type buildAdConfig reads splash position ids from,
     * then builds the splash class mapped for config.getPlatform() through its (Context,
     * ViewGroup, AdConfig, int, IAdListener) constructor, passing the activity as the Context. The
     * caller's config object is modified in place; a null config is replaced by a fresh AdConfig
     * so the type can be set. A platform without a mapping or without a splash class gives null.
     */
    public BaseAd getSplashAD(Activity activity, AdConfig config, ViewGroup parentView, int viewAdWidth, IAdListener listener) {
        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(4);
        AdClassMapping adClasMapping = null;
        if (!TextUtils.isEmpty(config.getPlatform())
                && adMappings != null) {
            adClasMapping = adMappings.get(config.getPlatform());
        }
        if (adClasMapping != null) {
            String splash = adClasMapping.getSplash();
            if (!TextUtils.isEmpty(splash)) {
                try {
                    // Any failure here, from a class that does not load, a constructor whose
                    // parameter list differs, or an exception thrown inside the adapter's
                    // constructor, is printed and ends in the null return below.
                    Class<?> afClazz = Class.forName(splash);
                    Constructor<?> afContructor = afClazz.getConstructor(Context.class,
                            ViewGroup.class, AdConfig.class, int.class, IAdListener.class);
                    Object object = afContructor.newInstance(activity, parentView, config, viewAdWidth, listener);
                    return (BaseAd) object;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Stamps type 5, or 11 when viewAdWidth is 2 and the config has a horizontal video position
     * id, then builds the mapped video class reflectively. Example: viewAdWidth 2 with a
     * horizontal id gives type 11; viewAdWidth 1, or 2 without that id, keeps type 5. The video
     * class name is not checked for emptiness, so a platform registered without one makes
     * Class.forName(null) throw NullPointerException, which is caught and yields null.
     */
    public BaseVideoAd createVideoAd(Context context, AdConfig config, ViewGroup parentView, int viewAdWidth, IVideoAdListener listener) {
        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(5);
        if (viewAdWidth == 2 && !TextUtils.isEmpty(config.getVideo_horizontal_pos_id())) {
            config.setAdType(11);
        }
        AdClassMapping adClasMapping = null;
        if (!TextUtils.isEmpty(config.getPlatform())
                && adMappings != null) {
            adClasMapping = adMappings.get(config.getPlatform());
        }
        if (adClasMapping != null) {
            String video = adClasMapping.getVideo();
            try {
                Class<?> afClazz = Class.forName(video);
                Constructor<?> afContructor = afClazz.getConstructor(Context.class,
                        ViewGroup.class, AdConfig.class, int.class, IVideoAdListener.class);
                Object object = afContructor.newInstance(context, parentView, config, viewAdWidth, listener);
                return (BaseVideoAd) object;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NullPointerException n) {
                n.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Uses the same type stamping as createVideoAd but constructs DirectAd directly, so neither
     * the platform name nor adMappings matter; null comes back only when the DirectAd constructor
     * throws.
     */
    public BaseAd createDirectAd(Context context, AdConfig config, ViewGroup parentView, int viewAdWidth, IAdListener baseListener) {
        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(5);
        if (viewAdWidth == 2 && !TextUtils.isEmpty(config.getVideo_horizontal_pos_id())) {
            config.setAdType(11);
        }
        DirectAd directAd = null;
        try {
            directAd = new DirectAd(context, parentView, config, viewAdWidth, baseListener);
        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return directAd;
    }

    /**
     * Video counterpart of createDirectAd: DirectVideoAd is built without any mapping lookup, and
     * a constructor exception is printed and turned into null.
     */
    public BaseVideoAd createDirectVideoAd(Context context, AdConfig config, ViewGroup parentView, int viewAdWidth, IVideoAdListener viewAdListener) {
        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(5);
        if (viewAdWidth == 2 && !TextUtils.isEmpty(config.getVideo_horizontal_pos_id())) {
            config.setAdType(11);
        }
        DirectVideoAd directVideoAd = null;
        try {
            directVideoAd = new DirectVideoAd(context, parentView, config, viewAdWidth, viewAdListener);
        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return directVideoAd;
    }

    /**
     * Stamps type 12 and builds the feed class mapped for the platform; only platforms registered
     * with setFeed in registerPlatforms have one, all others return null before any reflection.
     */
    public BaseFeedAd createFeedAd(Context context, AdConfig config, ViewGroup parentView, int viewAdWidth, IAdListener listener) {
        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(12);

        AdClassMapping adClasMapping = null;
        if (!TextUtils.isEmpty(config.getPlatform())
                && adMappings != null) {
            adClasMapping = adMappings.get(config.getPlatform());
        }
        if (adClasMapping != null) {
            if (!TextUtils.isEmpty(adClasMapping.getFeed())) {
                String video = adClasMapping.getFeed();
                try {
                    Class<?> afClazz = Class.forName(video);
                    Constructor<?> afContructor = afClazz.getConstructor(Context.class,
                            ViewGroup.class, AdConfig.class, int.class, IAdListener.class);
                    Object object = afContructor.newInstance(context, parentView, config, viewAdWidth, listener);
                    return (BaseFeedAd) object;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }


    /**
     * Stamps type 1 and builds the mapped interstitial class; as in createVideoAd the class name
     * is not checked first, so a mapping without one ends in a caught NullPointerException and a
     * null result.
     */
    public BaseAd createInterstitialAd(Context context, AdConfig config, ViewGroup parentView, int viewAdWidth, IAdListener listener) {
        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(1);
        AdClassMapping adClasMapping = null;
        if (!TextUtils.isEmpty(config.getPlatform())
                && adMappings != null) {
            adClasMapping = adMappings.get(config.getPlatform());
        }
        if (adClasMapping != null) {
            String interstitial = adClasMapping.getInterstitial();
            try {
                Class<?> afClazz = Class.forName(interstitial);
                Constructor<?> afContructor = afClazz.getConstructor(Context.class,
                        ViewGroup.class, AdConfig.class, int.class, IAdListener.class);
                Object object = afContructor.newInstance(context, parentView, config, viewAdWidth, listener);
                return (BaseAd) object;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NullPointerException n) {
                n.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Stamps type 0 and builds the mapped banner class with the activity as its Context; the same
     * caught failures as the other create methods yield null.
     */
    public BaseAd createBannerAd(Activity activity, AdConfig config, ViewGroup parentView, int viewAdWidth, IAdListener listener) {
        if (config == null) {
            config = new AdConfig();
        }
        config.setAdType(0);
        AdClassMapping adClasMapping = null;
        if (!TextUtils.isEmpty(config.getPlatform())
                && adMappings != null) {
            adClasMapping = adMappings.get(config.getPlatform());
        }
        if (adClasMapping != null) {
            String banner = adClasMapping.getBanner();
            try {
                Class<?> afClazz = Class.forName(banner);
                Constructor<?> afContructor = afClazz.getConstructor(Context.class,
                        ViewGroup.class, AdConfig.class, int.class, IAdListener.class);
                Object object = afContructor.newInstance(activity, parentView, config, viewAdWidth, listener);
                return (BaseAd) object;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NullPointerException n) {
                n.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Scans strategies from bannerStrategyIndex for the first one able to show a banner now,
     * records its index and returns buildBannerConfig's result for the given window. Strategies
     * named tm, integralwall, integralwallmix, mgcintegralwall, mgcintegralwallmix or mgc_ad are
     * always skipped; the rest need, unless their jointype is 2, a registered mapping with a
     * banner class. Finding nothing stores -1 and returns null, and any Throwable does the same.
     */
    public AdConfig selectBannerConfig(int banner_window_width, int banner_window_height) {
        try {
            if (policy == null) {
                return null;
            }
            List<MgcAdNewPolicy.AdStrategy> adstrategyinfo = policy.getAdstrategyinfo();

            if (adstrategyinfo != null && adstrategyinfo.size() != 0) {
                AdConfig adConfig = null;
                int first = -1;
                operation:
                {
                    // A cursor left over from a longer list falls back to 0 instead of failing.
                    // Example: cursor 4 with a new 3-strategy list starts the scan at 0.
                    if (bannerStrategyIndex != -1 && bannerStrategyIndex < adstrategyinfo.size()) {
                        first = bannerStrategyIndex;
                    } else {
                        first = 0;
                    }
                    for (int i = first; i < adstrategyinfo.size(); i++) {

                        MgcAdNewPolicy.AdStrategy adStrategy = adstrategyinfo.get(i);
                        String platform = adStrategy.getName();
                        // Names are compared ignoring case here, while the adMappings lookup below
                        // is case-sensitive; a null strategy name throws at this point and is
                        // caught by the Throwable handler at the end.
                        if (adStrategy.getName().equalsIgnoreCase("tm") ||
                                adStrategy.getName().equalsIgnoreCase("integralwall") ||
                                adStrategy.getName().equalsIgnoreCase("integralwallmix") ||
                                adStrategy.getName().equalsIgnoreCase("mgcintegralwall") ||
                                adStrategy.getName().equalsIgnoreCase("mgcintegralwallmix") ||
                                adStrategy.getName().equalsIgnoreCase("mgc_ad")) {
                            continue;
                        }
                        // A jointype 2 strategy bypasses the mapping check entirely and can be
                        // chosen without any local banner adapter.
                        if (adStrategy.getJointype() != 2
                                && adMappings != null) {
                            if (TextUtils.isEmpty(platform) || !adMappings.containsKey(platform)
                                    || TextUtils.isEmpty(adMappings.get(platform).getBanner())) {
                                continue;
                            }
                        }
                        boolean canShow = false;
                        List<MgcAdNewPolicy.AdStrategy.Ads> adList = adStrategy.getAds();
                        if (adList != null) {
                            for (MgcAdNewPolicy.AdStrategy.Ads ads : adList) {
                                // The first type-0 entry decides: if its position id or count
                                // fails, the break after this block ends the search with canShow
                                // false. Only when all of its hour windows miss does the continue
                                // below move on, giving a later type-0 entry its own check.
                                if (ads.getType() == 0) {
                                    // An entry needs a position id that is neither empty nor the
                                    // text null in any letter case, and a first-show count other
                                    // than 0; a negative count passes this test. An entry with no
                                    // hour windows qualifies at once through the assignment after
                                    // the window block.
                                    if (!TextUtils.isEmpty(ads.getPosId())
                                            && !ads.getPosId().equalsIgnoreCase("null")
                                            && ads.getFirst_show_num() != 0) {
                                        int[][] first_show_time = ads.getFirst_show_time();
                                        int length = first_show_time.length;
                                        if (length > 0) {
                                            // Each window is either [start], open from that hour
                                            // on, or [start, end), in whole hours compared with
                                            // TimeUtil.getHour(); one matching window is enough.
                                            // Example at hour 20: [[9,18]] misses, [[9,18],[20]]
                                            // matches on its second window, [[20,20]] never
                                            // matches because end is exclusive. Windows of any
                                            // other length never match.
                                            for (int j = 0; j < first_show_time.length; j++) {
                                                boolean isFirstShowTime = false;
                                                int[] first_show_time1 = first_show_time[j];
                                                if (first_show_time1.length == 1) {
                                                    int startTime = first_show_time1[0];
                                                    int hour = Integer.parseInt(TimeUtil.getHour());
                                                    if (hour >= startTime) {
                                                        isFirstShowTime = true;
                                                    }
                                                } else if (first_show_time1.length == 2) {
                                                    int startTime = first_show_time1[0];
                                                    int endTime = first_show_time1[1];
                                                    int hour = Integer.parseInt(TimeUtil.getHour());
                                                    if (hour >= startTime && hour < endTime) {
                                                        isFirstShowTime = true;
                                                    }
                                                }
                                                if (isFirstShowTime) {
                                                    canShow = true;
                                                    break;
                                                }
                                            }
                                            // 当前时段不可展示时继续检查下一个广告位
                                            if (!canShow) {
                                                continue;
                                            }
                                        }
                                        canShow = true;
                                    }
                                    break;
                                }
                            }
                            // Storing i makes the next call start from this same strategy until
                            // advanceBannerIndex or resetBannerIndex moves the cursor.
                            if (canShow) {
                                adConfig = buildBannerConfig(adStrategy, banner_window_width, banner_window_height);
                                bannerStrategyIndex = i;
                                return adConfig;
                            }
                        }
                    }
                    // Reached only when the loop ran out of strategies, so adConfig is still null
                    // and the next scan restarts at index 0.
                    bannerStrategyIndex = -1;
                }
                return adConfig;
            } else {
                return null;
            }
        } catch (Throwable e) {
            // Any failure during the scan, such as a null name, null hour windows or an hour
            // string that does not parse, also resets the cursor and returns null.
            bannerStrategyIndex = -1;
        }
        return null;
    }

    /**
     * Same cursor scan as selectBannerConfig, but for type-5 entries and with fewer filters: no
     * names are excluded, a registered mapping is required only for jointypes 1, 3, 4 and 5 (its
     * video class is not checked), and the entry's position id is not checked. When
     * excludeIntegralWall is true, jointypes 4 to 7 are skipped; 8 is not in this list, unlike the
     * splash, interstitial and feed selectors.
     */
    public AdConfig getActiveVideoAdConfig(boolean excludeIntegralWall) {
        try {
            if (policy == null) {
                return null;
            }
            List<MgcAdNewPolicy.AdStrategy> adstrategyinfo = policy.getAdstrategyinfo();

            if (adstrategyinfo != null && adstrategyinfo.size() != 0) {
                AdConfig adConfig = null;
                int first = -1;
                operation:
                {
                    if (videoStrategyIndex != -1 && videoStrategyIndex < adstrategyinfo.size()) {
                        first = videoStrategyIndex;
                    } else {
                        first = 0;
                    }
                    for (int i = first; i < adstrategyinfo.size(); i++) {

                        MgcAdNewPolicy.AdStrategy adStrategy = adstrategyinfo.get(i);
                        String platform = adStrategy.getName();
                        if ((adStrategy.getJointype() == 1
                                || adStrategy.getJointype() == 3
                                || adStrategy.getJointype() == 4
                                || adStrategy.getJointype() == 5)
                                && adMappings != null) {
                            if (TextUtils.isEmpty(platform) || !adMappings.containsKey(platform)) {
                                continue;
                            }
                        }
                        if (excludeIntegralWall && (adStrategy.getJointype() == 4
                                || adStrategy.getJointype() == 5 || adStrategy.getJointype() == 6 || adStrategy.getJointype() == 7)) {
                            continue;
                        }
                        boolean canShow = false;
                        List<MgcAdNewPolicy.AdStrategy.Ads> adList = adStrategy.getAds();
                        if (adList != null) {
                            for (MgcAdNewPolicy.AdStrategy.Ads ads : adList) {
                                // As in the banner scan, the first type-5 entry decides unless all
                                // its hour windows miss; its count must differ from 0, and
                                // consumeVideoFirstShow is what brings a positive count down to 0.
                                if (ads.getType() == 5) {
                                    if (ads.getFirst_show_num() != 0) {
                                        int[][] first_show_time = ads.getFirst_show_time();
                                        int length = first_show_time.length;
                                        if (length > 0) {
                                            for (int j = 0; j < first_show_time.length; j++) {
                                                boolean isFirstShowTime = false;
                                                int[] first_show_time1 = first_show_time[j];
                                                if (first_show_time1.length == 1) {
                                                    int startTime = first_show_time1[0];
                                                    int hour = Integer.parseInt(TimeUtil.getHour());
                                                    if (hour >= startTime) {
                                                        isFirstShowTime = true;
                                                    }
                                                } else if (first_show_time1.length == 2) {
                                                    int startTime = first_show_time1[0];
                                                    int endTime = first_show_time1[1];
                                                    int hour = Integer.parseInt(TimeUtil.getHour());
                                                    if (hour >= startTime && hour < endTime) {
                                                        isFirstShowTime = true;
                                                    }
                                                }
                                                if (isFirstShowTime) {
                                                    canShow = true;
                                                    break;
                                                }
                                            }
                                            // 当前时段不可展示时继续检查下一个广告位
                                            if (!canShow) {
                                                continue;
                                            }
                                        }
                                        canShow = true;
                                    }
                                    break;
                                }
                            }
                            if (canShow) {
                                // buildAdConfig returns non-null for a non-null strategy, so the
                                // log call below can read the platform without a null check.
                                adConfig = buildAdConfig(adStrategy);
                                videoStrategyIndex = i;
                                LetoTrace.d("RewardedVideoAdModule", "active platform = " + adConfig.getPlatform());
                                return adConfig;
                            }
                        }
                    }
                    // Nothing qualified: adConfig is still null here and the cursor is set so the
                    // next scan starts from the first strategy.
                    videoStrategyIndex = -1;
                }
                return adConfig;
            } else {
                return null;
            }
        } catch (Throwable e) {
            videoStrategyIndex = -1;
        }
        return null;
    }

    /**
     * 获取指定广告类型的各平台配置，每个平台只取一次
     */
    public List<AdConfig> getAdConfigsByType(int adType) {
        // Walks every strategy from index 0, ignoring the cursors and every time, count and
        // mapping filter. A name already seen makes the whole later strategy skipped, even if it
        // has matching entries; within a first-seen strategy each entry of adType with a usable
        // position id adds its own buildAdConfig result, so two such entries add two equal
        // configs. Example: strategies A, B, A where only the second A has type-5 entries give an
        // empty list for adType 5.
        List<AdConfig> adConfigList = new ArrayList<AdConfig>();
        Map<String, Boolean> checkedPlatforms = new HashMap<String, Boolean>();
        if (policy == null) {
            return adConfigList;
        }
        List<MgcAdNewPolicy.AdStrategy> adstrategyinfo = policy.getAdstrategyinfo();
        if (adstrategyinfo != null && adstrategyinfo.size() != 0) {
            for (int i = 0; i < adstrategyinfo.size(); i++) {
                MgcAdNewPolicy.AdStrategy adStrategy = adstrategyinfo.get(i);
                String platform = adStrategy.getName();
                if (!checkedPlatforms.containsKey(platform)) {
                    checkedPlatforms.put(platform, true);
                    List<MgcAdNewPolicy.AdStrategy.Ads> adList = adStrategy.getAds();
                    if (adList != null) {
                        for (MgcAdNewPolicy.AdStrategy.Ads ads : adList) {
                            if (ads.getType() == adType && !TextUtils.isEmpty(ads.getPosId())
                                    && !ads.getPosId().equalsIgnoreCase("null")) {
                                adConfigList.add(buildAdConfig(adStrategy));
                            }
                        }
                    }
                }
            }
        }
        return adConfigList;
    }

    /**
     * Stores only indexes below size minus one: with 3 strategies, 0 and 1 are stored while 2 is
     * just logged. Passing -1 makes the next getActiveVideoAdConfig scan start at 0. Nothing
     * happens while no policy or strategy list is loaded.
     */
    public void setVideoStrategyIndex(int index) {
        if (policy != null && policy.getAdstrategyinfo() != null) {
            if (index < policy.getAdstrategyinfo().size() - 1) {
                videoStrategyIndex = index;
                return;
            }
            LetoTrace.d("AdManager", "set ad config index exception");
        }
    }

    /**
     * Spends one first-show of the current video strategy: the first type-5 entry's count drops by
     * one when it is positive, and the whole policy, counters included, is saved as the active
     * config. loadPolicy restores that copy on the same day when the remote policy is unchanged.
     * Example: a count of 2 allows two consumes; at 0 the entry fails the non-zero test in
     * getActiveVideoAdConfig. Counts of 0 or below are left as they are and nothing is saved.
     */
    public void consumeVideoFirstShow(boolean isInit) {
        if (policy != null && policy.getAdstrategyinfo() != null && policy.getAdstrategyinfo().size() != 0) {
            if (videoStrategyIndex != -1 && videoStrategyIndex < policy.getAdstrategyinfo().size()) {
                MgcAdNewPolicy.AdStrategy adStrategy = policy.getAdstrategyinfo().get(videoStrategyIndex);
                List<MgcAdNewPolicy.AdStrategy.Ads> ads = adStrategy.getAds();
                for (int i = 0; i < ads.size(); i++) {
                    MgcAdNewPolicy.AdStrategy.Ads ad = ads.get(i);
                    if (ad.getType() == 5) {
                        int num = ad.getFirst_show_num();
                        if (num > 0) {
                            ad.setFirst_show_num(ad.getFirst_show_num() - 1);
                            // The full policy is re-serialized on every decrement so the stored
                            // active copy always carries the latest counters across restarts.
                            String gson = new Gson().toJson(policy);
                            AdControl.saveActiveAdConfig(gson);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Banner counterpart of consumeVideoFirstShow, acting on the first type-0 entry of the
     * strategy at bannerStrategyIndex and doing nothing while that cursor is -1.
     */
    public void consumeBannerFirstShow(boolean isInit) {
        if (policy != null && policy.getAdstrategyinfo() != null && policy.getAdstrategyinfo().size() != 0) {
            if (bannerStrategyIndex != -1) {
                MgcAdNewPolicy.AdStrategy adStrategy = policy.getAdstrategyinfo().get(bannerStrategyIndex);
                List<MgcAdNewPolicy.AdStrategy.Ads> ads = adStrategy.getAds();
                for (int i = 0; i < ads.size(); i++) {
                    MgcAdNewPolicy.AdStrategy.Ads ad = ads.get(i);
                    if (ad.getType() == 0) {
                        int num = ad.getFirst_show_num();
                        if (num > 0) {
                            ad.setFirst_show_num(ad.getFirst_show_num() - 1);
                            String gson = new Gson().toJson(policy);
                            AdControl.saveActiveAdConfig(gson);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Moves the video cursor one step for the next attempt and reports whether it was already on
     * the last strategy. Example with 3 strategies: cursor 0 becomes 1 and returns false; cursor 2
     * stays and returns true; cursor -1 becomes 0 and returns false. With no policy or an empty
     * list it returns false and changes nothing.
     */
    public boolean advanceVideoIndex() {
        boolean isLastIndex = false;
        if (policy != null && policy.getAdstrategyinfo() != null && policy.getAdstrategyinfo().size() != 0) {
            if (videoStrategyIndex == policy.getAdstrategyinfo().size() - 1) {
                isLastIndex = true;
            } else {
                videoStrategyIndex++;
            }
        }
        return isLastIndex;
    }

    /**
     * Same stepping rule as advanceVideoIndex applied to bannerStrategyIndex; a true result means
     * the banner cursor was already on the final strategy and was left there.
     */
    public boolean advanceBannerIndex() {
        boolean isLastIndex = false;
        if (policy != null && policy.getAdstrategyinfo() != null && policy.getAdstrategyinfo().size() != 0) {
            if (bannerStrategyIndex == policy.getAdstrategyinfo().size() - 1) {
                isLastIndex = true;
            } else {
                bannerStrategyIndex++;
            }
        }
        return isLastIndex;
    }

    /**
     * Resetting to 0 rather than -1 makes the next scan start at the first strategy either way,
     * since the selectors treat -1 and 0 alike as a start point.
     */
    public void resetVideoIndex() {
        videoStrategyIndex = 0;
    }

    public void resetBannerIndex() {
        bannerStrategyIndex = 0;
    }

    public void resetInterstitialIndex() {
        interstitialStrategyIndex = 0;
    }

    public int getVideoStrategyIndex() {
        return videoStrategyIndex;
    }

    /**
     * Returns skip_ad_time of the first type-5 entry in the strategy at videoStrategyIndex, the
     * same value buildAdConfig copies into setSkipVideoNum. It returns 0 when there is no policy,
     * the cursor is -1, the strategy has no entries, or no type-5 entry exists.
     */
    public int getVideoSkipTime() {
        int result = 0;
        if (policy != null && policy.getAdstrategyinfo() != null && policy.getAdstrategyinfo().size() != 0) {
            if (videoStrategyIndex != -1) {
                MgcAdNewPolicy.AdStrategy adStrategy = policy.getAdstrategyinfo().get(videoStrategyIndex);
                List<MgcAdNewPolicy.AdStrategy.Ads> ads = adStrategy.getAds();
                if (ads != null && ads.size() != 0) {
                    for (int i = 0; i < ads.size(); i++) {
                        MgcAdNewPolicy.AdStrategy.Ads ad = ads.get(i);
                        if (ad.getType() == 5) {
                            result = ad.getSkip_ad_time();
                            break;
                        }
                    }
                    return result;
                }
            } else {
                return result;
            }
        }
        return result;
    }

    /**
     * Copies the same strategy-level fields as buildAdConfig except pack, then takes its position
     * id, size and token from a banner entry. The target window is 640 by 100 unless both given
     * sizes are positive; one positive and one zero size keep both defaults.
     */
    public AdConfig buildBannerConfig(MgcAdNewPolicy.AdStrategy adStrategy, int banner_window_width, int banner_window_height) {
        if (adStrategy == null) {
            return null;
        }
        AdConfig adConfig = new AdConfig();
        adConfig.type = adStrategy.getJointype();
        adConfig.id = adStrategy.getId();
        adConfig.setPlatform(adStrategy.getName());
        adConfig.setApp_id(adStrategy.getSDKKEY());
        adConfig.setApp_token(adStrategy.getSDKTOKEN());
        adConfig.setAppName(adStrategy.getApp_name());
        adConfig.setHb_max_coins(adStrategy.getHb_max_coins());
        adConfig.setHb_min_coins(adStrategy.getHb_min_coins());
        adConfig.setHb_rate(adStrategy.getHb_rate());
        adConfig.setIs_open_hb(adStrategy.getIs_open_hb());
        int default_banner_window_width = 640;
        int default_banner_window_height = 100;
        if (banner_window_width > 0 && banner_window_height > 0) {
            default_banner_window_width = banner_window_width;
            default_banner_window_height = banner_window_height;
        }
        MgcAdNewPolicy.AdStrategy.Ads targetAdConfig = null;
        if (adStrategy.getAds() != null && !adStrategy.getAds().isEmpty()) {
            for (int j = 0; j < adStrategy.getAds().size(); j++) {
                MgcAdNewPolicy.AdStrategy.Ads ads = adStrategy.getAds().get(j);
                if (ads.getType() == 0) {
                    if (!TextUtils.isEmpty(ads.getPosId())
                            && !ads.getPosId().equalsIgnoreCase("null")) {
                        // The entry's height is scaled to the window width and compared with the
                        // window height. Example: a 600 by 90 entry in the default window gives 90
                        // * 640 / 600 = 96 and a difference of 4. A banner_width of 0 throws
                        // ArithmeticException here, which reaches the Throwable catch in
                        // selectBannerConfig.
                        int banner_width = ads.getBanner_width();
                        int banner_height = ads.getBanner_height();
                        int bannerScaledHeight = banner_height * default_banner_window_width / banner_width;
                        int heightDiff = Math.abs(bannerScaledHeight - default_banner_window_height);
                        if (heightDiff < Integer.MAX_VALUE) {
                            targetAdConfig = ads;
                            break;
                        }
                    }
                }
            }
        }
        // Returns null when no type-0 entry with a usable position id exists, even though the
        // strategy fields were already filled in.
        if (targetAdConfig != null) {
            adConfig.setBanner_width(targetAdConfig.getBanner_width());
            adConfig.setBanner_height(targetAdConfig.getBanner_height());
            adConfig.setBanner_pos_id(targetAdConfig.getPosId());
            adConfig.bannerToken = targetAdConfig.getToken();
            return adConfig;
        }
        return null;
    }

    /**
     * 根据下标来选择
     **/
    public AdConfig getActiveSplashAdConfig(boolean excludeIntegralWall) {

        // Splash counterpart of selectBannerConfig: the same excluded names and mapping rule, but
        // checking the mapped splash class and type-4 entries, and skipping jointypes 4 to 8 when
        // excludeIntegralWall is true. On a Throwable it returns null and leaves
        // splashStrategyIndex as it was, unlike the banner, video and interstitial selectors.
        try {
            if (policy == null) {
                return null;
            }
            List<MgcAdNewPolicy.AdStrategy> adstrategyinfo = policy.getAdstrategyinfo();
            if (adstrategyinfo != null && adstrategyinfo.size() != 0) {
                AdConfig adConfig = null;
                int first = -1;
                operation:
                {
                    if (splashStrategyIndex != -1 && splashStrategyIndex < adstrategyinfo.size()) {
                        first = splashStrategyIndex;
                    } else {
                        first = 0;
                    }
                    for (int i = first; i < adstrategyinfo.size(); i++) {

                        MgcAdNewPolicy.AdStrategy adStrategy = adstrategyinfo.get(i);
                        String platform = adStrategy.getName();
                        if (adStrategy.getName().equalsIgnoreCase("tm") ||
                                adStrategy.getName().equalsIgnoreCase("integralwall") ||
                                adStrategy.getName().equalsIgnoreCase("integralwallmix") ||
                                adStrategy.getName().equalsIgnoreCase("mgcintegralwall") ||
                                adStrategy.getName().equalsIgnoreCase("mgcintegralwallmix") ||
                                adStrategy.getName().equalsIgnoreCase("mgc_ad")) {
                            continue;
                        }
                        // As in the banner scan, jointype 2 strategies are exempt from needing a
                        // registered splash class.
                        if (adStrategy.getJointype() != 2
                                && adMappings != null) {
                            if (TextUtils.isEmpty(platform) || !adMappings.containsKey(platform)
                                    || TextUtils.isEmpty(adMappings.get(platform).getSplash())) {
                                continue;
                            }
                        }
                        if (excludeIntegralWall && (adStrategy.getJointype() == 4
                                || adStrategy.getJointype() == 5 || adStrategy.getJointype() == 6 || adStrategy.getJointype() == 7 || adStrategy.getJointype() == 8)) {
                            continue;
                        }
                        boolean canShow = false;
                        List<MgcAdNewPolicy.AdStrategy.Ads> adList = adStrategy.getAds();
                        if (adList != null) {
                            for (MgcAdNewPolicy.AdStrategy.Ads ads : adList) {
                                // Only the first type-4 entry is judged, by the same position id,
                                // non-zero count and hour-window rules as the banner scan.
                                if (ads.getType() == 4) {
                                    if (!TextUtils.isEmpty(ads.getPosId())
                                            && !ads.getPosId().equalsIgnoreCase("null")
                                            && ads.getFirst_show_num() != 0) {
                                        int[][] first_show_time = ads.getFirst_show_time();
                                        int length = first_show_time.length;
                                        if (length > 0) {
                                            for (int j = 0; j < first_show_time.length; j++) {
                                                boolean isFirstShowTime = false;
                                                int[] first_show_time1 = first_show_time[j];
                                                if (first_show_time1.length == 1) {
                                                    int startTime = first_show_time1[0];
                                                    int hour = Integer.parseInt(TimeUtil.getHour());
                                                    if (hour >= startTime) {
                                                        isFirstShowTime = true;
                                                    }
                                                } else if (first_show_time1.length == 2) {
                                                    int startTime = first_show_time1[0];
                                                    int endTime = first_show_time1[1];
                                                    int hour = Integer.parseInt(TimeUtil.getHour());
                                                    if (hour >= startTime && hour < endTime) {
                                                        isFirstShowTime = true;
                                                    }
                                                }
                                                if (isFirstShowTime) {
                                                    canShow = true;
                                                    break;
                                                }
                                            }
                                            // 当前时段不可展示时继续检查下一个广告位
                                            if (!canShow) {
                                                continue;
                                            }
                                        }
                                        canShow = true;
                                    }
                                    break;
                                }
                            }
                            if (canShow) {
                                adConfig = buildAdConfig(adStrategy);
                                splashStrategyIndex = i;
                                return adConfig;
                            }
                        }
                    }
                    splashStrategyIndex = -1;
                }
                // Reached only after an unsuccessful scan, so adConfig is null here.
                return adConfig;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 根据下标来选择插屏广告配置
     *
     * @param isSwitchPlatformAwake 为 true 时跳过 jointype 为 4 到 8 的策略
     **/
    public AdConfig getInterstitialConfig(boolean isSwitchPlatformAwake) {
        // Interstitial counterpart: checks the mapped interstitial class and type-1 entries,
        // returns null for a null or empty strategy list, and resets interstitialStrategyIndex to
        // -1 on any Throwable.
        try {
            if (policy == null) {
                return null;
            }
            List<MgcAdNewPolicy.AdStrategy> adstrategyinfo = policy.getAdstrategyinfo();
            if (adstrategyinfo != null && adstrategyinfo.size() != 0) {
                AdConfig adConfig = null;
                int first = -1;
                operation:
                {
                    if (interstitialStrategyIndex != -1 && interstitialStrategyIndex < adstrategyinfo.size()) {
                        first = interstitialStrategyIndex;
                    } else {
                        first = 0;
                    }
                    for (int i = first; i < adstrategyinfo.size(); i++) {

                        MgcAdNewPolicy.AdStrategy adStrategy = adstrategyinfo.get(i);
                        String platform = adStrategy.getName();
                        if (adStrategy.getName().equalsIgnoreCase("tm") ||
                                adStrategy.getName().equalsIgnoreCase("integralwall") ||
                                adStrategy.getName().equalsIgnoreCase("integralwallmix") ||
                                adStrategy.getName().equalsIgnoreCase("mgcintegralwall") ||
                                adStrategy.getName().equalsIgnoreCase("mgcintegralwallmix") ||
                                adStrategy.getName().equalsIgnoreCase("mgc_ad")) {
                            continue;
                        }
                        if (adStrategy.getJointype() != 2
                                && adMappings != null) {
                            if (TextUtils.isEmpty(platform) || !adMappings.containsKey(platform)
                                    || TextUtils.isEmpty(adMappings.get(platform).getInterstitial())) {
                                continue;
                            }
                        }
                        if (isSwitchPlatformAwake && (adStrategy.getJointype() == 4
                                || adStrategy.getJointype() == 5 || adStrategy.getJointype() == 6 || adStrategy.getJointype() == 7 || adStrategy.getJointype() == 8)) {
                            continue;
                        }
                        boolean canShow = false;
                        List<MgcAdNewPolicy.AdStrategy.Ads> adList = adStrategy.getAds();
                        if (adList != null) {
                            for (MgcAdNewPolicy.AdStrategy.Ads ads : adList) {
                                // Only the first type-1 entry is judged; resetInterstitialIndex is
                                // the only method here that moves this cursor back apart from the
                                // scan itself.
                                if (ads.getType() == 1) {
                                    if (!TextUtils.isEmpty(ads.getPosId())
                                            && !ads.getPosId().equalsIgnoreCase("null")
                                            && ads.getFirst_show_num() != 0) {
                                        int[][] first_show_time = ads.getFirst_show_time();
                                        int length = first_show_time.length;
                                        if (length > 0) {
                                            for (int j = 0; j < first_show_time.length; j++) {
                                                boolean isFirstShowTime = false;
                                                int[] first_show_time1 = first_show_time[j];
                                                if (first_show_time1.length == 1) {
                                                    int startTime = first_show_time1[0];
                                                    int hour = Integer.parseInt(TimeUtil.getHour());
                                                    if (hour >= startTime) {
                                                        isFirstShowTime = true;
                                                    }
                                                } else if (first_show_time1.length == 2) {
                                                    int startTime = first_show_time1[0];
                                                    int endTime = first_show_time1[1];
                                                    int hour = Integer.parseInt(TimeUtil.getHour());
                                                    if (hour >= startTime && hour < endTime) {
                                                        isFirstShowTime = true;
                                                    }
                                                }
                                                if (isFirstShowTime) {
                                                    canShow = true;
                                                    break;
                                                }
                                            }
                                            // 当前时段不可展示时继续检查下一个广告位
                                            if (!canShow) {
                                                continue;
                                            }
                                        }
                                        canShow = true;
                                    }
                                    break;
                                }
                            }
                            if (canShow) {
                                adConfig = buildAdConfig(adStrategy);
                                interstitialStrategyIndex = i;
                                return adConfig;
                            }
                        }
                    }
                    interstitialStrategyIndex = -1;
                }
                // Reached only after an unsuccessful scan, so adConfig is null here.
                return adConfig;
            }
        } catch (Throwable e) {
            interstitialStrategyIndex = -1;
        }
        return null;
    }

    /**
     * Flattens one strategy into an AdConfig: strategy-level type, id, platform name, SDK key and
     * token, app name, hb values and pack, then one position id per entry type (0 banner plus
     * bannerToken, 1 interstitial, 4 splash, 5 video plus token, skip time and task coins, 11
     * horizontal video plus token, 12 feed). Unlike the selectors, entries with an empty or "null"
     * position id are copied as they are.
     */
    public AdConfig buildAdConfig(MgcAdNewPolicy.AdStrategy adStrategy) {
        if (adStrategy == null) {
            return null;
        }
        AdConfig adConfig = new AdConfig();
        adConfig.type = adStrategy.getJointype();
        adConfig.id = adStrategy.getId();
        adConfig.setPlatform(adStrategy.getName());
        adConfig.setApp_id(adStrategy.getSDKKEY());
        adConfig.setApp_token(adStrategy.getSDKTOKEN());
        adConfig.setAppName(adStrategy.getApp_name());
        adConfig.setHb_max_coins(adStrategy.getHb_max_coins());
        adConfig.setHb_min_coins(adStrategy.getHb_min_coins());
        adConfig.setHb_rate(adStrategy.getHb_rate());
        adConfig.setIs_open_hb(adStrategy.getIs_open_hb());
        adConfig.setPack(adStrategy.getPack());
        // Entries are applied in list order, so a later entry of the same type overwrites an
        // earlier one; videoToken is shared by types 5 and 11, and url is overwritten by every
        // entry whatever its type. Example: entries [type 5 with url a, type 12 with url b] leave
        // url b.
        if (adStrategy.getAds() != null && !adStrategy.getAds().isEmpty()) {
            for (int j = 0; j < adStrategy.getAds().size(); j++) {
                MgcAdNewPolicy.AdStrategy.Ads ads = adStrategy.getAds().get(j);
                if (ads.getType() == 0) {
                    adConfig.setBanner_pos_id(ads.getPosId());
                    adConfig.bannerToken = ads.getToken();
                } else if (ads.getType() == 1) {
                    adConfig.setInterstitial_pos_id(ads.getPosId());
                } else if (ads.getType() == 4) {
                    adConfig.setSplash_pos_id(ads.getPosId());
                } else if (ads.getType() == 5) {
                    adConfig.setVideo_pos_id(ads.getPosId());
                    adConfig.videoToken = ads.getToken();
                    adConfig.setSkipVideoNum(ads.getSkip_ad_time());
                    adConfig.setTask_success_coins(ads.getTask_success_coins());
                } else if (ads.getType() == 11) {
                    adConfig.setVideo_horizontal_pos_id(ads.getPosId());
                    adConfig.videoToken = ads.getToken();
                } else if (ads.getType() == 12) {
                    adConfig.setFeed_pos_id(ads.getPosId());
                }
                adConfig.url = ads.getUrl();
            }
        }
        return adConfig;
    }

    /**
     * 根据下标来选择信息流广告配置
     */

    public AdConfig getFeedConfig(boolean isSwitchPlatformAwake) {


        // Feed counterpart scanning type-12 entries and checking the mapped feed class, with
        // jointypes 4 to 8 skipped when isSwitchPlatformAwake is true. It has no try/catch, so a
        // null strategy name, null hour windows or an unparsable hour throws to the caller instead
        // of returning null.
        if (policy == null || policy.getAdstrategyinfo() == null) {
            return null;
        }
        List<MgcAdNewPolicy.AdStrategy> adstrategyinfo = policy.getAdstrategyinfo();
        if (adstrategyinfo != null && adstrategyinfo.size() != 0) {
            AdConfig adConfig = null;
            int first = -1;
            operation:
            {
                if (feedStrategyIndex != -1 && feedStrategyIndex < adstrategyinfo.size()) {
                    first = feedStrategyIndex;
                } else {
                    first = 0;
                }
                for (int i = first; i < adstrategyinfo.size(); i++) {

                    MgcAdNewPolicy.AdStrategy adStrategy = adstrategyinfo.get(i);
                    String platform = adStrategy.getName();
                    if (adStrategy.getName().equalsIgnoreCase("tm") ||
                            adStrategy.getName().equalsIgnoreCase("integralwall") ||
                            adStrategy.getName().equalsIgnoreCase("integralwallmix") ||
                            adStrategy.getName().equalsIgnoreCase("mgcintegralwall") ||
                            adStrategy.getName().equalsIgnoreCase("mgcintegralwallmix") ||
                            adStrategy.getName().equalsIgnoreCase("mgc_ad")) {
                        continue;
                    }
                    if (adStrategy.getJointype() != 2
                            && adMappings != null) {
                        if (TextUtils.isEmpty(platform) || !adMappings.containsKey(platform)
                                || TextUtils.isEmpty(adMappings.get(platform).getFeed())) {
                            continue;
                        }
                    }
                    if (isSwitchPlatformAwake && (adStrategy.getJointype() == 4
                            || adStrategy.getJointype() == 5 || adStrategy.getJointype() == 6 || adStrategy.getJointype() == 7 || adStrategy.getJointype() == 8)) {
                        continue;
                    }
                    boolean canShow = false;
                    List<MgcAdNewPolicy.AdStrategy.Ads> adList = adStrategy.getAds();
                    if (adList != null) {
                        for (MgcAdNewPolicy.AdStrategy.Ads ads : adList) {
                            // Only the first type-12 entry is judged, under the same position id,
                            // count and hour-window rules as the other selectors.
                            if (ads.getType() == 12) {
                                if (!TextUtils.isEmpty(ads.getPosId())
                                        && !ads.getPosId().equalsIgnoreCase("null")
                                        && ads.getFirst_show_num() != 0) {
                                    int[][] first_show_time = ads.getFirst_show_time();
                                    int length = first_show_time.length;
                                    if (length > 0) {
                                        for (int j = 0; j < first_show_time.length; j++) {
                                            boolean isFirstShowTime = false;
                                            int[] first_show_time1 = first_show_time[j];
                                            if (first_show_time1.length == 1) {
                                                int startTime = first_show_time1[0];
                                                int hour = Integer.parseInt(TimeUtil.getHour());
                                                if (hour >= startTime) {
                                                    isFirstShowTime = true;
                                                }
                                            } else if (first_show_time1.length == 2) {
                                                int startTime = first_show_time1[0];
                                                int endTime = first_show_time1[1];
                                                int hour = Integer.parseInt(TimeUtil.getHour());
                                                if (hour >= startTime && hour < endTime) {
                                                    isFirstShowTime = true;
                                                }
                                            }
                                            if (isFirstShowTime) {
                                                canShow = true;
                                                break;
                                            }
                                        }
                                        // 当前时段不可展示时继续检查下一个广告位
                                        if (!canShow) {
                                            continue;
                                        }
                                    }
                                    canShow = true;
                                }
                                break;
                            }
                        }
                        if (canShow) {
                            adConfig = buildAdConfig(adStrategy);
                            feedStrategyIndex = i;
                            return adConfig;
                        }
                    }
                }
                feedStrategyIndex = -1;
            }
            // Reached only after an unsuccessful scan, so adConfig is null here and
            // feedStrategyIndex has just been set to -1.
            return adConfig;
        }

        return null;
    }


    /**
     * 注册广告平台
     **/
    public void registerPlatforms() {
        // AdControl is initialized with the context before anything else, since the policy load
        // and the consume methods read and write the stored configs through its static methods.
        AdControl.init(context);

        // Each block registers a platform only when its manager class loads; the adapter class
        // names stored alongside it are not checked here, so an adapter class that is absent only
        // surfaces as a caught exception in the create methods. Which setters a block calls
        // decides which kinds the platform can serve, because the banner, splash, interstitial and
        // feed selectors skip a platform whose matching class name is empty.
        if (isClassAvailable("com.pelnefen.game.ad.xiaomi.XiaoMiADManager")) {
            AdClassMapping xiaomi = new AdClassMapping();
            xiaomi.setManager("com.pelnefen.game.ad.xiaomi.XiaoMiADManager");
            xiaomi.setBanner("com.pelnefen.game.ad.xiaomi.XiaoMiBannerAD");
            xiaomi.setSplash("com.pelnefen.game.ad.xiaomi.XiaoMiSplashAD");
            xiaomi.setVideo("com.pelnefen.game.ad.xiaomi.XiaoMiVideoAD");
            xiaomi.setInterstitial("com.pelnefen.game.ad.xiaomi.XiaoMiInterstitialAD");
            adMappings.put("xiaomi", xiaomi);
        }
        if (isClassAvailable("com.pelnefen.game.ad.oppo.OppoADManager")) {
            AdClassMapping oppo = new AdClassMapping();
            oppo.setManager("com.pelnefen.game.ad.oppo.OppoADManager");
            oppo.setBanner("com.pelnefen.game.ad.oppo.OppoBannerAD");
            oppo.setSplash("com.pelnefen.game.ad.oppo.OppoSplashAD");
            oppo.setInterstitial("com.pelnefen.game.ad.oppo.OppoInterstitialAD");
            oppo.setVideo("com.pelnefen.game.ad.oppo.OppoVideoAD");
            adMappings.put("oppo", oppo);
        }

        if (isClassAvailable("com.pelnefen.game.ad.vivo.VivoADManager")) {
            AdClassMapping vivo = new AdClassMapping();
            vivo.setManager("com.pelnefen.game.ad.vivo.VivoADManager");
            vivo.setBanner("com.pelnefen.game.ad.vivo.VivoBannerAD");
            vivo.setSplash("com.pelnefen.game.ad.vivo.VivoSplashAD");
            vivo.setInterstitial("com.pelnefen.game.ad.vivo.VivoInterstitialAD");
            adMappings.put("vivo", vivo);
        }

        if (isClassAvailable("com.pelnefen.game.ad.baidu.BaiduADManager")) {
            AdClassMapping baidu = new AdClassMapping();
            baidu.setManager("com.pelnefen.game.ad.baidu.BaiduADManager");
            baidu.setBanner("com.pelnefen.game.ad.baidu.BaiduBannerAD");
            baidu.setVideo("com.pelnefen.game.ad.baidu.BaiduVideoAD");
            baidu.setSplash("com.pelnefen.game.ad.baidu.BaiduSplashAD");
            baidu.setInterstitial("com.pelnefen.game.ad.baidu.BaiduInterstitialAD");
            adMappings.put("baidu", baidu);
        }

        // This block and the next are the only ones that register a feed class, so they are the
        // only mapped platforms createFeedAd can build a feed ad for.
        if (isClassAvailable("com.pelnefen.game.ad.toutiao.ToutiaoADManager")) {
            AdClassMapping toutiao = new AdClassMapping();
            toutiao.setManager("com.pelnefen.game.ad.toutiao.ToutiaoADManager");
            toutiao.setBanner("com.pelnefen.game.ad.toutiao.ToutiaoBannerAD");
            toutiao.setSplash("com.pelnefen.game.ad.toutiao.ToutiaoSplashAD");
            toutiao.setVideo("com.pelnefen.game.ad.toutiao.ToutiaoVideoAD");
            toutiao.setInterstitial("com.pelnefen.game.ad.toutiao.ToutiaoInterstitialAD");
            toutiao.setFeed("com.pelnefen.game.ad.toutiao.ToutiaoFeedAD");
            adMappings.put("toutiao", toutiao);
        }

        if (isClassAvailable("com.pelnefen.game.ad.gdt.GDTADManager")) {
            AdClassMapping gdt = new AdClassMapping();
            gdt.setManager("com.pelnefen.game.ad.gdt.GDTADManager");
            gdt.setBanner("com.pelnefen.game.ad.gdt.GDTBannerAD");
            gdt.setSplash("com.pelnefen.game.ad.gdt.GDTSplashAD");
            gdt.setVideo("com.pelnefen.game.ad.gdt.GDTVideoAD");
            gdt.setFeed("com.pelnefen.game.ad.gdt.GDTFeedAD");
            gdt.setInterstitial("com.pelnefen.game.ad.gdt.GDTInterstitialAD");
            adMappings.put("gdt", gdt);
        }

        if (isClassAvailable("com.pelnefen.game.ad.inmobi.InmobiADManager")) {
            AdClassMapping inmobi = new AdClassMapping();
            inmobi.setManager("com.pelnefen.game.ad.inmobi.InmobiADManager");
            inmobi.setBanner("com.pelnefen.game.ad.inmobi.InmobiBannerAD");
            inmobi.setSplash("com.pelnefen.game.ad.inmobi.InmobiSplashAD");
            inmobi.setVideo("com.pelnefen.game.ad.inmobi.InmobiVideoAD");
            inmobi.setInterstitial("com.pelnefen.game.ad.inmobi.InmobiInterstitialAD");
            adMappings.put("inmobi", inmobi);
        }
        if (isClassAvailable("com.pelnefen.game.ad.applovin.AppLovinADManager")) {
            AdClassMapping applovin = new AdClassMapping();
            applovin.setManager("com.pelnefen.game.ad.applovin.AppLovinADManager");
            applovin.setBanner("com.pelnefen.game.ad.applovin.ApplovinBannerAD");
            applovin.setSplash("com.pelnefen.game.ad.applovin.ApplovinSplashAD");
            applovin.setVideo("com.pelnefen.game.ad.applovin.ApplovinVideoAD");
            applovin.setInterstitial("com.pelnefen.game.ad.applovin.ApplovinInterstitialAD");
            adMappings.put("applovin", applovin);
        }
        // Only a video class is registered here, so the banner, splash and interstitial selectors
        // skip this platform unless its strategy has jointype 2.
        if (isClassAvailable("com.pelnefen.game.ad.muzhiwan.MzwADManager")) {
            AdClassMapping muzhiwan = new AdClassMapping();
            muzhiwan.setManager("com.pelnefen.game.ad.muzhiwan.MzwADManager");
            muzhiwan.setVideo("com.pelnefen.game.ad.muzhiwan.MzwVideoAD");
            adMappings.put("muzhiwan", muzhiwan);
        }
        if (isClassAvailable("com.pelnefen.game.ad.lenovo.LenovoADManager")) {
            AdClassMapping lenovo = new AdClassMapping();
            lenovo.setManager("com.pelnefen.game.ad.lenovo.LenovoADManager");
            lenovo.setBanner("com.pelnefen.game.ad.lenovo.LenovoBannerAD");
            lenovo.setInterstitial("com.pelnefen.game.ad.lenovo.LenovoInterstitialAD");
            lenovo.setSplash("com.pelnefen.game.ad.lenovo.LenovoSplashAD");
            lenovo.setVideo("com.pelnefen.game.ad.lenovo.LenovoVideoAD");
            adMappings.put("lenovo", lenovo);
        }
        if (isClassAvailable("com.pelnefen.game.ad.admob.AdmobADManager")) {
            AdClassMapping admob = new AdClassMapping();
            admob.setManager("com.pelnefen.game.ad.admob.AdmobADManager");
            admob.setBanner("com.pelnefen.game.ad.admob.AdmobBannerAD");
            admob.setInterstitial("com.pelnefen.game.ad.admob.AdmobInterstitialAD");
            admob.setVideo("com.pelnefen.game.ad.admob.AdmobVideoAD");
            adMappings.put("admob", admob);
        }
        if (isClassAvailable("com.pelnefen.game.ad.ironsource.IronSourceADManager")) {
            AdClassMapping ironsource = new AdClassMapping();
            ironsource.setManager("com.pelnefen.game.ad.ironsource.IronSourceADManager");
            ironsource.setBanner("com.pelnefen.game.ad.ironsource.IronSourceBannerAD");
            ironsource.setInterstitial("com.pelnefen.game.ad.ironsource.IronSourceInterstitialAD");
            ironsource.setVideo("com.pelnefen.game.ad.ironsource.IronSourceVideoAD");
            adMappings.put("ironsource", ironsource);
        }
        if (isClassAvailable("com.pelnefen.game.ad.unity.UnityADManager")) {
            AdClassMapping unity = new AdClassMapping();
            unity.setManager("com.pelnefen.game.ad.unity.UnityADManager");
            unity.setBanner("com.pelnefen.game.ad.unity.UnityBannerAD");
            unity.setInterstitial("com.pelnefen.game.ad.unity.UnityInterstitialAD");
            unity.setVideo("com.pelnefen.game.ad.unity.UnityVideoAD");
            adMappings.put("unity", unity);
        }
        if (isClassAvailable("com.pelnefen.game.ad.mopub.MopubADManager")) {
            AdClassMapping mopub = new AdClassMapping();
            mopub.setManager("com.pelnefen.game.ad.mopub.MopubADManager");
            mopub.setBanner("com.pelnefen.game.ad.mopub.MopubBannerAD");
            mopub.setInterstitial("com.pelnefen.game.ad.mopub.MopubInterstitialAD");
            mopub.setVideo("com.pelnefen.game.ad.mopub.MopubVideoAD");
            adMappings.put("mopub", mopub);
        }
        if (isClassAvailable("com.pelnefen.game.ad.reaper.ReaperADManager")) {
            AdClassMapping reaper = new AdClassMapping();
            reaper.setManager("com.pelnefen.game.ad.reaper.ReaperADManager");
            reaper.setBanner("com.pelnefen.game.ad.reaper.ReaperBannerAD");
            reaper.setVideo("com.pelnefen.game.ad.reaper.ReaperVideoAD");
            adMappings.put("reaper", reaper);
        }
        if (isClassAvailable("com.pelnefen.game.ad.fengfei.FengfeiADManager")) {
            AdClassMapping fengfei = new AdClassMapping();
            fengfei.setManager("com.pelnefen.game.ad.fengfei.FengfeiADManager");
            fengfei.setInterstitial("com.pelnefen.game.ad.fengfei.FengfeiInterstitialAD");
            fengfei.setBanner("com.pelnefen.game.ad.fengfei.FengfeiBannerAD");
            fengfei.setVideo("com.pelnefen.game.ad.fengfei.FengfeiVideoAD");
            adMappings.put("fengfei", fengfei);
        }
        if (isClassAvailable("com.pelnefen.game.ad.juliang.JuliangADManager")) {
            AdClassMapping juliang = new AdClassMapping();
            juliang.setManager("com.pelnefen.game.ad.juliang.JuliangADManager");
            juliang.setBanner("com.pelnefen.game.ad.juliang.JuliangBannerAD");
            juliang.setVideo("com.pelnefen.game.ad.juliang.JuliangVideoAD");
            adMappings.put("juliang", juliang);
        }
        // One manager class is registered under three keys with no ad classes:
        // initEnabledPlatforms constructs it once for all three, and the banner, splash,
        // interstitial and feed selectors skip these names outright.
        if (isClassAvailable("com.pelnefen.game.ad.tm.TmADManager")) {
            AdClassMapping tm = new AdClassMapping();
            tm.setManager("com.pelnefen.game.ad.tm.TmADManager");
            adMappings.put("tm", tm);
            AdClassMapping integralWall = new AdClassMapping();
            integralWall.setManager("com.pelnefen.game.ad.tm.TmADManager");
            adMappings.put("integralwall", integralWall);
            AdClassMapping integralWallMix = new AdClassMapping();
            integralWallMix.setManager("com.pelnefen.game.ad.tm.TmADManager");
            adMappings.put("integralwallmix", integralWallMix);

        }
        if (isClassAvailable("com.pelnefen.game.ad.maplehaze.MaplehazeADManager")) {
            AdClassMapping maplehaze = new AdClassMapping();
            maplehaze.setManager("com.pelnefen.game.ad.maplehaze.MaplehazeADManager");
            maplehaze.setBanner("com.pelnefen.game.ad.maplehaze.MaplehazeBannerAD");
            maplehaze.setVideo("com.pelnefen.game.ad.maplehaze.MaplehazeRewardVideoAD");
            maplehaze.setSplash("com.pelnefen.game.ad.maplehaze.MaplehazeSplashAD");
            maplehaze.setInterstitial("com.pelnefen.game.ad.maplehaze.MaplehazeInterstitialAD");
            adMappings.put("maplehaze", maplehaze);
        }
        // Registered with only a manager class: initEnabledPlatforms never constructs it and the
        // non-video selectors skip the name, so within this class the entry only matters for
        // containsKey checks.
        if (isClassAvailable("com.vallavan.lib.leto.api.adpush.PushAppManager")) {
            AdClassMapping ad = new AdClassMapping();
            ad.setManager("com.vallavan.lib.leto.api.adpush.PushAppManager");
            adMappings.put("mgc_ad", ad);
        }
        if (isClassAvailable("com.pelnefen.game.ad.meizu.MeizuADManager")) {
            AdClassMapping meizu = new AdClassMapping();
            meizu.setManager("com.pelnefen.game.ad.meizu.MeizuADManager");
            meizu.setBanner("com.pelnefen.game.ad.meizu.MeizuBannerAD");
            meizu.setVideo("com.pelnefen.game.ad.meizu.MeizuVideoAD");
            meizu.setInterstitial("com.pelnefen.game.ad.meizu.MeizuInterstitialAD");
            adMappings.put("meizu", meizu);
        }
        // Looper.prepare gives a thread without one a message queue so the Handler can be created;
        // on the main thread the existing Looper is reused.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // loadPolicy is posted rather than called directly, so the constructor returns before the
        // policy fetch begins and policy is still null when initialize returns.
        Handler handler = new Handler(Looper.myLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 加载策略
                loadPolicy();
            }
        });

    }

    /**
     * Starts a fetch only while nothing has been loaded yet and returns the flag as it stands when
     * loadPolicy returns; whether the new fetch has finished by then depends on AdPolicyFetcher.
     */
    public boolean ensurePolicyLoaded() {
        if (!policyLoaded) {
            loadPolicy();
        }
        return policyLoaded;
    }

    /**
     * Fetches the policy and settles which copy to use. Three paths end in the same main-thread
     * step of optional platform init and optional preload: a fetched policy that passes
     * checkPolicy, a Throwable while handling it, and a fetch failure, the last two falling back
     * to AdControl.getActiveAdConfig.
     */
    public void loadPolicy() {
        AdPolicyFetcher.fetchPolicy(context, new AdPolicyFetcher.PolicyCallback() {
            @Override
            public void onSuccess(MgcAdNewPolicy policy) {
                try {
                    //加载策略成功后调用
                    if (policy != null && checkPolicy(AdManager.this, policy)) {
                        Gson gson = new Gson();
                        String remotePolicyJson = gson.toJson(policy);
                        // isCanPull ends up true only when a previous pull time exists and falls
                        // on the same day as now; TimeUtil.isSameDay receives both instants as
                        // millisecond strings.
                        long pull_time = AdControl.getPullTime();
                        long time = System.currentTimeMillis();
                        String time_str = time + "";
                        String pull_time_str = pull_time + "";
                        boolean isCanPull = false;
                        if (pull_time != 0) {
                            isCanPull = TimeUtil.isSameDay(time_str, pull_time_str);
                        }
                        String remoteConfigJson = AdControl.getAdConfig();
                        String localConfigJson = AdControl.getActiveAdConfig();
                        // The fetched policy replaces both stored copies, discarding locally
                        // consumed first-show counts, when any of these holds: no pull time, no
                        // stored remote or active config, an empty serialization, fetched JSON
                        // that differs (ignoring case) from the stored remote copy, or a pull time
                        // on another day. Example: the same JSON fetched twice on one day keeps
                        // the local active copy with its decremented counts; the same JSON fetched
                        // the next day resets them.
                        if (pull_time == 0 || TextUtils.isEmpty(remoteConfigJson) || TextUtils.isEmpty(localConfigJson) || TextUtils.isEmpty(remotePolicyJson) || !remotePolicyJson.equalsIgnoreCase(remoteConfigJson) || !isCanPull) {
                            AdControl.saveAdConfig(remotePolicyJson);
                            AdControl.saveActiveAdConfig(remotePolicyJson);
                            AdManager.this.policy = policy;
                            LetoTrace.d("RewardedVideoAdModule", "reset ad policy.");
                        } else {
                            // Restoring the local copy keeps the counters written by
                            // consumeVideoFirstShow and consumeBannerFirstShow; if that copy
                            // cannot be parsed, the fetched policy is adopted and saved in both
                            // places instead.
                            try {
                                Gson gson1 = new Gson();
                                AdManager.this.policy = gson1.fromJson(localConfigJson, new TypeToken<MgcAdNewPolicy>() {
                                }.getType());

                                LetoTrace.d("RewardedVideoAdModule", "skip ad policy.");
                            } catch (Throwable e) {
                                AdManager.this.policy = policy;
                                AdControl.saveAdConfig(remotePolicyJson);
                                AdControl.saveActiveAdConfig(remotePolicyJson);
                                LetoTrace.d("RewardedVideoAdModule", "The old policy exception. reset ad policy.");
                            }
                            LetoTrace.d("RewardedVideoAdModule", "skip ad policy.");
                        }

                        LetoTrace.d("RewardedVideoAdModule", "AdNewPolicy =  " + new Gson().toJson(AdManager.this.policy));
                        // The strategy cursors are not reset when the policy changes; each
                        // selector falls back to index 0 when its cursor lies beyond the new list.
                        AdManager.this.adConfigs.clear();

                        // Platform managers are constructed on the main thread whichever thread
                        // delivered this callback, and the Runnable reads the policy field when it
                        // runs.
                        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (autoInitEnabled) {
                                    initEnabledPlatforms(AdManager.this.context);
                                } else {
                                    LetoTrace.d("AdManager", "skip ad init.....");
                                }
                                // AdManager.this.policy is spelled out because the callback
                                // parameter is also named policy and would otherwise be read,
                                // which may differ from the restored local copy. On this path a
                                // preload needs a prior preloadAd call; the cache fallbacks below
                                // use autoPreloadEnabled instead.
                                if (AdManager.this.policy.getIs_open_preloading() == 1 && (preloadRequested)) {
                                    AdManager.preloadAd(AdManager.this.context);
                                } else {
                                    LetoTrace.d("AdManager", "skip auto preload.....");
                                }
                            }
                        });
                    }
                    // Set for accepted and rejected policies alike, so ensurePolicyLoaded does not
                    // refetch after a rejection.
                    policyLoaded = true;
                } catch (Throwable e) {
                    // Fallback when handling the fetched policy throws: the cached active policy
                    // is used if one exists; otherwise policy and policyLoaded keep their previous
                    // values.
                    String activeAdConfig = AdControl.getActiveAdConfig();
                    if (!TextUtils.isEmpty(activeAdConfig)) {
                        Gson gson1 = new Gson();
                        AdManager.this.policy = gson1.fromJson(activeAdConfig, new TypeToken<MgcAdNewPolicy>() {
                        }.getType());

                        LetoTrace.d("RewardedVideoAdModule", "skip ad policy.");
                        AdManager.this.adConfigs.clear();

                        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (autoInitEnabled) {
                                    initEnabledPlatforms(AdManager.this.context);
                                } else {
                                    LetoTrace.d("AdManager", "skip ad init.....");
                                }
                                // Unlike the success path, preloading here depends on
                                // setAutoPreloadEnabled rather than on an earlier preloadAd call.
                                if (AdManager.this.policy.getIs_open_preloading() == 1 && autoPreloadEnabled) {
                                    AdManager.preloadAd(AdManager.this.context);
                                } else {
                                    LetoTrace.d("AdManager", "skip auto preload.....");
                                }
                            }
                        });
                        policyLoaded = true;
                    }
                }
            }

            @Override
            public void onFail(String code, String msg) {
                LetoTrace.e("AdManager", "get Ad config fail");
                // Same cache fallback as the catch above; with no cached config nothing changes
                // and policyLoaded stays as it was, so ensurePolicyLoaded can try the fetch again.
                String activeAdConfig = AdControl.getActiveAdConfig();
                if (!TextUtils.isEmpty(activeAdConfig)) {
                    try {
                        Gson gson1 = new Gson();
                        AdManager.this.policy = gson1.fromJson(activeAdConfig, new TypeToken<MgcAdNewPolicy>() {
                        }.getType());

                        LetoTrace.d("RewardedVideoAdModule", "skip ad policy.");
                        AdManager.this.adConfigs.clear();

                        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (autoInitEnabled) {
                                    initEnabledPlatforms(AdManager.this.context);
                                } else {
                                    LetoTrace.d("AdManager", "skip ad init.....");
                                }
                                // Reads the policy field directly, which works here because the
                                // onFail parameters are code and msg and nothing shadows the
                                // field.
                                if (policy.getIs_open_preloading() == 1 && autoPreloadEnabled) {
                                    AdManager.preloadAd(AdManager.this.context);
                                } else {
                                    LetoTrace.d("AdManager", "skip auto preload.....");
                                }
                            }
                        });
                        policyLoaded = true;
                    } catch (Throwable e) {
                        // A cached string Gson cannot parse is only logged; the assignment never
                        // happened, so policy and policyLoaded keep their previous values.
                        LetoTrace.e("AdManager", "The Ad config null");
                        LetoTrace.d("AdManager", "The old policy exception. reset ad policy.");
                    }
                }
                //加載策略失敗後調用
            }
        });
        LetoTrace.d("AdManager", "load end....");
    }

    /**
     * Constructs one platform manager per strategy whose name is registered, in list order, each
     * with a config built from that strategy, so a platform listed twice is constructed twice.
     * Names absent from adMappings, which is case-sensitive, are skipped silently, and strategies
     * with an empty name are ignored.
     */
    public void initEnabledPlatforms(Context context) {
        if (policy == null || policy.getAdstrategyinfo() == null) {
            return;
        }
        List<MgcAdNewPolicy.AdStrategy> adstrategyinfo = policy.getAdstrategyinfo();
        boolean hasInitTmAdPlatform = false;
        for (MgcAdNewPolicy.AdStrategy adStrategy : adstrategyinfo) {
            String platform = adStrategy.getName();
            if (!TextUtils.isEmpty(platform)) {
                if (adMappings.containsKey(platform)) {
                    // tm, integralwall and integralwallmix share one manager class, so only the
                    // first of them in the list is constructed, using that strategy's config;
                    // later ones only set the flags.
                    if (platform.equalsIgnoreCase("tm")
                            || platform.equalsIgnoreCase("integralwall")
                            || platform.equalsIgnoreCase("integralwallmix")) {
                        if (!hasInitTmAdPlatform) {
                            initAdManager(platform, context, buildAdConfig(adStrategy));
                        }
                        integralWallReady = true;
                        hasInitTmAdPlatform = true;
                        continue;
                    }
                    // mgc_ad has a mapping but is never constructed here.
                    if (platform.equalsIgnoreCase("mgc_ad")) {
                        continue;
                    }
                    initAdManager(platform, context, buildAdConfig(adStrategy));
                }
            }
        }
    }

    /**
     * Builds the mapped manager through its public (Context, AdConfig) constructor and keeps no
     * reference to the instance, so any setup has to happen inside that constructor. Returns false
     * when the platform has no mapping or the construction throws, true otherwise.
     */
    public boolean initAdManager(String platform, Context context, AdConfig adConfig) {
        boolean init = false;
        AdClassMapping adClasMapping = null;
        if (!TextUtils.isEmpty(platform)
                && adMappings != null) {
            adClasMapping = adMappings.get(platform);
        }
        if (adClasMapping == null) {
            LetoTrace.w("AdManager", "init ad fail !");
            return false;
        }
        String manager = adClasMapping.getManager();
        try {
            Class<?> adManagerClazz = Class.forName(manager);
            Constructor<?> adContructor = adManagerClazz.getConstructor(Context.class, AdConfig.class);
            adContructor.newInstance(context, adConfig);
            init = true;
        } catch (ClassNotFoundException e) {
            init = false;
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            init = false;
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            init = false;
            e.printStackTrace();
        } catch (InstantiationException e) {
            init = false;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            init = false;
            e.printStackTrace();
        } catch (Exception e) {
            init = false;
            e.printStackTrace();
        }
        return init;
    }

    /**
     * Class.forName also runs the class's static initializer the first time it succeeds, so
     * probing a class has the same side effects as loading it.
     */
    public boolean isClassAvailable(String className) {
        boolean isClassAvilible = false;
        try {
            Class.forName(className);
            isClassAvilible = true;
        } catch (Exception e) {
            isClassAvilible = false;
        }
        return isClassAvilible;
    }


    /**
     * Calls a static loadTmVideoAd(Context, IAdCallback) on the tm manager by reflection. The
     * Class object passed as receiver is ignored by Method.invoke for a static method; for an
     * instance method invoke throws, and that ends in onFail. Each failure, including an exception
     * thrown inside the target, is reported as onFail(-1, message) when a callback is given, and a
     * missing class reports "unsupport" before any reflection.
     */
    public void loadTmVideoAd(Context context, IAdCallback adCallback) {
        if (!isClassAvailable(tmAdManagerClassName)) {
            if (adCallback != null) {
                adCallback.onFail(-1, "unsupport");
            }
            return;
        }
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("loadTmVideoAd", Context.class, IAdCallback.class);
            method.invoke(adManagerClazz, context, adCallback);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        }
    }

    /**
     * Same reflective pattern and failure reporting as loadTmVideoAd, targeting a static
     * loadTmDownloadAd(Context, IAdCallback).
     */
    public void loadTmDownloadAd(Context context, IAdCallback adCallback) {
        if (!isClassAvailable(tmAdManagerClassName)) {
            if (adCallback != null) {
                adCallback.onFail(-1, "unsupport");
            }
            return;
        }
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("loadTmDownloadAd", Context.class, IAdCallback.class);
            method.invoke(adManagerClazz, context, adCallback);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        }
    }

    /**
     * Report-only call: unlike the load methods there is no availability check or callback, so a
     * missing class or method is only printed. The following report and task methods use the same
     * pattern with their own method names.
     */
    public void reportTmVideoAdShow(Context context) {
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("reportTmVideoAdShow", Context.class);
            method.invoke(adManagerClazz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportTmVideoAdClick(Context context) {
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("reportTmVideoAdClick", Context.class);
            method.invoke(adManagerClazz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportTmAdAppDownloadStart(Context context) {
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("reportTmAdAppDownloadStart", Context.class);
            method.invoke(adManagerClazz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The target must be a static method taking (Context, String); the url is passed through
     * unchanged, null included.
     */
    public void reportTmAdAppDownloadSucceed(Context context, String url) {
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("reportTmAdAppDownloadSucceed", Context.class, String.class);
            method.invoke(adManagerClazz, context, url);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportTmAdAppInstallSucceed(Context context) {
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("reportTmAdAppInstallSucceed", Context.class);
            method.invoke(adManagerClazz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportTmAdAppActive(Context context) {
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("reportTmAdAppActive", Context.class);
            method.invoke(adManagerClazz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflective pattern and failure reporting as loadTmVideoAd, targeting a static
     * loadTmDownloadAppList(Context, IAdCallback).
     */
    public void loadTmDownloadAppList(Context context, IAdCallback adCallback) {
        if (!isClassAvailable(tmAdManagerClassName)) {
            if (adCallback != null) {
                adCallback.onFail(-1, "unsupport");
            }
            return;
        }
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("loadTmDownloadAppList", Context.class, IAdCallback.class);
            method.invoke(adManagerClazz, context, adCallback);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1, e.getMessage());
            }
        }
    }

    /**
     * The task list call returns nothing to the caller; whatever the target does with it stays
     * inside the tm manager.
     */
    public void getTmTaskList(Context context) {
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("getTmTaskList", Context.class);
            method.invoke(adManagerClazz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls getTmRecentTaskNumber, a different name from this method, and returns its value. Any
     * failure gives 0: a missing class or method, an exception inside the target, a null result
     * that fails unboxing with NullPointerException, or a non-Integer result that throws
     * ClassCastException, all caught by the Exception clause.
     */
    public int getTmTaskSize(Context context) {
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("getTmRecentTaskNumber", Context.class);
            Object result = method.invoke(adManagerClazz, context);
            return (Integer) result;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Report-only pattern as in reportTmVideoAdShow, targeting a static checkTmTaskList(Context).
     */
    public void checkTmTaskList(Context context) {
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("checkTmTaskList", Context.class);
            method.invoke(adManagerClazz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Report-only pattern as in reportTmVideoAdShow, targeting a static submitTmTaskList(Context).
     */
    public void submitTmTaskList(Context context) {
        try {
            Class<?> adManagerClazz = Class.forName(tmAdManagerClassName);
            Method method = adManagerClazz.getMethod("submitTmTaskList", Context.class);
            method.invoke(adManagerClazz, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
