package com.lanvetia.jupaoapp.ui.login;

import static org.junit.Assert.assertEquals;

import com.lanvetia.jupaoapp.AppHost;
import com.lanvetia.jupaoapp.WeChatHost;
import com.lanvetia.jupaoapp.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * From the launcher: WeChat login of a new WeChat account goes on to bind a phone with an SMS
     * code and lands on the home tabs; once bound, the WeChat login goes straight home.
     */
    @Test
    public void wechatLoginBindsPhoneThenGoesHome() {
        String phone = "13912340015";
        AppHost app = AppHost.launch();
        WeChatHost.signIn(app.tap("iv_wechat"), true);
        assertEquals(BindPhoneActivity.class, app.current().getClass());

        app.type("et_phone", phone).tap("getCode").type("et_code", AppHost.backend().lastSmsCode(phone)).tap("tv_submit");
        assertEquals(HomeActivity.class, app.current().getClass());

        app.tap("iv_close").tap("我的").tap("image_set").tap("tv_logout").tap("tv_sure");
        WeChatHost.signIn(app.tap("iv_wechat"), true);
        assertEquals(HomeActivity.class, app.current().getClass());
    }
}
