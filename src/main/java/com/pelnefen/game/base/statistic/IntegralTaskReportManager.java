/*
 * Reports integral-wall task events to the SDK statistics endpoint as IntegralTaskLog JSON. Each
 * public send method fixes an event code, which is stored in the log's login_type field. Most of
 * them go through sendIntegralTask, which fills in the channel, current user ID and task fields,
 * and then through sendReportLog, which traces and sends the record. Every wrapper passes a null
 * callback, so results and failures never reach callers.
 */
package com.pelnefen.game.base.statistic;

import android.content.Context;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.IntegralTaskLog;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;

import net.http.client.HttpRequest;

public class IntegralTaskReportManager {

    public final static String TAG = "IntegralTaskReportManager";

    /**
     * 积分墙任务加载 报送数据
     *
     * @param integralWallInfo 游戏相关数据，可空
     */
    public static void sendLoadedIntegralTask(final Context context, String ckey, String gameId, int integralwallType,
                                      IntegralWallInfo integralWallInfo, int integralwallFrom, int errNo) {
        // Only this wrapper forwards an error number. The other wrappers that use sendIntegralTask
        // pass 0, and all of them pass adFrom 4 with event codes 46 to 51.
        sendIntegralTask(context, 46, ckey,
                gameId, 4, integralwallType, integralWallInfo, integralwallFrom, errNo);
    }

    /**
     * 开始下载 报送数据
     * @param integralWallInfo 游戏相关数据
     */
    public static void sendDownloadStart(final Context context, String ckey, String gameId, int integralwallType,
                                         IntegralWallInfo integralWallInfo, int integralwallFrom) {
        sendIntegralTask(context, 47, ckey,
                gameId, 4, integralwallType, integralWallInfo, integralwallFrom, 0);
    }


    /**
     * 下载成功 报送数据
     * @param integralWallInfo 游戏相关数据
     */
    public static void sendDownloadSucceed(final Context context, String ckey, String gameId, int integralwallType,
                                           IntegralWallInfo integralWallInfo, int integralwallFrom) {
        sendIntegralTask(context, 48, ckey,
                gameId, 4, integralwallType, integralWallInfo, integralwallFrom, 0);
    }

    /**
     * 安装完成 报送数据
     * @param integralWallInfo 游戏相关数据
     */
    public static void sendInstallSucceed(final Context context, String ckey, String gameId, int integralwallType,
                                          IntegralWallInfo integralWallInfo, int integralwallFrom) {
        sendIntegralTask(context, 49, ckey,
                gameId, 4, integralwallType, integralWallInfo, integralwallFrom, 0);
    }

    /**
     * 打开应用 报送数据
     * @param integralWallInfo 游戏相关数据
     */
    public static void sendOpenApp(final Context context, String ckey, String gameId, int integralwallType,
                                       IntegralWallInfo integralWallInfo, int integralwallFrom) {
        sendIntegralTask(context, 50, ckey,
                gameId, 4, integralwallType, integralWallInfo, integralwallFrom, 0);
    }

    /**
     * 获取奖励 报送数据
     * @param integralWallInfo 游戏相关数据
     */
    public static void sendGetReward(final Context context, String ckey, String gameId, int integralwallType,
                                     IntegralWallInfo integralWallInfo, int integralwallFrom) {
        sendIntegralTask(context, 51, ckey,
                gameId, 4, integralwallType, integralWallInfo, integralwallFrom, 0);
    }


    /**
     * 视频点击 报送数据
     */
    public static void sendVideoClick(final Context context, String ckey, String gameId, int integralwallType) {
        // Built directly instead of through sendIntegralTask, so integralwall_from, ad_from, fail
        // and integralwall_info keep whatever defaults IntegralTaskLog has.
        IntegralTaskLog reportLog = new IntegralTaskLog();
        reportLog.setApp_id(BaseAppUtil.getChannelID(context));
        reportLog.setMobile(LoginManager.getUserId(context));
        reportLog.setCkey(ckey);
        reportLog.setGame_id(gameId);
        reportLog.setLogin_type(52);
        reportLog.setIntegralwall_type(integralwallType);
        sendReportLog(context, reportLog, null);
    }

    /**
     * 积分墙任务相关 报送数据
     */
    public static void sendIntegralTask(Context context,
                                int event,
                                String ckey, String gameId,
                                int adFrom,
                                int integralwallType,
                                IntegralWallInfo integralWallInfo,
                                int integralwallFrom,
                                int errNo) {

        IntegralTaskLog reportLog = new IntegralTaskLog();

        reportLog.setApp_id(BaseAppUtil.getChannelID(context));
        reportLog.setMobile(LoginManager.getUserId(context));
        reportLog.setCkey(ckey);
        reportLog.setGame_id(gameId);
        reportLog.setLogin_type(event);
        reportLog.setIntegralwall_type(integralwallType);
        reportLog.setIntegralwall_from(integralwallFrom);
        reportLog.setAd_from(adFrom);
        // A null info leaves the field unset rather than writing null into it.
        if (integralWallInfo != null) {
            reportLog.setIntegralwall_info(integralWallInfo);
        }
        reportLog.setFail(errNo);

        sendReportLog(context, reportLog, null);
    }


    /**
     * 积分墙相关 报送数据
     */
    public static void sendReportLog(final Context context,final IntegralTaskLog reportLog,final StatisticCallBack callback) {
        // A null log returns silently without calling the callback.
        if(reportLog == null) {
            return;
        }
        // Any Throwable while building or sending is swallowed, and the callback is not told about
        // it.
        try {
            // The log is serialized once for the debug trace and again below for the request body.
            LetoTrace.d(TAG, "report: " + new Gson().toJson(reportLog));
            HttpCallbackDecode<Object> decodeCallback = new HttpCallbackDecode<Object>(context,null) {

                @Override
                public void onFailure(String errCode, String errMsg) {
                    super.onFailure(errCode, errMsg);
                    // The base failure handling runs first, then the callback always receives
                    // "-1", whatever errCode the server returned.
                    if (callback != null)callback.onFail("-1",errMsg);
                }

                @Override
                public void onDataSuccess(Object data) {
                    if (callback != null) {
                        // The decoded payload is ignored; success is signalled with an empty
                        // string.
                        callback.onSuccess("");
                    }
                }

            };

            // The two-argument form with false is used here, unlike the single-argument form in
            // login; the same JSON string becomes the request parameters.
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(reportLog), false);

            HttpRequest.send(SdkApi.sendStatisticLog(),
                    httpParamsBuild.getHttpParams(), decodeCallback);



        } catch (Throwable e) {

        }
    }

    /**
     * Reports the outcome of one log; only sendReportLog calls it, and only when a non-null
     * callback is passed in.
     */
    public interface StatisticCallBack{
        void onSuccess(String result);
        void onFail(String errCode, String errMsg);
    }
}
