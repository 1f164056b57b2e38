/*
 * Holds the ad-placement strategy in four shared static lists and writes per-platform app and
 * placement ids into ConfigUtil, starting SDKs as app ids arrive. updateConfig first applies the
 * built-in configDefault JSON on the calling thread through initAdStrategy, then fetches the
 * channel's strategy over HTTP on a new thread and applies it the same way, so a valid network
 * answer overwrites the default values. Both paths parse an AdStrategyNew, require status 1, and
 * hand its data to initStrategyValue, which fills the lists by ad type, and to initAdsValue, which
 * passes each platform entry to initAdPos.
 */
package com.peldevo.taskcenter.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.peldevo.scenemodule.SceneUtil;
import com.peldevo.scenemodule.constant.AdConfigUtil;
import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.model.AdStrategyNew;
import com.peldevo.scenemodule.model.AdsBean;
import com.peldevo.scenemodule.model.StrategysBean;
import com.peldevo.scenemodule.util.GsonUtils;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.WebInfoUtil;
import com.peldevo.scenemodule.util.StringUtilMy;

import java.util.ArrayList;
import java.util.List;

public class StrategyConNew {

    /**
     * Fallback strategy for channel 20006 with ad types 1, 4, 5 and 12, each listing platforms 3,
     * 4 and 7 in listorder 1 to 3; it has no ads key, so initAdsValue finds no entries and only
     * the lists and adTypeParam are set from it.
     */
    public static final String configDefault="{\"status\":1,\"msg\":\"ok\",\"data\":{\"strategys\":[{\"channel_id\":20006,\"ad_type\":1,\"infos\":[{\"plarform_id\":3,\"num\":2,\"listorder\":1,\"strategy_type\":1},{\"plarform_id\":4,\"num\":2,\"listorder\":2,\"strategy_type\":1},{\"plarform_id\":7,\"num\":2,\"listorder\":3,\"strategy_type\":1}]},{\"channel_id\":20006,\"ad_type\":4,\"infos\":[{\"plarform_id\":3,\"num\":2,\"listorder\":1,\"strategy_type\":1},{\"plarform_id\":4,\"num\":2,\"listorder\":2,\"strategy_type\":1},{\"plarform_id\":7,\"num\":2,\"listorder\":3,\"strategy_type\":1}]},{\"channel_id\":20006,\"ad_type\":5,\"infos\":[{\"plarform_id\":3,\"num\":2,\"listorder\":1,\"strategy_type\":1},{\"plarform_id\":4,\"num\":2,\"listorder\":2,\"strategy_type\":1},{\"plarform_id\":7,\"num\":2,\"listorder\":3,\"strategy_type\":1}]},{\"channel_id\":20006,\"ad_type\":12,\"infos\":[{\"plarform_id\":3,\"num\":2,\"listorder\":1,\"strategy_type\":1},{\"plarform_id\":4,\"num\":2,\"listorder\":2,\"strategy_type\":1},{\"plarform_id\":7,\"num\":2,\"listorder\":3,\"strategy_type\":1}]}]}}";
    /**
     * Entries per ad type as filled by initStrategyValue: this list holds type 5, listInter type
     * 1, listExpress type 12 and listSplash type 4; each is cleared and refilled only when the
     * incoming type has a non-empty infos list, and otherwise keeps its previous content.
     */
    public static List<StrategysBean.Infos> listVideo = new ArrayList<>();
    public static List<StrategysBean.Infos> listInter = new ArrayList<>();
    public static List<StrategysBean.Infos> listExpress = new ArrayList<>();
    public static List<StrategysBean.Infos> listSplash = new ArrayList<>();


    /**
     * Applies the built-in configDefault rather than any fetched text; a result whose status is
     * not 1 or whose data is null changes nothing, and exceptions are only logged.
     */
    public static void initAdStrategy(Context context) {
        String adConfig;
        try {
            if (StringUtilMy.stringAvalable(configDefault)) {
                adConfig = configDefault;
                if (StringUtilMy.stringAvalable(adConfig)) {
                    LogUtil.e("本地广告策略response===" + adConfig);
                    AdStrategyNew entity = GsonUtils.fromJson(adConfig, AdStrategyNew.class);
                    if (entity != null && entity.getStatus() == 1) {
                        AdStrategyNew.Data dataList = entity.getData();
                        if (dataList != null) {
                            initStrategyValue(context, dataList);
                            initAdsValue(context, dataList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("策略异常");
        }
    }

    /**
     * The default is applied before the thread starts, so the lists hold usable values while the
     * fetch runs; the fetched result, if valid, then replaces them from the worker thread.
     */
    public static void updateConfig(final Context mActivity, final String channelId) {
        initAdStrategy(mActivity);
        new Thread(){
            @Override
            public void run() {
                super.run();
                String urls;
                String response = "";
                try {
                    String channelIds = channelId;
                    // A null or empty channelId falls back to ConfigUtil.channel_id.
                    if (channelIds == null || "".equals(channelIds)) {
                        channelIds = ConfigUtil.channel_id;
                    }

                    // For channel 20006 the query becomes ?channel_id=20006&packagename= followed
                    // by this app's package name.
                    urls = "http://task.example/index.php/Strategy/info" + "?channel_id=" + channelIds;
                    String packName = "&packagename=" + mActivity.getPackageName();
                    urls = urls + packName;
                    LogUtil.e("网略广告策略url===" + urls);
                    response = WebInfoUtil.getWebInfo(urls);
                    // An empty or failed response leaves the values derived from the default in
                    // place.
                    if (StringUtilMy.stringAvalable(response)) {
                        LogUtil.e("网略广告策略response===" + response);
                        AdStrategyNew entity = GsonUtils.fromJson(response, AdStrategyNew.class);
                        if (entity != null && entity.getStatus() == 1) {
                            AdStrategyNew.Data dataList = entity.getData();
                            if (dataList != null) {
                                initStrategyValue(mActivity, dataList);
                                initAdsValue(mActivity, dataList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Walks every strategy entry and dispatches on ad_type; if two entries share a type, the later
     * one wins because each clear replaces the list. Types other than 1, 4, 5 and 12 are ignored.
     */
    public static void initStrategyValue(Context context, AdStrategyNew.Data dataList) {
        try {
            List<StrategysBean> ss = dataList.getStrategys();
            if (ss != null && ss.size() > 0) {
                LogUtil.e("initStrategyValue");
                for (int i = 0; i < ss.size(); i++) {
                    StrategysBean strategysBean = ss.get(i);
                    int adType = strategysBean.getAd_type();
                    List<StrategysBean.Infos> infosList = strategysBean.getInfos();
                    if (5 == adType) {
                        if (infosList != null && infosList.size() > 0) {
                            listVideo.clear();
                            listVideo.addAll(infosList);
                            String adPlatformId = "";
                            // Builds a comma list of platform ids for type 5, leaving out 1000;
                            // the default ids 3, 4 and 7 give "3,4,7," before trimming.
                            for (int m = 0; m < infosList.size(); m++) {
                                int id = infosList.get(m).getPlarform_id();
                                // 1000 为唤醒配置，不参与广告平台参数
                                if (1000 != id) {
                                    adPlatformId += id + ",";
                                }
                            }
                            // A length over 1 means at least one id was added, and trimming drops
                            // the trailing comma; if only 1000 was present the string stays empty
                            // and adTypeParam keeps its old value.
                            if (adPlatformId.length() > 1) {
                                adPlatformId = adPlatformId.substring(0, adPlatformId.length() - 1);
                                if (StringUtilMy.stringAvalable(adPlatformId)) {
                                    AdConfigUtil.adTypeParam = adPlatformId;
                                }
                            }
                            Log.e("aaa", "adParam===" + adPlatformId + "   list.size==" + infosList.size());
                        }
                    } else if ( 12 == adType) {
                        if (infosList != null && infosList.size() > 0) {
                            listExpress.clear();
                            listExpress.addAll(infosList);
                        }
                    } else if ( 1== adType) {
                        if (infosList != null && infosList.size() > 0) {
                            listInter.clear();
                            listInter.addAll(infosList);
                        }
                    } else if ( 4 == adType) {
                        if (infosList != null && infosList.size() > 0) {
                            listSplash.clear();
                            listSplash.addAll(infosList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each AdsBean is handled on its own; a null or empty list does nothing.
     */
    public static void initAdsValue(Context context, AdStrategyNew.Data dataList) {
        try {
            List<AdsBean> adsBeanList = dataList.getAds();
            if (adsBeanList != null && adsBeanList.size() > 0) {
                for (int m = 0; m < adsBeanList.size(); m++) {
                    initAdPos(context, adsBeanList.get(m));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on plarform_id: 3, 4, 7 and 9 write placement ids by ad type into the matching
     * ConfigUtil fields and record the app id, 1000 reads a wake channel id, and other ids are
     * ignored. Each platform branch has its own catch, so a failure is logged with that platform's
     * tag.
     */
    public static void initAdPos(final Context context, AdsBean adsBean) {
        if (adsBean == null) {
            return;
        }
        try {
            int id = adsBean.getPlarform_id();
            List<AdsBean.Ad_type> ad_types = adsBean.getAd_type();
            if ( 3 == id) {
                try {
                    String appid = "";
                    if (ad_types != null && ad_types.size() > 0) {
                        for (int j = 0; j < ad_types.size(); j++) {
                            AdsBean.Ad_type ad_type = ad_types.get(j);
                            // appid is overwritten on every entry, so the value kept is the last
                            // entry's, and an empty app id there means none is recorded even if
                            // earlier entries had one.
                            appid = ad_type.getApp_id();
                            int typem = ad_type.getAd_type();
                            String ad_posid = ad_type.getAd_posid();
                            // Empty placement ids are skipped, so an earlier ConfigUtil value
                            // survives; types 5, 12, 1 and 4 map to the VIDEO, Express,
                            // Interaction and SPLASH fields.
                            if (StringUtilMy.stringAvalable(ad_posid)) {
                                if (5 == typem) {
                                    ConfigUtil.CSJ_VIDEO_ID = ad_posid;
                                } else if (12 == typem) {
                                    ConfigUtil.CSJ_Express_ID = ad_posid;
                                } else if (1 == typem) {
                                    ConfigUtil.CSJ_Interaction_ID = ad_posid;
                                } else if (4 == typem) {
                                    ConfigUtil.CSJ_SPLASH_ID = ad_posid;
                                }
                            }
                        }
                        if (StringUtilMy.stringAvalable(appid)) {
                            // The SDK is initialised only while no app id is stored yet; later
                            // configs just update CSJ_App_ID, so a changed app id does not
                            // initialise it again.
                            if (!StringUtilMy.stringAvalable(ConfigUtil.CSJ_App_ID)) {
                                SceneUtil.initCSJAd(context.getApplicationContext(), appid);
                            }
                            ConfigUtil.CSJ_App_ID = appid;
                        }
                        LogUtil.e("穿山甲的===" + ConfigUtil.CSJ_App_ID + "    " + ConfigUtil.CSJ_VIDEO_ID + "   " + ConfigUtil.CSJ_Express_ID + "  " + ConfigUtil.CSJ_Interaction_ID);
                    } else {
                        LogUtil.e("csj pos null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("csj pos Exception");
                }
            } else if (4 == id) {
                try {
                    String appid = "";
                    if (ad_types != null && ad_types.size() > 0) {
                        for (int j = 0; j < ad_types.size(); j++) {
                            AdsBean.Ad_type ad_type = ad_types.get(j);
                            appid = ad_type.getApp_id();
                            int typem = ad_type.getAd_type();
                            String ad_posid = ad_type.getAd_posid();
                            if (StringUtilMy.stringAvalable(ad_posid)) {
                                if (5 == typem) {
                                    ConfigUtil.GDT_VIDEO_ID = ad_posid;
                                } else if (12 == typem) {
                                    ConfigUtil.GDT_Express_ID = ad_posid;
                                } else if (1 == typem) {
                                    ConfigUtil.GDT_Interaction_ID = ad_posid;
                                } else if (4 == typem) {
                                    ConfigUtil.GDT_SPLASH_ID = ad_posid;
                                }
                            }
                        }
                        if (StringUtilMy.stringAvalable(appid)) {
                            // Same first-time-only initialisation as platform 3, using the GDT
                            // fields.
                            if (!StringUtilMy.stringAvalable(ConfigUtil.GDT_App_ID)) {
                                SceneUtil.initGDTAd(context.getApplicationContext(), appid);
                            }
                            ConfigUtil.GDT_App_ID = appid;
                        }
                        LogUtil.e("广点通的===" + ConfigUtil.GDT_App_ID + "    " + ConfigUtil.GDT_VIDEO_ID + "   " + ConfigUtil.GDT_Express_ID + "  " + ConfigUtil.GDT_Interaction_ID);
                    } else {
                        LogUtil.e("gdt pos null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("gdt pos Exception");
                }
            } else if (7 == id) {
                try {
                    String appid = "";
                    if (ad_types != null && ad_types.size() > 0) {
                        for (int j = 0; j < ad_types.size(); j++) {
                            AdsBean.Ad_type ad_type = ad_types.get(j);
                            appid = ad_type.getApp_id();
                            int typem = ad_type.getAd_type();
                            String ad_posid = ad_type.getAd_posid();
                            if (StringUtilMy.stringAvalable(ad_posid)) {
                                if (5 == typem) {
                                    ConfigUtil.KS_VIDEO_ID = ad_posid;
                                } else if (12 == typem) {
                                    ConfigUtil.KS_Express_ID = ad_posid;
                                } else if (1 == typem) {
                                    ConfigUtil.KS_Interaction_ID= ad_posid;
                                } else if (4 == typem) {
                                    ConfigUtil.KS_SPLASH_ID= ad_posid;
                                }
                            }
                        }
                        if (StringUtilMy.stringAvalable(appid)) {
                            ConfigUtil.KS_APPID = appid;
                        }
                        LogUtil.e("快手的===" + ConfigUtil.KS_APPID + "    " + ConfigUtil.KS_VIDEO_ID);
                        // Unlike platforms 3 and 4, initKSSDK runs on every config that reaches
                        // here while KS_APPID is set, including an app id kept from an earlier
                        // config when this entry's is empty.
                        if(StringUtilMy.stringAvalable(ConfigUtil.KS_APPID)){
                            SceneUtil.initKSSDK(context.getApplicationContext(), ConfigUtil.KS_APPID);
                        }
                    } else {
                        LogUtil.e("ks pos null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("ks pos Exception");
                }
            } else if (9 == id) {
                try {
                    String appid = "";
                    if (ad_types != null && ad_types.size() > 0) {
                        for (int j = 0; j < ad_types.size(); j++) {
                            AdsBean.Ad_type ad_type = ad_types.get(j);
                            appid = ad_type.getApp_id();
                            int typem = ad_type.getAd_type();
                            String ad_posid = ad_type.getAd_posid();
                            if (StringUtilMy.stringAvalable(ad_posid)) {
                                // Platform 9 has only video (5) and interaction (1) fields; other
                                // types are ignored here.
                                if (5 == typem) {
                                    ConfigUtil.YKY_VIDEO_ID = ad_posid;
                                } else if (1 == typem) {
                                    ConfigUtil.YKY_Interaction_ID= ad_posid;
                                }
                            }
                        }
                        if (StringUtilMy.stringAvalable(appid)) {
                            try {
                                final String finalAppId = appid;
                                // SDK 需在主线程初始化
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SceneUtil.initYouKYSDK(context.getApplicationContext(), finalAppId);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ConfigUtil.YKY_APPID = appid;
                        }
                        LogUtil.e("游可盈的===" + ConfigUtil.YKY_APPID + "    " + ConfigUtil.YKY_VIDEO_ID);
                    } else {
                        LogUtil.e("ylb pos null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("yky pos Exception");
                }
            } else if (1000 == id) {
                //唤醒
                try {
                    if (ad_types != null && ad_types.size() > 0) {
                        // Only the first entry is read; its ad_posid carries the wake channel id
                        // as decimal text, so "25" becomes 25, and non-numeric text throws
                        // NumberFormatException, which is caught and leaves wakeChannelId
                        // unchanged.
                        AdsBean.Ad_type adType = ad_types.get(0);
                        String channId = adType.getAd_posid();
                        if (StringUtilMy.stringAvalable(channId)) {
                            ConfigUtil.wakeChannelId = Integer.parseInt(channId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
