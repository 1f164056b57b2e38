/*
 * Loads the ad strategy, a list of per-platform entries, and spreads it into static fields of
 * AdConfigUtil and ConfigUtil, initialising ad SDKs along the way. updateConfig posts to a remote
 * endpoint and applies the response when its status is 1. Any other status, a null body, an
 * exception or a network error falls back to initAdStrategy, which reads a bundled asset and, if
 * that is empty, the built-in configDefault. Both paths meet in setStrategyConfigValue, which
 * refills the shared strategy list and calls initAd for each entry. Nothing is returned; results
 * are visible only through those shared statics.
 */
package com.peldevo.taskcenter.util;

import android.content.Context;
import android.util.Log;

import com.peldevo.scenemodule.SceneUtil;
import com.peldevo.scenemodule.constant.AdConfigUtil;
import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.model.AdStrategyBean;
import com.peldevo.scenemodule.util.AssetsUtils;
import com.peldevo.scenemodule.util.GsonUtils;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.lzy.okgo.model.Response;

import java.util.List;

public class StrategyConfig {

    /**
     * Fallback JSON used when the asset is empty: four entries with plarform_id 3, 4, 7 and 6 and
     * strategy_type 1, none carrying ads, so initAd sets no ad ids while adTypeParam still becomes
     * "3,4,7,6".
     */
    public static final String configDefault = "{\"data\":[{\"channel\":\"fei\",\"listorder\":1,\"num\":2,\"plarform_id\":3,\"strategy_type\":1},{\"channel\":\"fei\",\"listorder\":2,\"num\":2,\"plarform_id\":4,\"strategy_type\":1},{\"channel\":\"fei\",\"listorder\":3,\"num\":2,\"plarform_id\":7,\"strategy_type\":1},{\"channel\":\"fei\",\"listorder\":4,\"num\":2,\"plarform_id\":6,\"strategy_type\":1}],\"msg\":\"ok\",\"status\":1}";

    /**
     * Every exception, including a parse failure, is caught and only logged, so on bad input the
     * previously applied strategy stays in place.
     */
    public static void initAdStrategy(Context context) {
        try {
            LogUtil.e("进来了11111111111111111");
            String config = AssetsUtils.getAssetsFileString(context, "AdStrategyJson");
            LogUtil.e("策略文件assert 初始化  " + config);
            // Only an exactly empty string switches to the default; any other content, even
            // malformed JSON, goes on to the parser.
            if ("".equals(config)) {
                config = configDefault;
            }

            if (StringUtilMy.stringAvalable(config)) {
                AdStrategyBean strategyBean = GsonUtils.fromJson(config, AdStrategyBean.class);
                // A null parse result leaves all shared statics untouched.
                if (strategyBean != null) {
                    setStrategyConfigValue(context, strategyBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("策略异常");
        }
    }

    /**
     * The request is asynchronous, so the strategy is not yet applied when this method returns;
     * the Context is captured by the callback and reused for every fallback.
     */
    public static void updateConfig(Context mActivity) {
        OkNetUtils.getBasePostRequest(mActivity, "http://adconfig.example/index.php/Strategy")
                .execute(new NormalTypeCallback<AdStrategyBean>(AdStrategyBean.class) {
            @Override
            public void onSuccess(Response<AdStrategyBean> response) {
                try {
                    LogUtil.e("onSuccess====");
                    AdStrategyBean strategyBean = response.body();
                    if (strategyBean != null) {
                        LogUtil.e("initAdStrategy");
                        // Only status 1 counts as usable; for example status 0 drops to the asset
                        // or default config.
                        if (strategyBean.getStatus() == 1) {
                            // The re-serialised JSON is only logged; the bean itself is what gets
                            // applied.
                            String config = GsonUtils.toJson(strategyBean);
                            Log.e("aaa","策略文件走网略的  " + config);
                            setStrategyConfigValue(mActivity, strategyBean);
                        } else {
                            initAdStrategy(mActivity);
                        }
                    } else {
                        initAdStrategy(mActivity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    initAdStrategy(mActivity);
                }
            }

            @Override
            public void onError(Response<AdStrategyBean> response) {
                super.onError(response);
                LogUtil.e("onError====");
                initAdStrategy(mActivity);
            }
        });

    }

    /**
     * A null or empty data list changes nothing, so a response without entries keeps the previous
     * list, ids and adTypeParam.
     */
    private static void setStrategyConfigValue(Context context, AdStrategyBean strategyBean) {
        try {
            List<AdStrategyBean.Data> dataList = strategyBean.getData();
            if (dataList != null && dataList.size() > 0) {
                // The shared collection is cleared and refilled rather than reassigned, so code
                // holding the AdStrategy reference sees the new entries.
                AdConfigUtil.AdStrategy.clear();
                AdConfigUtil.AdStrategy.addAll(dataList);

                String adTypeParam = "";
                for (int i = 0; i < dataList.size(); i++) {
                    // A failure in one entry is caught here so the remaining entries are still
                    // processed.
                    try {
                        AdStrategyBean.Data data = dataList.get(i);
                        // Assigned on every pass, so the strategy_type of the last entry is the
                        // one that remains.
                        AdConfigUtil.strategy_type = data.getStrategy_type();
                        int platformId = data.getPlarform_id();
                        List<AdStrategyBean.Ads> adsList = data.getAds();
                        // Called for every entry before its id is classified; for 1000 initAd has
                        // no matching branch and does nothing.
                        initAd(context, data);
                        // Platform 1000 is kept out of adTypeParam; only its first ad's ad_posid
                        // is parsed as an int into wakeChannelId, and a non-numeric value is
                        // swallowed, leaving the old id.
                        if (1000 == platformId) { //唤醒优先级的广告
                            if (adsList != null && adsList.size() > 0) {
                                AdStrategyBean.Ads bean = adsList.get(0);
                                String adPosId = bean.getAd_posid();
                                try {
                                    if (StringUtilMy.stringAvalable(adPosId)) {
                                        ConfigUtil.wakeChannelId = Integer.parseInt(adPosId);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            adTypeParam = adTypeParam + platformId + ",";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Trims the trailing comma: ids 3, 4, 7, 6 build "3,4,7,6," and end as "3,4,7,6".
                // If every entry is 1000 the string stays empty and AdConfigUtil.adTypeParam keeps
                // its old value.
                if (adTypeParam.length() > 1) {
                    adTypeParam = adTypeParam.substring(0, adTypeParam.length() - 1);
                    if (StringUtilMy.stringAvalable(adTypeParam)) {
                        AdConfigUtil.adTypeParam = adTypeParam;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Branches on plarform_id 3, 4, 6 and 7 and ignores any other id; each branch has its own try,
     * and a null or empty ads list only logs.
     */
    public static void initAd(Context context, AdStrategyBean.Data data) {
        if (data == null) {
            return;
        }
        try {
            int platformId = data.getPlarform_id();
            List<AdStrategyBean.Ads> adsList = data.getAds();
            int listorder = data.getListorder();
            int num = data.getNum();
            if (3 == platformId) { //穿山甲
                try {
                    if (adsList != null && adsList.size() > 0) {
                        String csjAppId = "";
                        // Each ad overwrites csjAppId, so the last ad's app id wins even when
                        // empty, in which case no app id is set; position ids are kept by ad_type
                        // 5, 12 or 1, later ads of a type overwrite earlier ones, and other types
                        // or unavailable ids are skipped.
                        for (int i = 0; i < adsList.size(); i++) {
                            AdStrategyBean.Ads ad = adsList.get(i);
                            csjAppId = ad.getApp_id();
                            int adType = ad.getAd_type();
                            String adsId = ad.getAd_posid();
                            if (StringUtilMy.stringAvalable(adsId)) {
                                if (5 == adType) {
                                    ConfigUtil.CSJ_VIDEO_ID = adsId;
                                } else if (12 == adType) {
                                    ConfigUtil.CSJ_Express_ID = adsId;
                                } else if (1 == adType) {
                                    ConfigUtil.CSJ_Interaction_ID = adsId;
                                }
                            }
                        }
                        if (StringUtilMy.stringAvalable(csjAppId)) {
                            // The SDK is initialised only when no app id was stored before, so a
                            // later strategy with a different app id updates CSJ_App_ID without
                            // re-initialising; the application context keeps the SDK from holding
                            // the calling Activity.
                            if (!StringUtilMy.stringAvalable(ConfigUtil.CSJ_App_ID)) {
                                SceneUtil.initCSJAd(context.getApplicationContext(), csjAppId);
                            }
                            ConfigUtil.CSJ_App_ID = csjAppId;
                        }

                        LogUtil.e("穿山甲的===" + ConfigUtil.CSJ_App_ID + "    " + ConfigUtil.CSJ_VIDEO_ID + "   " + ConfigUtil.CSJ_Express_ID + "  " + ConfigUtil.CSJ_Interaction_ID);
                    } else {
                        LogUtil.e("csj pos null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("csj pos Exception");
                }
            } else if (4 == platformId) { //广点通
                try {
                    if (adsList != null && adsList.size() > 0) {
                        String gdtApp_id = "";
                        // Same scheme as the platform 3 branch, writing the GDT fields instead.
                        for (int i = 0; i < adsList.size(); i++) {
                            AdStrategyBean.Ads ad = adsList.get(i);
                            gdtApp_id = ad.getApp_id();
                            int adType = ad.getAd_type();
                            String adsId = ad.getAd_posid();
                            if (StringUtilMy.stringAvalable(adsId)) {
                                if (5 == adType) {
                                    ConfigUtil.GDT_VIDEO_ID = adsId;
                                } else if (12 == adType) {
                                    ConfigUtil.GDT_Express_ID = adsId;
                                } else if (1 == adType) {
                                    ConfigUtil.GDT_Interaction_ID = adsId;
                                }
                            }
                        }
                        if (StringUtilMy.stringAvalable(gdtApp_id)) {
                            // Initialises only once, as in the platform 3 branch.
                            if (!StringUtilMy.stringAvalable(ConfigUtil.GDT_App_ID)) {
                                SceneUtil.initGDTAd(context.getApplicationContext(), gdtApp_id);
                            }
                            ConfigUtil.GDT_App_ID = gdtApp_id;
                        }

                        LogUtil.e("广点通的===" + ConfigUtil.GDT_App_ID + "    " + ConfigUtil.GDT_VIDEO_ID + "   " + ConfigUtil.GDT_Express_ID + "  " + ConfigUtil.GDT_Interaction_ID);
                    } else {
                        LogUtil.e("gdt pos null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("gdt pos Exception");
                }

            } else if (6 == platformId) { //优量宝
                try {
                    if (adsList != null && adsList.size() > 0) {
                        String ylb_app_id = "";
                        // Only ad_type 5 is read here; the app id again comes from the last ad.
                        for (int i = 0; i < adsList.size(); i++) {
                            AdStrategyBean.Ads ad = adsList.get(i);
                            int adType = ad.getAd_type();
                            String adsId = ad.getAd_posid();
                            if (5 == adType) {
                                if (StringUtilMy.stringAvalable(adsId)) {
                                    ConfigUtil.YLB_VIDEO_ID = adsId;
                                }
                            }
                            ylb_app_id = ad.getApp_id();
                        }
                        // An empty app id leaves the stored YLB_APPID in place, so the check below
                        // may still pass using an earlier value.
                        if (StringUtilMy.stringAvalable(ylb_app_id)) {
                            ConfigUtil.YLB_APPID = ylb_app_id;
                        }

                        LogUtil.e("优量宝的===" + ConfigUtil.YLB_APPID + "    " + ConfigUtil.YLB_VIDEO_ID);

                        // Unlike platforms 3 and 4, the SDK is initialised on every call where
                        // both stored values are available, not only the first time.
                        if (StringUtilMy.stringAvalable(ConfigUtil.YLB_APPID) && StringUtilMy.stringAvalable(ConfigUtil.YLB_VIDEO_ID)) {
                            SceneUtil.initYLBSDK(context.getApplicationContext(), ConfigUtil.YLB_APPID, ConfigUtil.YLB_VIDEO_ID);
                        }
                    } else {
                        LogUtil.e("ylb pos null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("ylb pos Exception");
                }
            } else if (7 == platformId) { //快手
                try {
                    if (adsList != null && adsList.size() > 0) {
                        String ks_app_id = "";
                        // Same scheme as the platform 6 branch, writing the KS fields.
                        for (int i = 0; i < adsList.size(); i++) {
                            AdStrategyBean.Ads ad = adsList.get(i);
                            int adType = ad.getAd_type();
                            String adsId = ad.getAd_posid();
                            if (5 == adType) {
                                if (StringUtilMy.stringAvalable(adsId)) {
                                    ConfigUtil.KS_VIDEO_ID = adsId;
                                }
                            }
                            ks_app_id = ad.getApp_id();
                        }
                        if (StringUtilMy.stringAvalable(ks_app_id)) {
                            ConfigUtil.KS_APPID = ks_app_id;
                        }

                        LogUtil.e("快手的===" + ConfigUtil.KS_APPID + "    " + ConfigUtil.KS_VIDEO_ID);

                        // Runs again on each call once both stored values are present.
                        if (StringUtilMy.stringAvalable(ConfigUtil.KS_APPID) && StringUtilMy.stringAvalable(ConfigUtil.KS_VIDEO_ID)) {
                            SceneUtil.initKSSDK(context.getApplicationContext(), ConfigUtil.KS_APPID, ConfigUtil.KS_VIDEO_ID);
                        }
                    } else {
                        LogUtil.e("ks pos null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("ks pos Exception");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
