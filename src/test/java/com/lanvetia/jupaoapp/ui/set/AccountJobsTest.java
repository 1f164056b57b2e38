package com.lanvetia.jupaoapp.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.lanvetia.jupaoapp.AppHost;
import com.lanvetia.jupaoapp.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of 我的 and its settings from the launcher, as a seed user: binding Alipay (a wrong name
 * and a wrong pay password are refused, then it binds) and sharing and saving the invite poster.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void bindAlipayRefusesWrongNameAndPasswordThenBinds() {
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("image_set").tap("ll_alipay");
        assertEquals(BindAlipayActivity.class, app.current().getClass());

        app.type("et_name", "王五").type("et_account", "zm@example.com").tap("tv_comfirm");
        LoggedIn.keypad(app, "123456");
        assertEquals("姓名与实名认证信息不一致", ShadowToast.getTextOfLatestToast());

        app.type("et_name", "张明").tap("tv_comfirm");
        LoggedIn.keypad(app, "654321");
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());

        app.tap("tv_comfirm");
        LoggedIn.keypad(app, "123456");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountSetActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("zm@example.com"));
    }

    @Test
    public void invitePosterIsSharedAndSaved() {
        AppHost app = LoggedIn.as("13800000002").tap("我的").tap("ll_share");
        assertEquals(SharePosterActivity.class, app.current().getClass());

        // The poster is drawn to an image a second after the tap.
        app.tap("朋友").waitSeconds(1);
        assertFalse(app.texts().contains("分享中..."));

        app.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE).tap("保存").waitSeconds(1);
        assertEquals("已保存至相册!", ShadowToast.getTextOfLatestToast());
    }
}
