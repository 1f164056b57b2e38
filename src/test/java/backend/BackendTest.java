/*
 * Runs the app's jobs over real HTTP against the backend replacement, checking its rules. Before
 * each test a fresh Backend starts on a free port, so no state carries over; after it, the backend
 * stops. call posts a form body to /api/ with the token in a header and parses the JSON reply; ok
 * wants code 1, and refused wants any other code plus a msg holding the given text. Tests look up
 * SMS codes and edit users directly on the backend object where HTTP alone can't reach the state
 * they need.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The rules the app's jobs rest on, through HTTP against the backend replacement. */
public class BackendTest {
    static final String A = "13800000001", B = "13800000002";   // seed users, trade password 123456
    Backend backend;

    /**
     * Port 0 lets the backend choose a free port, which call reads back through port().
     */
    @Before
    public void start() throws Exception { backend = Backend.start(0); }

    @After
    public void stop() { backend.stop(); }

    JsonObject call(String path, String token, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // kv alternates keys and values: "mobile","138…","scene","2" gives mobile=138…&scene=2.
        // Only values are URL-encoded, and an odd count throws.
        for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) { o.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        // A refusal still answers 200; only the JSON code tells success from failure.
        assertEquals(200, c.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) { return JsonParser.parseReader(in).getAsJsonObject(); }
    }

    JsonObject ok(String path, String token, String... kv) throws Exception {
        JsonObject r = call(path, token, kv);
        // The whole reply is the assert message, so a failure shows what the backend said.
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return r;
    }

    void refused(String msgPart, String path, String token, String... kv) throws Exception {
        JsonObject r = call(path, token, kv);
        assertNotEquals(r.toString(), 1, r.get("code").getAsInt());
        assertTrue(r.toString(), r.get("msg").getAsString().contains(msgPart));
    }

    /**
     * Scene 2 is the login code, which the first test shows is refused for unregistered numbers;
     * lastSmsCode reads the code the backend made.
     */
    JsonObject loginData(String mobile) throws Exception {
        ok("Sms/send", "", "mobile", mobile, "scene", "2");
        return ok("Account/login", "", "mobile", mobile, "code", backend.lastSmsCode(mobile)).getAsJsonObject("data");
    }

    String login(String mobile) throws Exception { return loginData(mobile).get("access_token").getAsString(); }

    double diamond(String token) throws Exception {
        return ok("User/getUserInfo", token).getAsJsonObject("data").get("diamond").getAsDouble();
    }

    /**
     * Adds a default address, then returns the id of the first address in the list.
     */
    String address(String token) throws Exception {
        ok("Address/addAddress", token, "consignee", "张明", "mobile", "13800000001", "province", "浙江省", "city", "杭州市", "district", "西湖区", "address", "文三路1号", "is_default", "1");
        return ok("Address/getAddressList", token).getAsJsonArray("data").get(0).getAsJsonObject().get("address_id").getAsString();
    }

    @Test
    public void registerAndLoginWithSmsCode() throws Exception {
        String phone = "13912345678";
        refused("未注册", "Sms/send", "", "mobile", phone, "scene", "2");
        ok("Sms/send", "", "mobile", phone, "scene", "1");
        // Picks a code that differs from the real one, whatever that is.
        refused("验证码错误", "Account/register", "", "mobile", phone, "code", "000000".equals(backend.lastSmsCode(phone)) ? "111111" : "000000");
        JsonObject reg = ok("Account/register", "", "mobile", phone, "code", backend.lastSmsCode(phone), "ref", "10001").getAsJsonObject("data");
        String token = reg.get("access_token").getAsString();
        assertEquals(phone, ok("User/getUserInfo", token).getAsJsonObject("data").get("mobile").getAsString());
        refused("登录", "User/getUserInfo", "nonsense");
        refused("已注册", "Sms/send", "", "mobile", phone, "scene", "1");
        JsonObject second = loginData(phone);
        refused("登录", "User/getUserInfo", token);    // a new login replaces the old token
        // The refresh gives a new access token, and the one from the second login then stops
        // working.
        String fresh = ok("Account/refreshToken", "", "refresh_token", second.get("refresh_token").getAsString()).getAsJsonObject("data").get("access_token").getAsString();
        assertEquals(phone, ok("User/getUserInfo", fresh).getAsJsonObject("data").get("mobile").getAsString());
        refused("登录", "User/getUserInfo", second.get("access_token").getAsString());
    }

    @Test
    public void balancePaymentNeedsTradePasswordAndBalance() throws Exception {
        String a = login(A);
        refused("交易密码错误", "Task/receive", a, "task_id", "4", "password", "654321");
        // A starts with 1000 diamonds; the wrong password above took none.
        assertEquals(1000, diamond(a), 0.001);
        ok("Task/receive", a, "task_id", "4", "password", "123456");
        ok("Task/receive", a, "task_id", "4", "password", "123456");
        // Two purchases of task 4 use up all 1000, so each costs 500.
        assertEquals(0, diamond(a), 0.001);
        refused("钻石不足", "Task/receive", a, "task_id", "3", "password", "123456");
        assertEquals(3, ok("Task/getMyTaskList", a, "type", "1").getAsJsonArray("data").size());   // the seed task and two bought
    }

    @Test
    public void cartAddOrderUsesTheLastCalculateAndDiamondsFirst() throws Exception {
        String a = login(A), addr = address(a);
        // No calculate has run yet, so there is nothing to order.
        refused("重新选取商品", "Cart/addOrder", a, "address_id", addr, "pay_code", "alipay", "is_diamond", "0");
        ok("Cart/add", a, "goods_id", "1", "item_id", "101", "goods_num", "5");
        ok("Cart/add", a, "goods_id", "1", "item_id", "101", "goods_num", "2");   // the cart screen sets the quantity
        // Item 102 has fewer than 4 in stock.
        refused("库存不足", "Cart/add", a, "goods_id", "1", "item_id", "102", "goods_num", "4");
        String cartId = ok("Cart/getCartList", a).getAsJsonArray("data").get(0).getAsJsonObject().get("cart_id").getAsString();
        // The ids are sent as a list ending in a comma.
        JsonObject calc = ok("Cart/calculate", a, "cart_ids", cartId + ",").getAsJsonObject("data").getAsJsonObject("cartPriceInfo");
        assertEquals("118.00", calc.get("goods_fee").getAsString());
        assertEquals("40.00", calc.get("diamond").getAsString());
        refused("交易密码错误", "Cart/addOrder", a, "address_id", addr, "pay_code", "alipay", "is_diamond", "1", "password", "000000");
        ok("Cart/addOrder", a, "address_id", addr, "pay_code", "alipay", "is_diamond", "1", "password", "123456");
        // The 40 diamonds from the calculation are taken at order time: 1000 − 40 = 960.
        assertEquals(960, diamond(a), 0.001);
        assertEquals(0, ok("Cart/getCartSum", a).getAsJsonObject("data").get("count").getAsInt());
        JsonObject order = ok("Order/getList", a, "status", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("118.00", order.get("total_amount").getAsString());   // paid through Alipay: stays unpaid
        // The order used up the last calculation, so ordering again is refused.
        refused("重新选取商品", "Cart/addOrder", a, "address_id", addr, "pay_code", "alipay", "is_diamond", "0");
        ok("Order/cancel", a, "order_id", order.get("order_id").getAsString());
        // Cancelling the order returns the 40 diamonds.
        assertEquals(1000, diamond(a), 0.001);
        ok("Cart/buyNow", a, "goods_id", "3", "item_id", "0", "goods_num", "1");
        // A buyNow order repeats the goods fields in addOrder instead of using the cart.
        ok("Cart/addOrder", a, "address_id", addr, "pay_code", "weixin", "is_diamond", "0", "goods_id", "3", "item_id", "0", "goods_num", "1");
        assertEquals("57.90", ok("Order/getList", a, "status", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("total_amount").getAsString());
    }

    @Test
    public void diamondMarketPublishAcceptPayAppealConfirm() throws Exception {
        String a = login(A), b = login(B);
        // 5.00 is outside the allowed unit price range.
        refused("单价须在", "Trade/publish", a, "type", "1", "diamond", "100", "unit_price", "5.00", "password", "123456");
        ok("Trade/publish", a, "type", "1", "diamond", "100", "unit_price", "1.00", "password", "123456");
        assertEquals(1000 - 130, diamond(a), 0.001);   // 100 diamonds + 30% fee at LV3 held back
        String id = ok("Trade/getTradeList", b, "type", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("trade_id").getAsString();
        refused("不能与自己交易", "Trade/accept", a, "trade_id", id, "password", "123456");
        ok("Trade/accept", b, "trade_id", id, "password", "123456");
        refused("已被他人接单", "Trade/accept", b, "trade_id", id, "password", "123456");
        // Release is refused until the taker marks payment.
        refused("尚未付款", "Trade/finish", a, "trade_id", id, "password", "123456");
        ok("Trade/payment", b, "trade_id", id, "pay_img", "http://127.0.0.1/files/proof.jpg");
        ok("Complain/publish", b, "trade_id", id, "reason", "其他", "content", "已付款", "photo", "");
        // An open complaint blocks release until it is withdrawn.
        refused("申诉中", "Trade/finish", a, "trade_id", id, "password", "123456");
        String comp = ok("Complain/getList", b, "type", "2").getAsJsonArray("data").get(0).getAsJsonObject().get("comp_id").getAsString();
        ok("Complain/cancel", b, "comp_id", comp);
        ok("Trade/finish", a, "trade_id", id, "password", "123456");
        assertEquals(900, diamond(b), 0.001);
        assertEquals(9, ok("Trade/getUserTradeList", b, "type", "2", "status", "9").getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
        ok("Trade/publish", a, "type", "1", "diamond", "10", "unit_price", "1.00", "password", "123456");
        String second = ok("Trade/getUserTradeList", a, "type", "1", "status", "0").getAsJsonArray("data").get(0).getAsJsonObject().get("trade_id").getAsString();
        ok("Trade/cancel", a, "trade_id", second);
        // The second order held 10 + 3 fee; cancelling it returns A to 1000 − 130 = 870.
        assertEquals(870, diamond(a), 0.001);
    }

    @Test
    public void givingUpPaymentReturnsTheTakersEscrowOrTheOrderToTheMarket() throws Exception {
        String a = login(A), b = login(B);   // seed: 802 is A's buy order that B took, 801 B's sell order that A took
        double seller = diamond(b);
        // A taken order can't be withdrawn, and only the side that has to pay may give up.
        refused("不能撤销", "Trade/cancel", a, "trade_id", "802");
        refused("不能放弃", "Trade/reject", b, "trade_id", "802");
        ok("Trade/reject", a, "trade_id", "802");
        assertEquals(seller + 81, diamond(b), 0.001);   // 60 diamonds + 35% fee back to B
        // Once given up, the order is free and its owner can withdraw it.
        ok("Trade/cancel", a, "trade_id", "802");
        assertEquals(0, ok("Trade/getUserTradeList", a, "type", "2", "status", "0").getAsJsonArray("data").size());
        ok("Trade/reject", a, "trade_id", "801");
        assertEquals(seller + 81, diamond(b), 0.001);   // B's escrow stays with the order, back on the market
        assertEquals("801", ok("Trade/getTradeList", a, "type", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("trade_id").getAsString());
    }

    @Test
    public void aMissedDayStartsTheSignInStreakAgain() throws Exception {
        String token = loginData(A).get("access_token").getAsString();
        User u = backend.byMobile(A);
        u.signNum = 3;
        // Last sign-in two days ago means a missed day, so the streak reads 0 though signNum is 3.
        u.lastSign = Backend.day(-2);
        assertEquals(0, ok("Exp/index", token).getAsJsonObject("data").get("sign_num").getAsInt());
        double exp = u.exp;
        ok("Exp/sign", token);
        JsonObject index = ok("Exp/index", token).getAsJsonObject("data");
        assertEquals(1, index.get("sign_num").getAsInt());
        // The exp gained by signing equals the first calendar entry.
        assertEquals(index.getAsJsonArray("calendar").get(0).getAsDouble(), u.exp - exp, 0);
    }

    @Test
    public void lotteryDrawsWhenEntrantsReachOpenNum() throws Exception {
        String a = login(A), b = login(B);
        // Lottery 1 draws once two entrants have joined.
        ok("Lottery/apply", a, "lottery_id", "1", "password", "123456");
        refused("已参与", "Lottery/apply", a, "lottery_id", "1", "password", "123456");
        assertEquals("1", ok("Lottery/detail", a, "lottery_id", "1").getAsJsonObject("data").get("status").getAsString());
        ok("Lottery/apply", b, "lottery_id", "1", "password", "123456");
        JsonObject l = ok("Lottery/detail", a, "lottery_id", "1").getAsJsonObject("data");
        assertEquals("2", l.get("status").getAsString());
        assertEquals(1, l.getAsJsonArray("winners").size());
        // is_win in A's view of the detail tells which of the two won.
        String winner = l.get("is_win").getAsInt() == 1 ? a : b, loser = winner.equals(a) ? b : a;
        refused("未中奖", "Lottery/accept", loser, "lottery_id", "1", "address_id", address(loser));
        ok("Lottery/accept", winner, "lottery_id", "1", "address_id", address(winner));
        assertEquals(1, ok("Lottery/detail", winner, "lottery_id", "1").getAsJsonObject("data").get("is_accept").getAsInt());
    }

    @Test
    public void auctionBidNeedsDepositAndTheStep() throws Exception {
        String a = login(A), b = login(B);
        ok("Auction/getDetail", a, "auction_id", "1");
        ok("Auction/apply", a, "password", "123456");   // the app sends no auction_id
        // Applying holds a 100-diamond deposit.
        assertEquals(900, diamond(a), 0.001);
        refused("请先缴纳保证金", "Auction/bid", b, "auction_id", "1", "diamond", "550");
        refused("不能低于550", "Auction/bid", a, "auction_id", "1", "diamond", "520");   // 500 + the step 50
        refused("钻石不足", "Auction/bid", a, "auction_id", "1", "diamond", "5000");
        ok("Auction/bid", a, "auction_id", "1", "diamond", "550");
        // The current highest bidder can't bid again.
        refused("最高出价", "Auction/bid", a, "auction_id", "1", "diamond", "600");
        assertEquals(550, ok("Auction/getDetail", b, "auction_id", "1").getAsJsonObject("data").get("price").getAsInt());
        // Auction 2 has not opened yet.
        refused("尚未开始", "Auction/bid", a, "auction_id", "2", "diamond", "310");
    }
}
