package com.lanvetia.jupaoapp;

/**
 * Starts the app from the launcher and logs a user in by SMS code through the app's own login
 * screens, as the first job does (seed users 13800000001 and 13800000002, trade password 123456,
 * real-name verified).
 */
public final class LoggedIn {

    private LoggedIn() {
    }

    /** Logged in on the home tabs, with the notice pop-up that opens there still showing. */
    public static AppHost withNotice(String phone) {
        return AppHost.launch().tap("其他方式登录").tap("验证码登录").type("et_phone", phone)
                .tap("getCode").type("et_code", AppHost.backend().lastSmsCode(phone)).tap("tv_submit");
    }

    /** Logged in on the home tabs, the notice pop-up closed. */
    public static AppHost as(String phone) {
        return withNotice(phone).tap("iv_close");
    }
}
