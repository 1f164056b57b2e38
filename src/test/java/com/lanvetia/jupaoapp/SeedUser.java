package com.lanvetia.jupaoapp;

/** The start of a seed user's job: from the launcher, log in with the SMS code, close the home notice. */
public final class SeedUser {
    public static final String PHONE = "13800000001";

    private SeedUser() {
    }

    public static AppHost logIn() {
        AppHost app = AppHost.launch().tap("其他方式登录").tap("验证码登录").type("et_phone", PHONE).tap("getCode");
        return app.type("et_code", AppHost.backend().lastSmsCode(PHONE)).tap("tv_submit").tap("iv_close");
    }
}
