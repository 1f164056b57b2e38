package com.peldevo.scenemodule;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.listener.SyncCompleteListener;
import com.peldevo.scenemodule.model.GDTInfo;
import com.peldevo.scenemodule.util.SigninUtil;
import com.peldevo.taskcenter.util.StrategyConNew;
import com.peldevo.walkadsdk.adutil.AdInitUtil;
import com.peldevo.walkadsdk.adutil.TTAdManagerHolder;
import com.qq.e.comm.managers.GDTADManager;

/**
 * The scene module's entry for the host app and the strategy loaders: ad platform ids and
 * initialisation, the play modes, the account sync and the host's token.
 */
public class SceneUtil {

    public static void initGDTConfig(GDTInfo gdtInfo) {
        ConfigUtil.GDT_App_ID = gdtInfo.getGDT_Appid();
        ConfigUtil.GDT_VIDEO_ID = gdtInfo.getGDT_VideoId();
        ConfigUtil.GDT_Express_ID = gdtInfo.getGDT_ExpressId();
        ConfigUtil.GDT_Interaction_ID = gdtInfo.getGDT_InteractionId();
        ConfigUtil.GDT_SPLASH_ID = gdtInfo.getGDT_SplashId();
        ConfigUtil.GDT_ExpressVer2 = gdtInfo.isExpressVer2();
    }

    public static void initKSSDK(Context context, String appId) {
        ConfigUtil.KS_APPID = appId;
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .showNotification(true)
                .debug(false)
                .build());
    }

    public static void initKSSDK(Context context, String appId, String videoId) {
        ConfigUtil.KS_VIDEO_ID = videoId;
        initKSSDK(context, appId);
    }

    public static void initCSJAd(Context context, String appId) {
        TTAdManagerHolder.initTTAdSdk(context, appId);
    }

    public static void initGDTAd(Context context, String appId) {
        GDTADManager.getInstance().initWith(context, appId);
    }

    public static void initYouKYSDK(Context context, String appId) {
        ConfigUtil.YKY_APPID = appId;
        AdInitUtil.initYoukeying(context, appId);
    }

    /** The WN ("YLB") ad ids; its SDK is not in this tree, so only the ids are kept. */
    public static void initYLBSDK(Context context, String appId, String videoId) {
        ConfigUtil.YLB_APPID = appId;
        ConfigUtil.YLB_VIDEO_ID = videoId;
    }

    /** The play modes: the ad rotation starts from the module's own strategy. */
    public static void initSdkInApp(Context context) {
        StrategyConNew.initAdStrategy(context);
    }

    /** Links the host's account (channel id, user id) to the task platform's uid. */
    public static void syncAccount(Context context, String channelId, String channelUserId, String tokenCsj,
                                   SyncCompleteListener listener) {
        ConfigUtil.channel_id = channelId;
        ConfigUtil.channel_user_id = channelUserId;
        SigninUtil.signIn(context, channelId, channelUserId, tokenCsj, listener);
    }

    public static void setTokenValue(String token) {
        ConfigUtil.tokenJupao = token;
    }
}
