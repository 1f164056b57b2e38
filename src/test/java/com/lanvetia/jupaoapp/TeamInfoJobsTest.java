package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lanvetia.jupaoapp.ui.we.AuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendState;

/** The team and info jobs from the app's start: team, inviter, levels, real name, messages, about. */
@RunWith(RobolectricTestRunner.class)
public class TeamInfoJobsTest {

    private static Map<String, Object> user(String phone) {
        return BackendState.user(AppHost.backend(), phone);
    }

    @Test
    public void myTeamCountsAndListsTheReferredUsers() {
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("ll_team");
        String texts = app.texts();
        assertTrue(texts, texts.contains("1/1"));
        assertTrue(texts, texts.contains("健步如飞"));
    }

    @Test
    public void inviterIsSetByItsCode() {
        AppHost app = LoggedIn.registered("13912340021").tap("我的").tap("tv_yaoqing")
                .type("et_number", "10002").tap("txt_default_sub").tap("tv_sure");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10002, ((Map<?, ?>) user("13912340021").get("leader")).get("user_id"));
        assertTrue(app.texts(), app.texts().contains("推荐人: 健步如飞"));
    }

    @Test
    public void membershipAndLevelPagesShowTheUsersStanding() {
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("fl_member");
        assertTrue(app.texts(), app.texts().contains("会员身份：新手"));
        app.back().tap("tv_level");
        String texts = app.texts();
        assertTrue(texts, texts.contains("当前会员等级：LV3"));
        assertTrue(texts, texts.contains("距离下一等级还需要1690经验值"));
    }

    @Test
    public void realNameIsSentAndStopsAtTheUnpaidFee() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost app = LoggedIn.registered("13912340022").tap("我的").tap("ll_authentication")
                .type("et_name", "王小明").type("et_card", "11010119900307123X").tap("tv_add").tap("cb_ali").tap("tv_pay");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthenticationActivity.class, app.current().getClass());
        assertEquals("王小明", user("13912340022").get("realname"));
        assertEquals("0", user("13912340022").get("is_auth"));
    }

    @Test
    public void messagesOpenAnArticle() {
        AppHost app = LoggedIn.as("13800000001").tap("img_default_image").tap("钻石交易规则更新");
        assertTrue(app.texts(), app.texts().contains("交易时间为每日8:00-23:00。"));
    }

    @Test
    public void aboutAndWelfarePoolShowTheServersPages() {
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("ll_about");
        assertTrue(app.texts(), app.texts().contains("service@example.com"));
        app.back().tap("ll_pool");
        assertTrue(app.texts(), app.texts().contains("山区儿童运动鞋捐赠"));
    }

    /** Refused: an empty inviter code (by the app), one's own downline as inviter (by the server). */
    @Test
    public void inviterRefusesAnEmptyCodeAndOnesOwnTeam() {
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("tv_yaoqing").tap("txt_default_sub");
        assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());
        app.type("et_number", "10002").tap("txt_default_sub").tap("tv_sure");
        assertEquals("不能绑定自己或自己的下级", ShadowToast.getTextOfLatestToast());
        assertEquals(null, user("13800000001").get("leader"));
    }
}
