// Backend replacement (backend.Backend), the task and coin platform that the module packages
// (com.peldevo.scenemodule / taskcenter / walkmodule) request through OkGo at /index.php/<Controller>/<action>
// with the params uid and channel_id. Answers in the platform's own shape, not the /api/ envelope: "status"
// (1 = success), "msg" and the fields the module's beans read. State is kept per platform uid: the linked
// channel account, coins with their log, sign-in, task progress, red packets, rewards multiplied after a
// video, exchanges and the idiom game.
// Rules and content come from the seed's "taskplatform" object.
package backend;

import backend.Backend.Fail;
import backend.Backend.Row;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Backend.day;
import static backend.Backend.money;
import static backend.Backend.now;
import static backend.Backend.row;
import static backend.Backend.today;

class TaskPlatformApi {
    static final int IDIOM_ITEM = 42;   // the task centre opens the idiom game for itemid 42

    /** A platform account. */
    static class Member {
        final int uid;
        int credits, signDays, idiom, correct;
        String lastSign = "";
        final List<Row> coinLog = new ArrayList<>(), exchanges = new ArrayList<>();
        final Map<String, Integer> counts = new HashMap<>();   // task key or day:key -> count
        final Map<String, Long> last = new HashMap<>();        // red packet / video task -> last time
        final Set<String> claimed = new HashSet<>();
        Member(int uid) { this.uid = uid; }
        int daily(String key) { Integer n = counts.get(today() + ":" + key); return n == null ? 0 : n; }
    }

    final Backend b;
    final Row conf;
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, Integer> accounts = new HashMap<>();   // channel_id:channel user -> uid

    TaskPlatformApi(Backend b) {
        this.b = b;
        conf = (Row) Backend.rows(Backend.GSON.fromJson(b.seed.get("taskplatform"), Object.class), "");
        on("login/synclogin", this::sync);
        on("taskinfo/task_index", r -> taskIndex(member(r)));
        on("Mycenter/mycenter", r -> mycenter(member(r)));
        on("Creditinfo/getCredits", r -> { Member m = member(r); return ok("credits", m.credits, "data", r.page(m.coinLog)); });
        on("taskcenter/sign_award", r -> sign(member(r), r));
        on("taskcenter/award", r -> award(member(r), task(r.s("taskid"))));
        on("zp/ad_reward", r -> video(member(r), task(r.s("task_id"))));
        on("Index/hongbao_chai", r -> hongbao(member(r), r.i("hid", 0)));
        on("channeldh/convert", r -> convert(member(r), r));
        on("channeldh/logs", r -> ok("data", r.page(member(r).exchanges)));
        on("channeldhzkw/logs", r -> ok("data", r.page(member(r).exchanges)));
        on("taskcenter/sign_double", r -> doubled(member(r), r.s("logid"), "签到奖励", conf.i("bei") - 1));
        on("taskcenter/award_double", r -> doubled(member(r), r.s("logid"), task(r.s("task_id")).s("title"), conf.i("bei") - 1));
        on("Index/fanbei", r -> doubled(member(r), r.s("logid"), "红包奖励", 2 + b.random.nextInt(Math.max(1, conf.i("fanbei_max") - 1))));
        on("bu/idiom", r -> question(member(r)));
        on("bu/submit_idiom", r -> submit(member(r), r));
        on("bu/reward_list", r -> rewardList(member(r)));
        on("seniority/sen", r -> row("status", 0, "msg", "暂无超级任务"));   // status 0 turns super tasks off
        on("adreport", r -> ok());
        on("adreport/daily_active", r -> ok());
    }

    void on(String path, Backend.Handler h) { b.on("index.php/" + path, h); }

    static Row ok(Object... kv) { return row("status", 1, "msg", "操作成功").with(kv); }

    List<Object> list(String key) { return conf.list(key); }

    String unit() { return conf.s("unit"); }

    Member member(Backend.Req r) {
        Member m = members.get(r.i("uid", 0));
        if (m == null) throw new Fail("请先同步账号");
        return m;
    }

    /** Links channel_id + the channel's user (param channel_user_id, else the app user of the token header) to a uid. */
    Row sync(Backend.Req r) {
        String who = r.s("channel_user_id");
        if (who.isEmpty() && !r.token.isEmpty()) try { who = String.valueOf(b.auth(r.token).id); } catch (Fail ignored) { }
        Member m = members.get(r.i("uid", 0));
        if (!who.isEmpty()) {
            String key = r.s("channel_id") + ":" + who;
            Integer uid = accounts.get(key);
            if (uid == null) {
                m = new Member(100000 + members.size() + 1);
                members.put(m.uid, m);
                accounts.put(key, m.uid);
                User u = who.matches("\\d{1,9}") ? b.users.get(Integer.valueOf(who)) : null;
                int coins = u == null ? 0 : ((Row) conf.get("coins")).i(u.mobile);   // the seed's coins of an app user
                if (coins > 0) earn(m, coins, "新用户金币");
            }
            else m = members.get(uid);
        }
        if (m == null) throw new Fail("账号同步失败");
        return ok("member", row("uid", m.uid));
    }

    /** Adds coins to the balance, today's coins and the coin log; answers the log id. */
    int earn(Member m, int amount, String what) {
        m.credits += amount;
        m.counts.merge(today() + ":coins", amount, Integer::sum);
        int logid = b.id();
        m.coinLog.add(0, row("logid", logid, "ctype", what, "amount", String.valueOf(amount), "addtime", time()));
        return logid;
    }

    static String time() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()); }

    Row reward(int amount, int logid) {
        return row("amount", amount, "logid", String.valueOf(logid), "unit", unit(), "award_log_id", String.valueOf(logid));
    }

    Row mycenter(Member m) {
        int rate = conf.i("channel_rate");
        return ok("data", row("credits", m.credits, "todaycoin", m.daily("coins"), "unit", unit(), "channel_rate", rate,
                "money", Math.floor(m.credits * 100.0 / rate) / 100));
    }

    // ---- tasks ----
    Row task(String id) {
        for (String kind : new String[]{"novice", "daily"})
            for (Object t : list(kind)) if (((Row) t).s("id").equals(id)) return (Row) t;
        throw new Fail("任务不存在");
    }

    /** Daily tasks count per day, newbie tasks once. */
    String key(Row t) { return (list("daily").contains(t) ? today() + ":" : "") + t.s("id"); }

    /** A task as the list shows it: done count, cooldown left and task_status 1 to do, 3 can claim, 4 done. */
    Row view(Member m, Row t) {
        String key = key(t);
        Integer done = m.counts.get(key);
        int v = done == null ? 0 : done, num = t.i("num");
        boolean video = t.i("action") == 38;   // video tasks pay per view and finish at num
        Long last = m.last.get(key);
        int status = m.claimed.contains(key) || video && v >= num ? 4 : v >= num ? 3 : 1;
        Row out = new Row();
        out.putAll(t);
        return out.with("unit", unit(), "is_bei", conf.i("bei"), "vtimes", Math.min(v, num), "task_status", status,
                "sy_time", video && last != null ? Math.max(0, t.i("cdtime") - (now() - last)) : 0);
    }

    List<Row> views(Member m, String kind) {
        List<Row> out = new ArrayList<>();
        for (Object t : list(kind)) out.add(view(m, (Row) t));
        return out;
    }

    boolean signed(Member m) { return today().equals(m.lastSign); }

    /** The day of the 7-day strip: signed today, the day signed; else the next one if yesterday was signed. */
    int signDay(Member m) { return signed(m) ? m.signDays : day(-1).equals(m.lastSign) ? m.signDays % list("sign").size() + 1 : 1; }

    Row taskIndex(Member m) {
        List<Row> hongbaos = new ArrayList<>(), info = new ArrayList<>();
        for (Object o : list("hongbaos")) {
            Row h = (Row) o;
            hongbaos.add(row("itemid", h.i("itemid"), "cdtime", h.i("cdtime"), "now_cdtime", cooldown(m, h)));
        }
        for (int i = 0; i < list("sign").size(); i++)
            info.add(row("id", i + 1, "num", i + 1, "type", 1, "is_bei", conf.i("bei"), "act_min_amount", ((Number) list("sign").get(i)).intValue()));
        String rule = Base64.getEncoder().encodeToString(conf.s("sign_rule").getBytes(StandardCharsets.UTF_8));
        Row signs = row("content", rule, "gl_task", "", "info", info, "task", new ArrayList<Row>(),
                "user", row("sign_day", signDay(m), "is_sign", signed(m) ? 2 : 1));
        return ok("data", row("hongbaos", hongbaos, "scenes", list("scenes"), "signs", signs,
                "task_list", row("novice", views(m, "novice"), "daily", views(m, "daily"))));
    }

    Row sign(Member m, Backend.Req r) {
        if (signed(m)) throw new Fail("今天已经签到过了");
        int day = signDay(m);
        if (!r.s("sign_id").isEmpty() && r.i("sign_id", 0) != day) throw new Fail("签到信息已过期，请刷新");
        m.signDays = day;
        m.lastSign = today();
        int amount = ((Number) list("sign").get(day - 1)).intValue();
        return ok("data", reward(amount, earn(m, amount, "签到奖励")).with("task_status", 4));
    }

    Row award(Member m, Row t) {
        int status = view(m, t).i("task_status");
        if (status == 4) throw new Fail("奖励已领取");
        if (status != 3) throw new Fail("任务未完成");
        m.claimed.add(key(t));
        return ok("data", reward(t.i("amount"), earn(m, t.i("amount"), t.s("title"))).with("task_status", 4, "task_id", t.i("id")));
    }

    /** A watched video of a video task: counts it and pays its coins, once per cooldown, num times a day. */
    Row video(Member m, Row t) {
        Row v = view(m, t);
        if (t.i("action") != 38) throw new Fail("不是视频任务");
        if (v.i("task_status") == 4) throw new Fail("今日次数已用完");
        if (v.i("sy_time") > 0) throw new Fail("请" + v.i("sy_time") + "秒后再来");
        m.counts.merge(key(t), 1, Integer::sum);
        m.last.put(key(t), now());
        return ok("data", row("logid", String.valueOf(earn(m, t.i("amount"), t.s("title")))));
    }

    /** A reward of the log (of that kind) multiplied once after its video: the extra is its amount x times. */
    Row doubled(Member m, String logid, String kind, int times) {
        for (Row l : m.coinLog) {
            if (!l.s("logid").equals(logid) || !l.s("ctype").equals(kind)) continue;
            if (!m.claimed.add("double:" + logid)) throw new Fail("该奖励已翻倍");
            int extra = l.i("amount") * times;
            return ok("doubling", times, "data", reward(extra, earn(m, extra, kind + "翻倍")));
        }
        throw new Fail("奖励不存在");
    }

    int cooldown(Member m, Row h) {
        Long t = m.last.get("hongbao:" + h.i("itemid"));
        return t == null ? 0 : (int) Math.max(0, h.i("cdtime") - (now() - t));
    }

    Row hongbao(Member m, int hid) {
        for (Object o : list("hongbaos")) {
            Row h = (Row) o;
            if (h.i("itemid") != hid) continue;
            if (cooldown(m, h) > 0) throw new Fail("红包还在冷却中，" + cooldown(m, h) + "秒后再来");
            m.last.put("hongbao:" + hid, now());
            int amount = h.i("min") + b.random.nextInt(h.i("max") - h.i("min") + 1);
            int logid = earn(m, amount, "红包奖励");
            return ok("amount", amount, "logid", logid, "unit", unit(), "award_log_id", String.valueOf(logid));
        }
        throw new Fail("红包不存在");
    }

    /** Coins to cash: the cash goes to the wallet of the app user whose token comes along. */
    Row convert(Member m, Backend.Req r) {
        User u;
        try { u = b.auth(r.s("token")); } catch (Fail f) { throw new Fail("登录已失效，请重新登录"); }
        int coins = r.i("coins", 0), rate = conf.i("channel_rate");
        if (coins < conf.i("min_exchange")) throw new Fail("兑换金币数不能少于" + conf.i("min_exchange"));
        if (coins > m.credits) throw new Fail("金币不足");
        m.credits -= coins;
        double cash = Math.floor(coins * 100.0 / rate) / 100;
        u.change("money", cash, "金币兑换");
        m.exchanges.add(0, row("coins", coins, "amount", money(cash), "edittime", time(), "product_id", "现金" + money(cash) + "元", "code", "DH" + b.id()));
        return row("status", 1, "msg", "兑换成功");
    }

    // ---- idiom game ----
    Row idiom(Member m) { return (Row) list("idioms").get(m.idiom % list("idioms").size()); }

    String answer(Row q) { return String.valueOf(q.s("board").charAt(q.i("blank") - 1)); }

    int hitsLeft(Member m) { return Math.max(0, conf.i("idiom_hits") - m.daily("idiom")); }

    /** The current board: each letter at its 1-based cell, "x" at the blank, and the four choices. */
    Row question(Member m) {
        Row q = idiom(m);
        List<Row> words = new ArrayList<>();
        String board = q.s("board");
        for (int i = 0; i < board.length(); i++)
            if (board.charAt(i) != '.') words.add(row("index", i + 1, "word", i + 1 == q.i("blank") ? "x" : String.valueOf(board.charAt(i))));
        return ok("idiom_id", q.i("id"), "words", words, "answer_list", q.list("choices"), "xcx", row(),
                "correct_sum", m.correct, "today_hits", hitsLeft(m), "active_rule", conf.s("idiom_rule"), "unit", unit(), "is_correct", 0);
    }

    Row submit(Member m, Backend.Req r) {
        if (hitsLeft(m) <= 0) throw new Fail("今日次数已用完");
        Row q = idiom(m);
        if (r.i("idiom_id", 0) != q.i("id")) throw new Fail("题目已更新，请重新作答");
        boolean right = answer(q).equals(r.s("answer"));
        m.counts.merge(today() + ":idiom", 1, Integer::sum);
        m.idiom++;
        if (right) {
            m.correct++;
            for (String kind : new String[]{"novice", "daily"})
                for (Object t : list(kind)) if (((Row) t).i("itemid") == IDIOM_ITEM) m.counts.merge(key((Row) t), 1, Integer::sum);
            for (Object o : list("idiom_rewards"))
                if (((Row) o).i("limit") == m.correct) earn(m, ((Row) o).i("amount"), "答题奖励");
        }
        return question(m).with("is_correct", right ? 1 : 0);
    }

    /** The extra rewards for right answers, the next one first: limit = right answers still needed, status 1 = reached. */
    Row rewardList(Member m) {
        List<Row> out = new ArrayList<>();
        for (Object o : list("idiom_rewards")) {
            int left = ((Row) o).i("limit") - m.correct;
            out.add(row("limit", Math.max(0, left), "status", left <= 0 ? 1 : 0));
        }
        out.sort(Comparator.comparingInt(w -> w.i("status")));
        return ok("list", out);
    }
}
