/*
 * Drives seed users through the assets and withdrawal screens, then checks the texts, the toasts,
 * the user's stored money and the withdrawals table. A withdrawal goes from the amount field
 * through the trade-password keypad to the server, and its refusals come both from the app and
 * from the server.
 */
package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvetia.jupaoapp.ui.we.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendState;

/** The wallet jobs from the app's start: the assets with their logs, and a withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * The server keeps money as a number, so tests compare it with a double, while a withdrawal
     * row holds its amount as a string.
     */
    private static Object money(String phone) {
        return BackendState.user(AppHost.backend(), phone).get("money");
    }

    @Test
    public void assetsShowTheBalancesAndTheirLogs() {
        AppHost app = LoggedIn.as("13800000002").tap("我的").tap("ll_money_profit");
        assertTrue(app.texts(), app.texts().contains("60.00"));
        app.tap("钻石");
        assertTrue(app.texts(), app.texts().contains("可用钻石：800"));
        app.tap("动力值");
        assertTrue(app.texts(), app.texts().contains("任务算力：成长任务"));
    }

    @Test
    public void withdrawRefusesMoreThanTheBalanceThenSendsAnAmount() {
        // Typing 300 alone raises the over-limit toast, before any submit tap.
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("ll_money_profit").tap("tv_withdraw")
                .type("et_money", "300");
        assertEquals("输入的金额超过可提现金额", ShadowToast.getTextOfLatestToast());
        // The hint "(金额)" only shows on an empty field, so the over-limit amount was cleared.
        assertTrue(app.texts(), app.texts().contains("(金额)")); // the field stays empty

        app.type("et_money", "120").tap("tv_withdraw");
        LoggedIn.keypad(app, "123456");
        assertTrue(app.texts(), app.texts().contains("提现申请提交成功，等待工作人员处理"));
        // 80.0 is the balance less the 120 requested, so the money leaves the balance as soon as
        // the request is accepted.
        assertEquals(80.0, money("13800000001"));
        Map<String, Object> request = BackendState.table(AppHost.backend(), "withdrawals").get(0);
        assertEquals("120.00", request.get("money"));
        // The account was never typed here, so the server fills in the one stored for the user.
        assertEquals("zhangming@example.com", request.get("account"));

        app.tap("tv_sub");
        assertTrue(app.texts(), app.texts().contains("80.00"));
        assertTrue(app.texts(), app.texts().contains("提现"));
    }

    /** Refused: an amount under the minimum (by the app), a wrong trade password (by the server). */
    @Test
    public void withdrawRefusesAnAmountUnderTheMinimumAndAWrongPassword() {
        // 49.99 is one cent under the 50 minimum, and the app refuses it without asking for the
        // password.
        AppHost app = LoggedIn.as("13800000002").tap("我的").tap("ll_money_profit").tap("tv_withdraw")
                .type("et_money", "49.99").tap("tv_withdraw");
        assertEquals("提现金额不能小于50元", ShadowToast.getTextOfLatestToast());

        app.type("et_money", "50").tap("tv_withdraw");
        LoggedIn.keypad(app, "111111");
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(WithdrawActivity.class, app.current().getClass());
        // After the wrong password the balance is still 60.0, the same amount the assets test
        // shows.
        assertEquals(60.0, money("13800000002"));
    }
}
