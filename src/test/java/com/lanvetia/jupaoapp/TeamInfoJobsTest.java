/*
 * Runs the team, inviter, level, real-name, message, feedback and about screens through
 * Robolectric from a seed or newly registered user, then checks the rendered texts, the latest
 * toast and what the backend stored through BackendState. The class calls no reseed, and each test
 * that changes a user's record uses a newly registered number of its own.
 */
package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvetia.jupaoapp.ui.set.FeedbackListActivity;
import com.lanvetia.jupaoapp.ui.we.AuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendState;

/** The team and info jobs from the app's start: team, inviter, levels, real name, messages, about. */
@RunWith(RobolectricTestRunner.class)
public class TeamInfoJobsTest {

    /**
     * Looked up after the taps, so it shows what the server holds for that phone at that point.
     */
    private static Map<String, Object> user(String phone) {
        return BackendState.user(AppHost.backend(), phone);
    }

    @Test
    public void myTeamCountsAndListsTheReferredUsers() {
        // User 10002, shown as 健步如飞, is in this user's team, and the last test relies on that same
        // link to have the server refuse 10002 as this user's inviter.
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("ll_team");
        String texts = app.texts();
        assertTrue(texts, texts.contains("1/1"));
        assertTrue(texts, texts.contains("健步如飞"));
    }

    @Test
    public void inviterIsSetByItsCode() {
        // A newly registered user has no inviter yet; the code typed is the inviter's user id,
        // which the assertion below reads back as leader.user_id.
        AppHost app = LoggedIn.registered("13912340021").tap("我的").tap("tv_yaoqing")
                .type("et_number", "10002").tap("txt_default_sub").tap("tv_sure");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server stores the inviter as a nested map rather than a bare id.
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
        // CAMERA is granted before the screen opens; the fee is paid with Alipay (cb_ali), which
        // fails here.
        AppHost app = LoggedIn.registered("13912340022").grant("CAMERA").tap("我的").tap("ll_authentication")
                .type("et_name", "王小明").type("et_card", "11010119900307123X").tap("tv_add").tap("cb_ali").tap("tv_pay");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthenticationActivity.class, app.current().getClass());
        // The name is already stored even though the fee failed, while is_auth stays "0", so the
        // user is not yet verified.
        assertEquals("王小明", user("13912340022").get("realname"));
        assertEquals("0", user("13912340022").get("is_auth"));
    }

    @Test
    public void messagesOpenAnArticle() {
        AppHost app = LoggedIn.as("13800000001").tap("img_default_image").tap("钻石交易规则更新");
        assertTrue(app.texts(), app.texts().contains("交易时间为每日8:00-23:00。"));
    }

    @Test
    public void feedbackIsSentWithTwoPhotos() throws Exception {
        // Two 40x40 PNG files act as the album's photos; pick hands them to the picker before the
        // feedback screen asks for them.
        File dir = Files.createTempDirectory("photos").toFile();
        for (String name : new String[]{"a.png", "b.png"}) {
            ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
        }
        // btnCheck@1 and btnCheck@2 check the two pictures, and picture_tv_ok returns them to the
        // form before it is submitted.
        AppHost app = LoggedIn.as("13800000001").grant("READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE", "CAMERA")
                .pick(dir + "/a.png", dir + "/b.png").tap("我的").tap("ll_feedback").tap("img_default_image")
                .type("et_content", "排行榜刷新慢").tap("ll_first").tap("tv_photo_album")
                .tap("btnCheck@1").tap("btnCheck@2").tap("picture_tv_ok").tap("tv_submit");
        // Takes the first stored feedback row, whose photo list must hold both pictures.
        Map<String, Object> sent = BackendState.table(AppHost.backend(), "feedback").get(0);
        assertEquals("排行榜刷新慢", sent.get("content"));
        assertEquals(2, ((List<?>) sent.get("photo")).size());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(FeedbackListActivity.class, app.current().getClass());
    }

    /** Text pasted over the 200 characters allowed, the cursor at its start, is cut back to 200. */
    @Test
    public void feedbackTextIsCutTo200Characters() {
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("ll_feedback").tap("img_default_image")
                .type("et_content", "慢".repeat(205));
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        // The trailing newline proves the field ends at 200, and the next check rules out 201.
        assertTrue(app.texts(), app.texts().contains("慢".repeat(200) + "\n"));
        assertFalse(app.texts().contains("慢".repeat(201)));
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
        // The confirm button is tapped while et_number is still empty, so the app refuses the code
        // itself.
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("tv_yaoqing").tap("txt_default_sub");
        assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());
        app.type("et_number", "10002").tap("txt_default_sub").tap("tv_sure");
        assertEquals("不能绑定自己或自己的下级", ShadowToast.getTextOfLatestToast());
        // The refused binding stores nothing, so leader stays null.
        assertEquals(null, user("13800000001").get("leader"));
    }
}
