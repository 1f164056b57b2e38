package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvetia.jupaoapp.ui.mall.lottery.MyLotteryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.BackendState;

/**
 * The daily lottery (two users join, it draws, the winner claims the prize with an address and
 * sees it under my lotteries) and the auction (a deposit, bids by two users), from the start
 * through the app's screens, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryAuctionJobsTest {

    private static final String ONE = "13800000001";
    private static final String TWO = "13800000002";
    private static final String PRIZE = "智能手环 x\ufe0f1";

    private static Map<String, Object> user(String phone) {
        return BackendState.user(AppHost.backend(), phone);
    }

    private static Map<String, Object> record(String table, String key, String id) {
        for (Map<String, Object> row : BackendState.table(AppHost.backend(), table)) {
            if (id.equals(String.valueOf(row.get(key)))) {
                return row;
            }
        }
        throw new AssertionError("no " + id + " in " + table);
    }

    private static AppHost joinLottery(String phone) {
        AppHost app = LoggedIn.as(phone).tap("每日抽奖").tap(PRIZE).tap("iv_join").tap("btn_sure");
        return LoggedIn.keypad(app, "123456");
    }

    /** The lottery for two draws when the second joins; the winner claims it with an address. */
    @Test
    public void lotteryDrawsForTwoAndTheWinnerClaimsThePrize() {
        String diamondBefore = String.valueOf(user(ONE).get("diamond"));
        joinLottery(ONE);
        assertEquals(String.format("%.2f", Double.parseDouble(diamondBefore) - 5), user(ONE).get("diamond"));
        joinLottery(TWO);
        Map<String, Object> lottery = record("lotteries", "lottery_id", "1");
        assertEquals("2", lottery.get("status"));
        List<?> winners = (List<?>) lottery.get("_winners");
        assertEquals(1, winners.size());
        String winner = String.valueOf(winners.get(0)).equals(String.valueOf(user(ONE).get("user_id"))) ? ONE : TWO;

        AppHost app = LoggedIn.as(winner).tap("每日抽奖").tap(PRIZE);
        assertTrue(app.texts(), app.texts().contains("恭喜，你已中奖"));
        MallJobsTest.addAddress(app.tap("填写收货地址"), "王五", winner);
        assertTrue(app.texts(), app.texts().contains("查看物流信息"));
        assertTrue(String.valueOf(lottery.get("_express" + winners.get(0))).contains("王五"));

        app.back().back().tap("我的").tap("ll_lottery");
        assertEquals(MyLotteryActivity.class, app.current().getClass());
        assertTrue(app.texts(), app.texts().contains(PRIZE));
    }

    /**
     * A bid needs a deposit first, which the first bid pays; the highest bidder may not bid again;
     * a second user outbids with the next step.
     */
    @Test
    public void auctionTakesADepositAndBidsFromTwoUsers() {
        String diamondBefore = String.valueOf(user(TWO).get("diamond"));
        AppHost app = LoggedIn.as(TWO).tap("竞拍中心").tap("限量版跑鞋").tap("出价").tap("btn_sure");
        LoggedIn.keypad(app, "123456");
        assertEquals(String.format("%.2f", Double.parseDouble(diamondBefore) - 100), user(TWO).get("diamond"));
        assertTrue(app.texts(), app.texts().contains("出价人:健步如飞"));
        app.tap("出价");
        assertEquals("您已是最高出价者", ShadowToast.getTextOfLatestToast());

        app = LoggedIn.as(ONE).tap("竞拍中心").tap("限量版跑鞋").tap("出价").tap("btn_sure");
        LoggedIn.keypad(app, "123456");
        assertTrue(app.texts(), app.texts().contains("出价人:晨跑达人"));
        assertEquals(600, ((Number) record("auctions", "auction_id", "1").get("price")).intValue());
        assertEquals(2, ((List<?>) record("auctions", "auction_id", "1").get("_bids")).size());
    }
}
