package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvetia.jupaoapp.ui.mall.lottery.MyLotteryActivity;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendState;

/**
 * The lottery and auction jobs from the app's start: the daily lottery (seed lottery 1, drawn at
 * two entrants, 5 diamonds each) up to the prize's address, and the deposit and bids of seed
 * auction 1 (at 500 diamonds, a step of 50, a deposit of 100).
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryAuctionJobsTest {

    /** Each test starts from the seed: the backend that the JVM keeps is stopped, and the next call starts a new one. */
    @Before
    public void seededBackend() {
        AppHost.reseed();
    }

    private static Map<String, Object> firstRow(String name) {
        return BackendState.table(AppHost.backend(), name).get(0);
    }

    private static Object diamond(String phone) {
        return BackendState.user(AppHost.backend(), phone).get("diamond");
    }

    /** Joins the lottery: its reward ad, the sign-up dialog, the trade password. */
    private static AppHost joinLottery(String phone, String password) {
        AppHost app = LoggedIn.as(phone).tap("每日抽奖").tap("智能手环 x\ufe0f1").tap("iv_join").tap("btn_sure");
        return LoggedIn.keypad(app, password);
    }

    /** Opens the auction and pays its deposit with this trade password; the first bid follows. */
    private static AppHost depositAndBid(String phone, String password) {
        AppHost app = LoggedIn.as(phone).tap("竞拍中心").tap("限量版跑鞋").tap("tv_bit").tap("btn_sure");
        return LoggedIn.keypad(app, password);
    }

    @Test
    public void dailyLotteryDrawsAtTwoEntrantsAndTheWinnerClaimsThePrize() {
        joinLottery("13800000001", "123456");
        AppHost app = joinLottery("13800000002", "123456");
        Map<String, Object> lottery = firstRow("lotteries");
        assertEquals("2", lottery.get("status"));
        assertEquals("995.00", diamond("13800000001"));
        assertEquals("795.00", diamond("13800000002"));
        List<?> winners = (List<?>) lottery.get("_winners");
        assertEquals(1, winners.size());
        String winner = winners.get(0).equals(10001) ? "13800000001" : "13800000002";
        String texts = app.texts();
        assertTrue(texts, texts.contains(winner.equals("13800000002") ? "恭喜，你已中奖" : "很遗憾！这次没中奖"));

        app = LoggedIn.as(winner).tap("我的").tap("ll_lottery").tap("已中奖");
        assertEquals(MyLotteryActivity.class, app.current().getClass());
        assertTrue(app.texts(), app.texts().contains("智能手环 x\ufe0f1\n已参与\n满2人开奖\n满2人开奖\n已开奖"));
        app.tap("智能手环 x\ufe0f1").tap("填写收货地址").tap("tv_add").type("et_name", "王芳").type("et_phone", winner)
                .tap("ll_address").tap("确定").type("et", "幸福路1号").tap("tv_add").tap("王芳");
        assertTrue(app.texts(), app.texts().contains("查看物流信息"));
        assertEquals(winners, lottery.get("_accepted"));
        Map<?, ?> express = (Map<?, ?>) lottery.get("_express" + winners.get(0));
        assertEquals("王芳", express.get("consignee"));
        assertTrue(express.toString(), express.get("address").toString().endsWith("幸福路1号"));
    }

    @Test
    public void auctionDepositThenBidsOfTwoUsersRaiseThePriceByItsStep() {
        depositAndBid("13800000002", "123456");
        Map<String, Object> auction = firstRow("auctions");
        assertEquals(550, auction.get("price"));
        assertEquals("700.00", diamond("13800000002"));

        AppHost app = depositAndBid("13800000001", "123456");
        assertEquals(600, auction.get("price"));
        assertEquals("900.00", diamond("13800000001"));
        assertEquals(2, ((List<?>) auction.get("_bids")).size());
        String texts = app.texts();
        assertTrue(texts, texts.contains("600\n2人出价\n出价人:晨跑达人"));
        assertTrue(texts, texts.contains("650\n出价")); // the next bid: one step up
    }

    /** The deposit's trade password goes in the request's body, out of its URL. */
    @Test
    public void auctionDepositKeepsThePasswordOutOfTheUrl() {
        List<String> urls = new ArrayList<>();
        AppHost app = LoggedIn.as("13800000001");
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build());
        LoggedIn.keypad(app.tap("竞拍中心").tap("限量版跑鞋").tap("tv_bit").tap("btn_sure"), "123456");
        assertTrue(urls.toString(), urls.stream().anyMatch(url -> url.contains("Auction/apply")));
        assertFalse(urls.toString(), urls.stream().anyMatch(url -> url.contains("123456")));
    }

    /** Refused: a wrong trade password (by the server), the current highest bidder's second bid (by the server), a bid lowered to under the step (by the app). */
    @Test
    public void auctionRefusesAWrongPasswordARepeatedTopBidAndABidUnderTheStep() {
        AppHost app = depositAndBid("13800000001", "111111");
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("1000.00", diamond("13800000001"));
        app.tap("▼").tap("tv_bit").tap("btn_sure");
        LoggedIn.keypad(app, "123456").tap("▼");
        Map<String, Object> auction = firstRow("auctions");
        assertEquals(550, auction.get("price"));

        app.tap("tv_bit");
        assertEquals("您已是最高出价者", ShadowToast.getTextOfLatestToast());
        assertEquals(550, auction.get("price"));
        app.tap("iv_sub");
        assertTrue(app.texts(), app.texts().contains("600\n出价"));
    }

    /** Refused: a wrong trade password leaves the user out of the lottery and the diamonds unspent. */
    @Test
    public void lotteryRefusesAWrongPassword() {
        AppHost app = joinLottery("13800000001", "111111");
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("1000.00", diamond("13800000001"));
        assertTrue(((List<?>) firstRow("lotteries").get("_joined")).isEmpty());
        assertTrue(app.texts(), app.texts().contains("已有 0 人参与，"));
    }
}
