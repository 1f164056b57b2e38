package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvetia.jupaoapp.ui.login.LoginActivity;
import com.lanvetia.jupaoapp.ui.main.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One-key sign-in from the launcher with the device's number: register with it, log out, log in
 * with it as the same user, through the org.ox SDK, its server and the carrier stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyJobTest {

    @After
    public void noSim() {
        System.clearProperty("app.phone");
    }

    @Test
    public void registerThenLogInWithTheDevicesNumber() {
        System.setProperty("app.phone", "13100000007");
        AppHost app = AppHost.launch();

        app.tap("本机号码一键注册");
        assertTrue(app.texts().contains("131****0007"));
        app.tap("umcsdk_service_checkbox").tap("umcsdk_login_btn_lay");
        assertEquals(HomeActivity.class, app.current().getClass());

        app.tap("iv_close").tap("我的").tap("image_set").tap("tv_logout").tap("tv_sure");
        assertEquals(LoginActivity.class, app.current().getClass());

        app.tap("本机号码一键登录").tap("umcsdk_service_checkbox").tap("umcsdk_login_btn_lay");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertTrue(app.tap("iv_close").tap("我的").texts().contains("跑友0007"));
    }
}
