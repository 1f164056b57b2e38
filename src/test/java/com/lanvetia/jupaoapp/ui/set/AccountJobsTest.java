package com.lanvetia.jupaoapp.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;

import com.lanvetia.jupaoapp.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of 我的 and its settings from the launcher, as the seed user: binding Alipay (a wrong name
 * and a wrong pay password are refused, then it binds) and sharing and saving the invite poster.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The seed user, logged in from the launcher (the app keeps the login between tests). */
    private static AppHost logIn() {
        AppHost app = AppHost.launch();
        if (app.current() instanceof com.lanvetia.jupaoapp.ui.login.LoginActivity) {
            String phone = "13800000001";
            app.tap("其他方式登录").tap("验证码登录").type("et_phone", phone).tap("getCode")
                    .type("et_code", AppHost.backend().lastSmsCode(phone)).tap("tv_submit").tap("iv_close");
        }
        return app.tap("我的");
    }

    private static AppHost payPassword(AppHost app, String digits) {
        for (char c : digits.toCharArray()) {
            app.tap(String.valueOf(c));
        }
        return app;
    }

    @Test
    public void bindAlipayRefusesWrongNameAndPasswordThenBinds() {
        AppHost app = logIn().tap("image_set").tap("ll_alipay");
        assertEquals(BindAlipayActivity.class, app.current().getClass());

        app.type("et_name", "王五").type("et_account", "zm@example.com").tap("tv_comfirm");
        payPassword(app, "123456");
        assertEquals("姓名与实名认证信息不一致", ShadowToast.getTextOfLatestToast());

        app.type("et_name", "张明").tap("tv_comfirm");
        payPassword(app, "654321");
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());

        app.tap("tv_comfirm");
        payPassword(app, "123456");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountSetActivity.class, app.current().getClass());
    }

    @Test
    public void invitePosterIsSharedAndSaved() {
        AppHost app = logIn().tap("ll_share");
        assertEquals(SharePosterActivity.class, app.current().getClass());

        // The poster is drawn to an image a second after the tap.
        app.tap("朋友").waitSeconds(1);
        assertFalse(app.texts().contains("分享中..."));

        app.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE).tap("保存").waitSeconds(1);
        assertEquals("已保存至相册!", ShadowToast.getTextOfLatestToast());
    }
}
