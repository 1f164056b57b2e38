package com.lanvetia.jupaoapp;

import com.lanvetia.jupaoapp.utils.AppManager;
import com.lanvetia.jupaoapp.utils.SharePreUtil;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from the launcher and logs a user in by SMS code through the app's own login
 * screens, as the first job does (seed users 13800000001 and 13800000002, trade password 123456,
 * real-name verified).
 */
public final class LoggedIn {

    private LoggedIn() {
    }

    /**
     * The app started with no user stored, as after a log-out: the app keeps its preferences and
     * its open screens in static fields, which outlive a test, so they are cleared first.
     */
    public static AppHost loggedOut() {
        SharePreUtil.clearData(RuntimeEnvironment.getApplication());
        AppManager.getAppManager().AppExit();
        return AppHost.launch();
    }

    /** Logged in on the home tabs, with the notice pop-up that opens there still showing. */
    public static AppHost withNotice(String phone) {
        return loggedOut().tap("其他方式登录").tap("验证码登录").type("et_phone", phone)
                .tap("getCode").type("et_code", AppHost.backend().lastSmsCode(phone)).tap("tv_submit");
    }

    /** Logged in on the home tabs, the notice pop-up closed. */
    public static AppHost as(String phone) {
        return withNotice(phone).tap("iv_close");
    }

    /** A new user registered with phone and SMS code, on the home tabs, the notice pop-up closed. */
    public static AppHost registered(String phone) {
        return loggedOut().tap("手机号注册").type("et_phone", phone).tap("getCode")
                .type("et_code", AppHost.backend().lastSmsCode(phone)).tap("tv_submit").tap("iv_close");
    }

    /** Enters digits on the pay-password keypad that shows over the screen. */
    public static AppHost keypad(AppHost app, String digits) {
        for (char c : digits.toCharArray()) {
            app.tap(String.valueOf(c));
        }
        return app;
    }
}
