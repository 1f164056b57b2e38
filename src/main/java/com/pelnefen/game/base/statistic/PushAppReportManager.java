/*
 * Reports push-app download, install and open events in the same IntegralTaskLog format and to the
 * same statistics endpoint as IntegralTaskReportManager. Each wrapper takes its event code from
 * StatisticEvent and passes adFrom 4, with integralwallFrom and errNo fixed at 0, into
 * sendIntegralTask. That method also copies the info's app ID into benefits_task. sendReportLog
 * then traces and sends the JSON, and none of these wrappers supplies a callback.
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

public class PushAppReportManager {

    public final static String TAG = "PushAppReportManager";

    /**
     * 开始下载 报送数据
     * @param integralWallInfo 游戏相关数据
     */
    public static void sendDownloadStart(final Context context, String ckey, String gameId, int integralwallType,
                                         IntegralWallInfo integralWallInfo) {
        // Unlike the integral-wall reporter, these wrappers take no from or error argument; both
        // are sent as 0.
        sendIntegralTask(context, StatisticEvent.LETO_PUSH_APP_DOWNLOAD_START.getValue(), ckey,
                gameId, 4, integralwallType, integralWallInfo, 0, 0);
    }


    /**
     * 下载成功 报送数据
     * @param integralWallInfo 游戏相关数据
     */
    public static void sendDownloadSucceed(final Context context, String ckey, String gameId, int integralwallType,
                                           IntegralWallInfo integralWallInfo) {
        sendIntegralTask(context, StatisticEvent.LETO_PUSH_APP_DOWNLOAD_SUCCESS.getValue(), ckey,
                gameId, 4, integralwallType, integralWallInfo, 0, 0);
    }

    /**
     * 安装完成 报送数据
     * @param integralWallInfo 游戏相关数据
     */
    public static void sendInstallSucceed(final Context context, String ckey, String gameId, int integralwallType,
                                          IntegralWallInfo integralWallInfo) {
        sendIntegralTask(context, StatisticEvent.LETO_PUSH_APP_INSTALL_SUCCESS.getValue(), ckey,
                gameId, 4, integralwallType, integralWallInfo, 0, 0);
    }

    /**
     * 打开应用 报送数据
     * @param integralWallInfo 游戏相关数据
     */
    public static void sendOpenApp(final Context context, String ckey, String gameId, int integralwallType,
                                       IntegralWallInfo integralWallInfo) {
        sendIntegralTask(context, StatisticEvent.LETO_PUSH_APP_OPEN_APP.getValue(), ckey,
                gameId, 4, integralwallType, integralWallInfo, 0, 0);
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
        // A null info leaves both integralwall_info and benefits_task unset.
        if (integralWallInfo != null) {
            reportLog.setIntegralwall_info(integralWallInfo);
        }
        reportLog.setFail(errNo);

        // benefits_task is filled only in this class, not in IntegralTaskReportManager, and only
        // when info is present.
        if (integralWallInfo != null) {
            reportLog.setBenefits_task(integralWallInfo.getAppId());
        }

        sendReportLog(context, reportLog, null);
    }


    /**
     * 积分墙相关 报送数据
     */
    public static void sendReportLog(final Context context,final IntegralTaskLog reportLog,final StatisticCallBack callback) {
        // A null log is dropped without calling the callback.
        if(reportLog == null) {
            return;
        }
        // Failures while serializing or sending are swallowed and never reach the callback.
        try {
            LetoTrace.d(TAG, "report: " + new Gson().toJson(reportLog));
            HttpCallbackDecode<Object> decodeCallback = new HttpCallbackDecode<Object>(context,null) {

                @Override
                public void onFailure(String errCode, String errMsg) {
                    super.onFailure(errCode, errMsg);
                    // After the base class handles the failure, the callback gets "-1" rather than
                    // the server's own code.
                    if (callback != null)callback.onFail("-1",errMsg);
                }

                @Override
                public void onDataSuccess(Object data) {
                    if (callback != null) {
                        // The decoded data is discarded; success carries an empty string.
                        callback.onSuccess("");
                    }
                }

            };

            // The same JSON that was traced above is built again as the request body.
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(reportLog), false);

            HttpRequest.send(SdkApi.sendStatisticLog(),
                    httpParamsBuild.getHttpParams(), decodeCallback);



        } catch (Throwable e) {

        }
    }

    /**
     * A separate type from IntegralTaskReportManager.StatisticCallBack despite having the same
     * methods, so an implementation of one cannot be passed where the other is expected.
     */
    public interface StatisticCallBack{
        void onSuccess(String result);
        void onFail(String errCode, String errMsg);
    }
}
