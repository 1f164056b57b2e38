/*
 * Sends task-center reports and fetches the user's gold balance. dailyReport and videoReport post
 * a type or scene code through OkNetUtils' base POST request: dailyReport passes success or
 * failure to an optional listener, and videoReport ignores the result. getMineGold makes a
 * blocking request on a new thread, choosing one of two signing schemes by the configured URL's
 * host. On code 0 it parses "data" into MineGoldBeanChannel and posts that to the caller's handler
 * as message what 0.
 */
package com.peldevo.taskcenter.util;

import android.content.Context;
import android.os.Handler;

import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.constant.Constants;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.listener.ReportCompletListener;
import com.peldevo.scenemodule.model.NormalCallBack;
import com.peldevo.scenemodule.util.GsonUtils;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.MD5Utils;
import com.peldevo.scenemodule.util.WebInfoUtil;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.taskcenter.model.MineGoldBeanChannel;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONObject;

/**
 * 登录工具类
 */
public class LoginUtil {

    /**
     * reportType is sent as the "type" form parameter. The listener may be null; on error the base
     * callback's onError runs before the listener hears of the failure.
     */
    public static void dailyReport(Context mContext, int reportType, final ReportCompletListener reportCompletListener) {
        PostRequest postRequest = (PostRequest) OkNetUtils.getBasePostRequest(mContext, "http://tasks.example/index.php/adreport/daily_active")
                .params("type", reportType);
        postRequest.execute(new NormalTypeCallback<NormalCallBack>(NormalCallBack.class)
        {
            @Override
            public void onSuccess(Response<NormalCallBack> response)
            {
                if (reportCompletListener != null) {
                    reportCompletListener.reportSuccess();
                }
            }

            @Override
            public void onError(Response<NormalCallBack> response)
            {
                super.onError(response);
                if (reportCompletListener != null) {
                    reportCompletListener.reportFail();
                }
            }
        });
    }


    /**
     * 上报事件
     *
     * @param mContext
     */
    public static void videoReport(Context mContext, int reportType) {
        // Fire-and-forget: reportType goes out as "scene", and both callbacks leave the outcome
        // unused apart from the base class's error handling.
        PostRequest postRequest = (PostRequest) OkNetUtils.getBasePostRequest(mContext, "http://tasks.example/index.php/adreport")
                .params("scene", reportType);
        postRequest.execute(new NormalTypeCallback<NormalCallBack>(NormalCallBack.class) {
            @Override
            public void onError(Response<NormalCallBack> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<NormalCallBack> response) {

            }
        });
    }


    /**
     * Does nothing if no gold URL is configured. Any failure ends with no message at all, so a
     * caller waiting on the handler only ever receives the success message. The URL is built by
     * appending "uid=" directly, so it assumes getGoldUrl already ends with its own query
     * separator.
     */
    public static void getMineGold(final Handler handler, final String uid) {

        if (StringUtilMy.stringAvalable(Constants.getGoldUrl)) {
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        String urlStr;
                        // The hosts are matched by substring anywhere in the configured URL.
                        if (Constants.getGoldUrl.contains("api-one.example") || Constants.getGoldUrl.contains("api-two.example")) {
                            // The signature is the MD5 of a fixed prefix followed by "uid=" and
                            // the uid.
                            String str = "<SIGN_SALT>uid=" + uid;
                            String signApp = MD5Utils.encode(str);
                            LogUtil.e("signatureValue="+signApp);
                            urlStr = Constants.getGoldUrl + "uid=" + uid + "&" + "signature=" + signApp;
                        } else {
                            // For other hosts the sign is MD5(channel_id + uid + MD5(channel_id));
                            // for example, channel "7" and uid "42" give MD5("742" + MD5("7")).
                            urlStr = Constants.getGoldUrl + "uid=" + uid;
                            urlStr += "&" + "channel_id=" + ConfigUtil.channel_id;
                            String encode = MD5Utils.encode(ConfigUtil.channel_id);
                            String sign = MD5Utils.encode(ConfigUtil.channel_id + uid + encode);
                            urlStr += "&" + "sign=" + sign;
                        }
                        LogUtil.e("url==" + urlStr);
                        if (StringUtilMy.stringAvalable(urlStr)) {
                            // Runs on this worker thread, so the request can block without holding
                            // up the caller.
                            String responseData = WebInfoUtil.getWebInfo(urlStr);
                            LogUtil.e("responseData==" + responseData);
                            if (StringUtilMy.stringAvalable(responseData)) {
                                JSONObject obj = new JSONObject(responseData);
                                int code = obj.optInt("code");
                                // optInt returns 0 when "code" is missing or not a number, so a
                                // response without a code is treated as success here.
                                if (code == 0) {
                                    String data = obj.optString("data");
                                    if (StringUtilMy.stringAvalable(data)) {
                                        MineGoldBeanChannel mGoldExchangeBack = GsonUtils.fromJson(data, MineGoldBeanChannel.class);
                                        if (mGoldExchangeBack != null) {
                                            if(handler != null) {
                                                // The message carries what 0 and the parsed bean,
                                                // and is delivered on the handler's own thread.
                                                handler.sendMessage(handler.obtainMessage(0, mGoldExchangeBack));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }catch (Exception e)
                    {
                        // Network, JSON and parsing errors are only printed; the handler is not
                        // told.
                        e.printStackTrace();
                    }

                }
            }.start();
        }
    }
}
