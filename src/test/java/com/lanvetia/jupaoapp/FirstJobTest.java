package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvetia.jupaoapp.ui.login.LoginActivity;
import com.lanvetia.jupaoapp.ui.login.LoginPageActivity;
import com.lanvetia.jupaoapp.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The first job from the launcher: register with phone and SMS code, log out, log in with phone
 * and SMS code (a wrong code is refused with the server's message), landing on the home tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstJobTest {

    @Test
    public void registerThenLogInWithSmsCode() {
        String phone = "13912340001";
        AppHost app = AppHost.launch();
        assertEquals(LoginActivity.class, app.current().getClass());

        app.tap("手机号注册").type("et_phone", phone).tap("getCode")
                .type("et_code", AppHost.backend().lastSmsCode(phone)).tap("tv_submit");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("娱乐"));

        app.tap("iv_close").tap("我的").tap("image_set").tap("tv_logout").tap("tv_sure");
        assertEquals(LoginActivity.class, app.current().getClass());

        app.tap("其他方式登录").tap("验证码登录").type("et_phone", phone).tap("getCode")
                .type("et_code", "000000").tap("tv_submit");
        assertEquals(LoginPageActivity.class, app.current().getClass());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        app.type("et_code", AppHost.backend().lastSmsCode(phone)).tap("tv_submit");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("首页"));
    }
}
