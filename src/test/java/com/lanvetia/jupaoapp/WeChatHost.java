package com.lanvetia.jupaoapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The host's WeChat, a plain stand-in for the WeChat app (a sign-in and billing service, not
 * rebuilt here), played with the served WeChat SDK's own classes. For the SDK it counts as
 * installed; each request the app sends to it is answered through the app's own entry screens
 * (.wxapi.WXEntryActivity, .wxapi.WXPayEntryActivity), as WeChat answers: a sign-in (SendAuth)
 * waits for the user to confirm it (an auth code of this device's WeChat account) or cancel it;
 * a payment (PayReq) answers not paid.
 */
public final class WeChatHost {

    static final String PACKAGE = "com.tencent.mm";
    /** The auth code of this device's WeChat account (the backend takes the code as the account). */
    static final String ACCOUNT_CODE = "host-wechat-user";
    private static Intent pendingSignIn;

    private WeChatHost() {
    }

    /** Installs WeChat as the SDK checks it: its package, signed as the SDK expects, and its pay entry. */
    static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature(sdkSignature())};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PACKAGE + ".PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        pendingSignIn = null;
    }

    /** The WeChat signature that the SDK checks installed WeChat against. */
    private static String sdkSignature() {
        try {
            Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes an intent the app started: true for a request to WeChat, which it answers (a payment)
     * or keeps for the user (a sign-in); false for any other intent.
     */
    static boolean receive(Intent intent) {
        if (intent.getComponent() == null || !PACKAGE.equals(intent.getComponent().getPackageName())) {
            return false;
        }
        int type = intent.getIntExtra("_wxapi_command_type", 0);
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            pendingSignIn = intent;
            System.out.println("[WeChat] sign-in asked by " + intent.getStringExtra(ConstantsAPI.APP_PACKAGE)
                    + ": step \"wechat confirm\" or \"wechat cancel\"");
        } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayReq req = new PayReq();
            req.fromBundle(intent.getExtras());
            PayResp resp = new PayResp();
            resp.prepayId = req.prepayId;
            resp.extData = req.extData;
            resp.transaction = req.transaction;
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            resp.errStr = "WeChat Pay is not available here";
            answer(intent, ".wxapi.WXPayEntryActivity", resp);
        } else {
            System.out.println("[WeChat] request " + type + " is not answered here");
        }
        return true;
    }

    /** The user confirms the waiting sign-in (WeChat answers an auth code) or cancels it; the app then settles. */
    public static AppHost signIn(AppHost app, boolean confirm) {
        if (pendingSignIn == null) {
            throw new IllegalStateException("no WeChat sign-in is waiting");
        }
        SendAuth.Req req = new SendAuth.Req(pendingSignIn.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = req.state;
        resp.errCode = confirm ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.code = confirm ? ACCOUNT_CODE : null;
        Intent request = pendingSignIn;
        pendingSignIn = null;
        answer(request, ".wxapi.WXEntryActivity", resp);
        return app.settle();
    }

    /** Sends the answer from WeChat's package to the asking app's entry screen, as the SDK's channel does. */
    private static void answer(Intent request, String entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getStringExtra(ConstantsAPI.APP_PACKAGE);
        args.targetClassName = args.targetPkgName + entry;
        args.content = request.getStringExtra(ConstantsAPI.CONTENT);
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        }, args);
    }
}
