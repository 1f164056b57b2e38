/*
 * Builds the WeChat API object on first use with the application context and the app id, registers
 * the app with it at that point, and hands out the same object on every later call. Payment
 * requests go out through it.
 */
package com.lanvetia.jupaoapp.wxapi;

import com.lanvetia.jupaoapp.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's one WeChat API handle (registered once), used for payment and sharing.
 */
public class WXpayUtils {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static IWXAPI iwxapi;

    public static IWXAPI getWXAPI() {
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(Utils.getApp(), APP_ID, true);
            iwxapi.registerApp(APP_ID);
        }
        return iwxapi;
    }

    public static void Pay(PayReq req) {
        getWXAPI().sendReq(req);
    }
}
