/*
 * Tests the task platform's rules over HTTP against a fresh Backend per test. start signs the seed
 * user in the way the app does: it requests an SMS code, reads it back with backend.lastSmsCode
 * and logs in. It then syncs to get the platform uid, which call sends with channel_id 20004 on
 * every /index.php request. ok and refused check the status field, where 1 means accepted, plus
 * part of msg on a refusal. credits and task read state back through the same endpoints, while
 * answer reads the right letter from the seed JSON the backend keeps.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

/** The rules the task centre, the coin screens and the idiom game rest on, over HTTP (/index.php/..). */
public class TaskPlatformTest {
    Backend backend;
    String token;   // the app's token of the seed user 13800000001
    int uid;

    @Before
    public void start() throws Exception {
        backend = Backend.start(0);
        token = appLogin("13800000001");
        // uid is still 0 here, so both uid fields this request carries are 0; the member.uid it
        // returns is what every later call sends.
        uid = call("login/synclogin", token, "uid", "0").getAsJsonObject("member").get("uid").getAsInt();
    }

    @After
    public void stop() { backend.stop(); }

    JsonObject post(String path, String tokenHeader, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // kv holds key/value pairs: only values are URL-encoded, and an odd count throws on kv[i +
        // 1]; e.g. ("a","1","b","x y") gives "a=1&b=x+y".
        for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // An empty string means no signed-in user, as in appLogin's own requests.
        c.setRequestProperty("token", tokenHeader);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) { o.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        // Refusals must also answer 200, with the verdict only in the JSON status and msg.
        assertEquals(200, c.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) { return JsonParser.parseReader(in).getAsJsonObject(); }
    }

    String appLogin(String mobile) throws Exception {
        // The code is read straight from the backend.
        post("/api/Sms/send", "", "mobile", mobile, "scene", "2");
        return post("/api/Account/login", "", "mobile", mobile, "code", backend.lastSmsCode(mobile)).getAsJsonObject("data").get("access_token").getAsString();
    }

    /** A platform call as OkNetUtils makes it: uid and channel_id always, the app's token header. */
    JsonObject call(String path, String tokenHeader, String... kv) throws Exception {
        // Four slots for uid and channel_id go first, then kv is copied after them; kv may repeat
        // a key, as synclogin's uid does.
        String[] all = new String[kv.length + 4];
        all[0] = "uid"; all[1] = String.valueOf(uid); all[2] = "channel_id"; all[3] = "20004";
        System.arraycopy(kv, 0, all, 4, kv.length);
        return post("/index.php/" + path, tokenHeader, all);
    }

    JsonObject ok(String path, String... kv) throws Exception {
        JsonObject r = call(path, token, kv);
        assertEquals(r.toString(), 1, r.get("status").getAsInt());
        return r;
    }

    void refused(String msgPart, String path, String... kv) throws Exception {
        JsonObject r = call(path, token, kv);
        assertNotEquals(r.toString(), 1, r.get("status").getAsInt());
        assertTrue(r.toString(), r.get("msg").getAsString().contains(msgPart));
    }

    int credits() throws Exception { return ok("Mycenter/mycenter").getAsJsonObject("data").get("credits").getAsInt(); }

    JsonObject task(int id) throws Exception {
        // novice tasks are searched before daily ones, and the first id match wins.
        JsonObject list = ok("taskinfo/task_index").getAsJsonObject("data").getAsJsonObject("task_list");
        for (String kind : new String[]{"novice", "daily"})
            for (JsonElement t : list.getAsJsonArray(kind)) if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject();
        throw new AssertionError("no task " + id);
    }

    /** The blank's letter of the board being asked (from the seed the server keeps). */
    String answer(int idiomId) {
        for (JsonElement q : backend.seed.getAsJsonObject("taskplatform").getAsJsonArray("idioms")) {
            JsonObject o = q.getAsJsonObject();
            // blank is 1-based into the board string, e.g. blank 3 returns board.charAt(2).
            if (o.get("id").getAsInt() == idiomId) return String.valueOf(o.get("board").getAsString().charAt(o.get("blank").getAsInt() - 1));
        }
        throw new AssertionError("no idiom " + idiomId);
    }

    @Test
    public void syncGivesAStableUidPerChannelUser() throws Exception {
        // The same app token syncs to the same platform uid again, and a different user's token
        // gets a different one.
        int again = call("login/synclogin", token, "uid", "0").getAsJsonObject("member").get("uid").getAsInt();
        assertEquals(uid, again);
        int other = call("login/synclogin", appLogin("13800000002"), "uid", "0").getAsJsonObject("member").get("uid").getAsInt();
        assertNotEquals(uid, other);
        // With uid 0 and an empty token, the sync is refused and so is the user centre.
        uid = 0;
        assertNotEquals(1, call("login/synclogin", "").get("status").getAsInt());
        refused("同步", "Mycenter/mycenter");
    }

    @Test
    public void signInOnceADay() throws Exception {
        JsonObject user = ok("taskinfo/task_index").getAsJsonObject("data").getAsJsonObject("signs").getAsJsonObject("user");
        assertEquals(1, user.get("sign_day").getAsInt());
        assertEquals(1, user.get("is_sign").getAsInt());
        // The token goes both as the header and as a form field; credits must rise by exactly the
        // amount the award reports.
        int before = credits(), amount = ok("taskcenter/sign_award", "sign_id", "1", "token", token).getAsJsonObject("data").get("amount").getAsInt();
        assertEquals(before + amount, credits());
        // The second sign-in of the day is refused and leaves the credits unchanged.
        refused("已经签到", "taskcenter/sign_award", "sign_id", "1", "token", token);
        assertEquals(before + amount, credits());
        user = ok("taskinfo/task_index").getAsJsonObject("data").getAsJsonObject("signs").getAsJsonObject("user");
        // After signing in, is_sign goes from 1 to 2 while sign_day stays 1.
        assertEquals(2, user.get("is_sign").getAsInt());
        assertEquals(1, user.get("sign_day").getAsInt());
    }

    @Test
    public void taskRewardOnlyWhenClaimableAndOnce() throws Exception {
        // Task 201 starts at status 1, and claiming it there is refused.
        assertEquals(1, task(201).get("task_status").getAsInt());
        refused("未完成", "taskcenter/award", "taskid", "201");
        JsonObject q = ok("bu/idiom");
        // One correct idiom answer moves task 201 to status 3, the claimable state.
        ok("bu/submit_idiom", "idiom_id", q.get("idiom_id").getAsString(), "answer", answer(q.get("idiom_id").getAsInt()));
        assertEquals(3, task(201).get("task_status").getAsInt());
        int before = credits();
        ok("taskcenter/award", "taskid", "201");
        // The credit increase must equal the amount the task list reports; afterwards the task is
        // at 4 and a second claim is refused.
        assertEquals(before + task(201).get("amount").getAsInt(), credits());
        assertEquals(4, task(201).get("task_status").getAsInt());
        refused("已领取", "taskcenter/award", "taskid", "201");
    }

    @Test
    public void idiomAnswersAndHitsRunningOut() throws Exception {
        JsonObject q = ok("bu/idiom");
        int hits = q.get("today_hits").getAsInt();
        JsonArray words = q.getAsJsonArray("words");
        int blanks = 0;
        // The board has exactly one cell shown as "x", the blank, and the answer list has four
        // options.
        for (JsonElement w : words) if ("x".equals(w.getAsJsonObject().get("word").getAsString())) blanks++;
        assertEquals(1, blanks);
        assertEquals(4, q.getAsJsonArray("answer_list").size());
        String right = answer(q.get("idiom_id").getAsInt()), wrong = null;
        // wrong ends as the last option that is not the right letter.
        for (JsonElement a : q.getAsJsonArray("answer_list")) if (!a.getAsString().equals(right)) wrong = a.getAsString();
        JsonObject r = ok("bu/submit_idiom", "idiom_id", q.get("idiom_id").getAsString(), "answer", wrong);
        assertEquals(0, r.get("is_correct").getAsInt());
        assertEquals(0, r.get("correct_sum").getAsInt());
        // A wrong answer still costs one hit, and correct_sum only counts right answers.
        assertEquals(hits - 1, r.get("today_hits").getAsInt());
        // Each submit answers with the next idiom_id, which the following submit must use.
        r = ok("bu/submit_idiom", "idiom_id", r.get("idiom_id").getAsString(), "answer", answer(r.get("idiom_id").getAsInt()));
        assertEquals(1, r.get("is_correct").getAsInt());
        assertEquals(1, r.get("correct_sum").getAsInt());
        while (r.get("today_hits").getAsInt() > 0) r = ok("bu/submit_idiom", "idiom_id", r.get("idiom_id").getAsString(), "answer", wrong);
        // Once the hits run out, even the right answer is refused.
        refused("次数已用完", "bu/submit_idiom", "idiom_id", r.get("idiom_id").getAsString(), "answer", answer(r.get("idiom_id").getAsInt()));
    }

    @Test
    public void exchangeNeedsTheMinimumAndTheCoins() throws Exception {
        // Starting from the seed's 1200 coins, 999 is below the minimum and is refused.
        assertEquals(1200, credits());   // the seed user's coins
        refused("不能少于", "channeldh/convert", "token", token, "coins", "999");
        // The wallet is read from the app API directly, without the platform's uid and channel_id.
        double wallet = post("/api/User/getUserInfo", token).getAsJsonObject("data").get("wallet").getAsDouble();
        ok("channeldh/convert", "token", token, "coins", "1000");
        assertEquals(200, credits());
        // 1000 coins leave 200 and add 0.10 to the wallet, compared within 1e-9 because of
        // floating point.
        assertEquals(wallet + 0.10, post("/api/User/getUserInfo", token).getAsJsonObject("data").get("wallet").getAsDouble(), 1e-9);
        // A second 1000 is refused because only 200 coins are left.
        refused("不足", "channeldh/convert", "token", token, "coins", "1000");
        // Both exchange-log endpoints list the single exchange made.
        assertEquals(1, ok("channeldh/logs", "page", "1").getAsJsonArray("data").size());
        assertEquals(1, ok("channeldhzkw/logs", "page", "1").getAsJsonArray("data").size());
    }

    @Test
    public void aRewardIsMultipliedOnceAndOnlyAsItsKind() throws Exception {
        JsonObject packet = ok("Index/hongbao_chai", "hid", "1");
        int before = credits();
        // before is read after opening the packet, so the rise checked below is amount × doubling,
        // e.g. 10 × 3 = 30 more.
        JsonObject d = ok("Index/fanbei", "logid", packet.get("logid").getAsString());
        int doubling = d.get("doubling").getAsInt();
        assertTrue(doubling >= 2 && doubling <= 3);
        assertEquals(before + packet.get("amount").getAsInt() * doubling, credits());
        // The same logid cannot be doubled twice.
        refused("已翻倍", "Index/fanbei", "logid", packet.get("logid").getAsString());
        // A red-packet logid is not found by the sign-in doubling, so each doubling only accepts
        // its own kind of log.
        refused("不存在", "taskcenter/sign_double", "logid", packet.get("logid").getAsString());
    }
}
