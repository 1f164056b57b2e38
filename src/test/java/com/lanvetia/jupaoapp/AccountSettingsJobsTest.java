/*
 * Robolectric tests that drive the app's account and settings screens against the backend AppHost
 * starts once per JVM. Each one checks the outcome both in the UI (latest toast, current activity
 * class, visible texts) and in backend state through BackendState.user. tap takes view id names or
 * visible text, type fills an EditText, and each step settles the app before returning. Because
 * backend state lasts across tests, the tests that change a user either use their own number or
 * compare against a value read at their start.
 */
package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvetia.jupaoapp.ui.login.LoginActivity;
import com.lanvetia.jupaoapp.ui.set.AccountRemoveActivity;
import com.lanvetia.jupaoapp.ui.set.AccountSetActivity;
import com.lanvetia.jupaoapp.ui.set.ChangePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.BackendState;

/** The account and settings jobs from the app's start, each logged in through its screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsJobsTest {

    private static String paypwd(String phone) {
        // Reads the stored pay password of this number; a deleted user makes get fail on null.
        return (String) BackendState.user(AppHost.backend(), phone).get("paypwd");
    }

    @Test
    public void deleteAccountRefusesAWrongPayPasswordThenRemovesIt() {
        AppHost app = LoggedIn.as("13800000002").tap("我的").tap("image_set").tap("ll_remove_account")
                .type("et_account", "13800000002").tap("tv_comfirm");
        // The wrong password is refused with a toast, and the app stays on the removal screen.
        LoggedIn.keypad(app, "000000");
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountRemoveActivity.class, app.current().getClass());

        // With the password the seed user has, the account is deleted: the app returns to login
        // and the backend no longer has the number.
        LoggedIn.keypad(app, "123456");
        assertEquals(LoginActivity.class, app.current().getClass());
        assertNull(BackendState.user(AppHost.backend(), "13800000002"));
    }

    @Test
    public void tradePasswordIsChangedWithAnSmsCode() {
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("image_set").tap("ll_password").tap("getCode");
        // No confirm tap follows: entering the matching second password is enough for the app to
        // submit the change.
        app.type("txt_pin_entry", AppHost.backend().lastSmsCode("13800000001"))
                .type("txt_pin_password", "654321").type("txt_tow_password", "654321");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountSetActivity.class, app.current().getClass());
        // The backend stores the new password as entered.
        assertEquals("654321", paypwd("13800000001"));
    }

    @Test
    public void nicknameIsSavedAndShownOnMyPage() {
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("image_top").tap("ll_name")
                .type("et_name", "夜跑者").tap("txt_default_sub");
        assertEquals("夜跑者", BackendState.user(AppHost.backend(), "13800000001").get("nickname"));
        app.back();
        assertTrue(app.texts(), app.texts().contains("夜跑者"));
    }

    @Test
    public void boundPhoneIsChangedAfterTheOldOneIsVerified() {
        // A number registered for this test is used, so the seed users keep their numbers.
        String phone = "13912340018", next = "13912340019";
        AppHost app = LoggedIn.registered(phone).tap("我的").tap("image_set").tap("ll_bind_phone").tap("getCode");
        // The old number is verified with its own SMS code before a code is requested for the new
        // one.
        app.type("txt_pin_entry", AppHost.backend().lastSmsCode(phone));
        app.type("et_phone", next).tap("getNewsCode");
        app.type("txt_news_entry", AppHost.backend().lastSmsCode(next));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Afterwards the old number has no user, and the user is found under the new one.
        assertNull(BackendState.user(AppHost.backend(), phone));
        assertEquals(next, BackendState.user(AppHost.backend(), next).get("mobile"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        AppHost app = LoggedIn.as("13800000001");
        // A 4096-byte file in the cache folder means the settings screen shows a size other than
        // 0K; "\n0K\n" matches only a whole line of texts().
        Files.write(new File(app.current().getCacheDir(), "pictures.bin").toPath(), new byte[4096]);
        app.tap("我的").tap("image_set");
        assertFalse(app.texts(), app.texts().contains("\n0K\n"));
        // tv_sure confirms clearing in the dialog that ll_clear opens.
        app.tap("ll_clear").tap("tv_sure");
        assertEquals(0, app.current().getCacheDir().list().length);
        assertTrue(app.texts(), app.texts().contains("\n0K\n"));
    }

    /** Refused input: an empty account to delete, and a trade password confirmed differently. */
    @Test
    public void refusedInputsShowTheirMessages() {
        // Read at the start because an earlier test in this JVM may already have changed this
        // user's password.
        String before = paypwd("13800000001");
        // Confirming with the account field empty only gives a toast.
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("image_set").tap("ll_remove_account").tap("tv_comfirm");
        assertEquals("请输入注销账号", ShadowToast.getTextOfLatestToast());

        // back returns to the settings screen, where the password change starts.
        app.back().tap("ll_password").tap("getCode");
        app.type("txt_pin_entry", AppHost.backend().lastSmsCode("13800000001"))
                .type("txt_pin_password", "111111").type("txt_tow_password", "222222");
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        assertEquals(ChangePasswordActivity.class, app.current().getClass());
        // Mismatched passwords keep the app on the change screen and leave the stored password as
        // it was.
        assertEquals(before, paypwd("13800000001"));
    }
}
