/*
 * Drives the home, challenge and 娱乐 tabs end to end: each test logs a seed user in through
 * LoggedIn, then taps, types and scrolls through AppHost. Results are checked four ways: in the
 * screen text that AppHost.texts() gathers, in views looked up by id, in the latest toast, or in
 * the user record that BackendState reads from the backend. Where an action changes a count or
 * balance, the test first reads the value, then acts, then asserts the change. Keeping to changes
 * means a repeat on the same user still holds.
 */
package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.lanvetia.jupaoapp.ui.we.GameActivity;
import com.lanvetia.jupaoapp.ui.we.GameWebViewActivity;
import com.lanvetia.jupaoapp.ui.we.MissionCenterActivity;
import com.lanvetia.jupaoapp.ui.we.NewsDetailsActivity;
import com.peldevo.scenemodule.activity.MyGoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendState;

/**
 * The jobs of the home tab, the challenge tab and the 娱乐 (task centre) tab, each from the start
 * through the app's screens, against the backend replacement. The backend lives as long as this
 * JVM, so each job reads its result against what the screen showed before it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Phones of the two seed users that LoggedIn logs in by SMS code.
     */
    private static final String ONE = "13800000001";
    private static final String TWO = "13800000002";

    /** The first number after this label on the screen. */
    private static int number(AppHost app, String label) {
        // The label is quoted so characters such as the full-width bracket in "报名人数（" match
        // literally; \D* skips to the first digit run. For example, "今日金币: 120" gives 120. If the
        // label is absent, the assertion fails and reports the whole screen text.
        Matcher m = Pattern.compile(Pattern.quote(label) + "\\D*(\\d+)").matcher(app.texts());
        assertTrue(app.texts(), m.find());
        return Integer.parseInt(m.group(1));
    }

    private static String text(AppHost app, int id) {
        // The id must be a TextView on the current screen, or the cast or the lookup throws.
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    @Test
    public void noticePopUpOpensItsArticle() {
        AppHost app = LoggedIn.withNotice(ONE);
        // The pop-up's title is the single line between the over-the-screen marker and its 详情
        // button. It is kept so that the article page can be checked for the same title.
        Matcher notice = Pattern.compile("\\[over the screen\\]\n(.+)\n详情").matcher(app.texts());
        assertTrue(app.texts(), notice.find());
        app.tap("详情");
        assertEquals(NewsDetailsActivity.class, app.current().getClass());
        assertTrue(app.texts(), app.texts().contains("消息详情\n" + notice.group(1) + "\n"));
    }

    @Test
    public void nationalRankingListsTheUsersMostDiamondsFirst() {
        String texts = LoggedIn.as(ONE).tap("更多 >").texts();
        // Only the order is checked: the header, the back label, the first name, a decimal count,
        // then the second name.
        assertTrue(texts, Pattern.compile("全国排行榜\n返回\n晨跑达人\n[\\d.]+\n健步如飞\n").matcher(texts).find());
    }

    @Test
    public void pickedCityShowsOnTheHomeTab() {
        AppHost app = LoggedIn.as(ONE).tap("选择城市").tap("天津");
        assertEquals("天津", text(app, R.id.tv_city));
    }

    @Test
    public void challengeSignUpCountsTheUserForTomorrow() {
        AppHost app = LoggedIn.as(TWO).tap("挑战");
        // The sign-up count is read first, so the assertion holds however many earlier sign-ups
        // the backend kept.
        int before = number(app, "报名人数（");
        app.waitSeconds(2).tap("看视频报名").waitSeconds(2);
        assertTrue(app.texts(), app.texts().contains("已报名"));
        assertEquals(before + 1, number(app, "报名人数（"));
    }

    /** The paid challenge asks for the trade password; a wrong one is refused and nothing is paid. */
    @Test
    public void paidChallengeRefusesAWrongTradePassword() {
        AppHost app = LoggedIn.as(ONE).tap("挑战").scroll("recycler_view", 1).tap("10000")
                .waitSeconds(2).tap("看视频报名").waitSeconds(2).tap("btn_sure");
        // 654321 is not the seed users' trade password 123456, so the payment is refused. The
        // sign-up button staying on screen shows that nothing changed.
        LoggedIn.keypad(app, "654321");
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts(), app.texts().contains("看视频报名"));
    }

    @Test
    public void dailySignInAddsTheDaysExperience() {
        AppHost app = LoggedIn.as(TWO).tap("每日签到");
        // tv_exp holds a plain integer. Leaving and reopening the page must show it one higher,
        // for example 5 to "6", and must not repeat the success line.
        int before = Integer.parseInt(text(app, R.id.tv_exp));
        assertTrue(app.texts(), app.texts().contains("今天签到成功"));
        assertTrue(app.texts(), app.texts().contains("获得+1经验值!"));
        app.tap("img_default_return").tap("每日签到");
        assertEquals(String.valueOf(before + 1), text(app, R.id.tv_exp));
        assertFalse(app.texts(), app.texts().contains("今天签到成功"));
    }

    @Test
    public void dailyMoneyCountsAWatchedVideo() {
        // The backend keeps money as a Double. The reward is checked to within 1e-9 because adding
        // 0.03 to a double is not exact.
        double money = (Double) BackendState.user(AppHost.backend(), ONE).get("money");
        AppHost app = LoggedIn.as(ONE).tap("每日签到");
        // The counter reads "done/10", and only the part before the slash is kept. For example,
        // "3/10" must become "4/10".
        int before = Integer.parseInt(text(app, R.id.tv_daily_money_count).split("/")[0]);
        // The two returns come back from the video and from the daily-money page. Reopening 每日签到
        // then reloads the counter.
        app.tap("tv_daily_money").tap("iv_go@1").tap("img_default_return").tap("img_default_return").tap("每日签到");
        assertEquals((before + 1) + "/10", text(app, R.id.tv_daily_money_count));
        assertEquals(money + 0.03, (Double) BackendState.user(AppHost.backend(), ONE).get("money"), 1e-9);
    }

    @Test
    public void guideListsTheQuestionsAndAnswers() {
        String texts = LoggedIn.as(ONE).tap("每日签到").tap("tv_study").texts();
        assertTrue(texts, texts.contains("新手指南\n百问百答"));
        assertTrue(texts, texts.contains("1、如何获得钻石？"));
        assertTrue(texts, texts.contains("2、如何提现？"));
    }

    /** Diamonds buy a task with the trade password; the mission centre then runs it. */
    @Test
    public void diamondsBuyATaskThatTheMissionCentreRuns() {
        // The backend keeps diamonds as a String. After the purchase it must hold the old value
        // less 100, written with two decimals; for example, "350.00" becomes "250.00".
        double diamond = Double.parseDouble((String) BackendState.user(AppHost.backend(), TWO).get("diamond"));
        AppHost app = LoggedIn.as(TWO).tap("我的").tap("ll_diamond").tap("tv_cszs")
                .scroll("recycler_view", 2).tap("兑换");
        LoggedIn.keypad(app, "123456");
        assertEquals(MissionCenterActivity.class, app.current().getClass());
        assertTrue(app.texts(), app.scroll("recycler_view", 1).texts().contains("初级任务"));
        assertEquals(String.format("%.2f", diamond - 100), BackendState.user(AppHost.backend(), TWO).get("diamond"));
    }

    /** The 娱乐 tab's sign-in gives the day's coins, which my coins then list. */
    @Test
    public void funTabSignInGivesTheDaysCoinsListedUnderMyCoins() {
        AppHost app = LoggedIn.as(TWO).tap("娱乐");
        int before = number(app, "今日金币:");
        app.tap("立即签到");
        assertEquals(before + 10, number(app, "今日金币:"));
        assertTrue(app.texts(), app.texts().contains("已连续签到1天"));
        // The top total is kept without its 金币 suffix. My coins must then show the same figure on
        // a line of its own.
        String total = text(app, R.id.tv_task_top_coin).replace("金币", "");
        app.tap("layout_top_goldall");
        assertEquals(MyGoldActivity.class, app.current().getClass());
        assertTrue(app.texts(), app.texts().contains(total + "\n"));
        assertTrue(app.texts(), app.texts().contains("+10金币"));
    }

    /** An exchange of the least coins the platform takes leaves the rest and lists the exchange. */
    @Test
    public void coinExchangeTakesTheCoins() {
        AppHost app = LoggedIn.as(ONE).tap("娱乐");
        // After the exchange, the page must open with the balance less 1000. For example, 5000
        // becomes "4000" on the line after 返回.
        int before = Integer.parseInt(text(app, R.id.tv_task_top_coin).replace("金币", ""));
        app.tap("tv_amount_num").type("edit_coin_exchange", "1000").tap("btn_exchange_confirm");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        String texts = app.texts();
        assertTrue(texts, texts.startsWith("[GoldExchangeAct]\n返回\n" + (before - 1000) + "\n"));
        assertTrue(texts, texts.contains("查看更多\n1000\n0.10\n"));
    }

    @Test
    public void coinTaskPaysForAWatchedVideo() {
        AppHost app = LoggedIn.as(ONE).tap("娱乐");
        int before = number(app, "今日金币:");
        // The task centre's third play button is the coin task. The test expects a 50-coin bonus
        // and today's coins to rise by the same 50.
        app.tap("btn_play@2");
        assertTrue(app.texts(), app.texts().contains("额外获得 50金币"));
        assertEquals(before + 50, number(app, "今日金币:"));
    }

    @Test
    public void idiomGameCountsARightAnswer() {
        // The idiom game's answer button labelled 如 is expected to be right, so the running count
        // starts at 1.
        AppHost app = LoggedIn.as(ONE).tap("娱乐").tap("btn_play@1").tap("如");
        assertTrue(app.texts(), app.texts().contains("回答正确"));
        assertTrue(app.texts(), app.texts().contains("累计答对：1题"));
    }

    /** Games need storage and location: refused, a toast; allowed, the game page opens. */
    @Test
    public void gamesOpenOnceTheirPermissionsAreAllowed() {
        AppHost app = LoggedIn.as(ONE).tap("玩游戏").tap("iv_games");
        assertEquals(GameActivity.class, app.current().getClass());
        assertEquals("相关权限未开启", ShadowToast.getTextOfLatestToast());
        // Before the grant, the tap leaves the app on GameActivity with a toast. After all three
        // permissions are granted, the same tap opens the web page, whose last loaded URL is
        // checked.
        app.grant("WRITE_EXTERNAL_STORAGE", "READ_EXTERNAL_STORAGE", "ACCESS_COARSE_LOCATION").tap("iv_games");
        assertEquals(GameWebViewActivity.class, app.current().getClass());
        WebView web = app.current().findViewById(R.id.web_view);
        assertEquals("http://www.app.example/game.html", shadowOf(web).getLastLoadedUrl());
    }
}
