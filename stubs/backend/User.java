// A user of the backend replacement (backend.Backend): identity, pay password, real-name state,
// balances with their logs, steps per day and daily counters, kept in memory.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class User {
    static final int[] LEVEL_EXP = {100, 200, 2000, 5000, 10000, 20000, 50000};
    static final double[] TRADE_RATE = {0, 0.40, 0.35, 0.30, 0.28, 0.25, 0.24, 0.23, 0.22};

    final Backend b;
    int id, leader, grade = 1, tradeLevel;                // tradeLevel: the merchant level, 0 for none
    String mobile, nickname, headPic = "", payPwd = "", isAuth = "0", realname = "", idNumber = "", alipay = "", wx = "";
    double diamond, money, commission, power, subPower, exp, active;
    long regTime, lastTime;
    final Map<String, List<Backend.Row>> logs = new HashMap<>();
    final Map<String, Integer> steps = new HashMap<>();   // day -> steps
    final Map<String, Integer> daily = new HashMap<>();   // day:key -> count
    long lastSync;
    double pending;                                       // step diamonds not yet received
    final Map<String, Double> earned = new HashMap<>();   // day -> step diamonds earned
    int signNum;
    String lastSign = "";
    Integer lastAuction;
    Backend.Row checkout;                                 // the last Cart/calculate or Cart/buyNow

    User(Backend b) { this.b = b; }

    int level() {
        if (!"1".equals(isAuth)) return 0;
        int lv = 1;
        for (int e : LEVEL_EXP) if (exp >= e) lv++;
        return lv;
    }

    double tradeRate() { return TRADE_RATE[level()]; }

    boolean vip() { return grade >= 2; }

    /** Changes a balance ("diamond", "money", "power", "exp", "active") and logs it. */
    void change(String kind, double amount, String desc) { change(kind, amount, desc, 1); }

    void change(String kind, double amount, String desc, int source) {
        switch (kind) {
            case "diamond": diamond += amount; break;
            case "money": money += amount; break;
            case "power": power += amount; break;
            case "exp": exp += amount; break;
            default: active += amount;
        }
        String field = "active".equals(kind) ? "score" : kind;
        Object shown = "money".equals(kind) || "diamond".equals(kind) ? Backend.money(Math.abs(amount)) : String.valueOf((long) Math.abs(amount));
        logs.computeIfAbsent(kind, k -> new ArrayList<>()).add(0, Backend.row("log_id", b.id(), "desc", desc, "change_time", Backend.now(),
                field, shown, "type", amount >= 0 ? 1 : 2, "source", source));
    }

    /** Takes a balance, refusing when it is short. */
    void pay(String kind, double amount, String desc) {
        double have = "money".equals(kind) ? money : "exp".equals(kind) ? exp : diamond;
        if (amount > have + 1e-9) throw new Backend.Fail("money".equals(kind) ? "余额不足" : "exp".equals(kind) ? "经验值不足" : "钻石不足");
        change(kind, -amount, desc);
    }

    void checkPayPwd(String pwd) {
        if (payPwd.isEmpty()) throw new Backend.Fail("请先设置交易密码");
        if (!payPwd.equals(pwd)) throw new Backend.Fail("交易密码错误");
    }

    void needAuth() { if (!"1".equals(isAuth)) throw new Backend.Fail("请先完成实名认证"); }

    int todaySteps() { Integer s = steps.get(Backend.today()); return s == null ? 0 : s; }

    List<User> team() {
        List<User> out = new ArrayList<>();
        for (User u : b.users.values()) if (u.leader == id) out.add(u);
        return out;
    }

    Backend.Row info() {
        User l = b.users.get(leader);
        int underlings = team().size();
        return Backend.row("user_id", id, "mobile", mobile, "head_pic", headPic, "nickname", nickname,
                "level", String.valueOf(level()), "grade", String.valueOf(grade), "diamond", Backend.money(diamond),
                "exp", String.valueOf((long) exp), "power", String.valueOf((long) power), "sub_power", Backend.money(subPower),
                "is_paypwd", payPwd.isEmpty() ? "0" : "1", "today_max_steps", String.valueOf(todaySteps()),
                "wallet", Backend.money(money), "is_auth", isAuth, "use_diamond", Backend.money(diamond),
                "trade_rate", String.valueOf(tradeRate()), "realname", realname, "alipay", alipay,
                "underling_number", String.valueOf(underlings), "is_partner", grade == 8 ? "1" : "0",
                "share_url", "/static/share.png?ref=" + id, "is_vip", vip() ? "1" : "0", "is_agent", "0", "trade_level", String.valueOf(tradeLevel),
                "trade_level_num", "0", "trade_money", "0", "trade_repeat", "0", "trade_days", "0",
                "grade_days", "0", "grade_money", "0", "grade_repeat", "0", "is_referrer", l == null ? 1 : 0,
                "leader", l == null ? null : Backend.row("user_id", l.id, "nickname", l.nickname, "mobile", l.mobile),
                "bind_wx", wx.isEmpty() ? "0" : "1");
    }

    /** The user as other people see them in lists. */
    Backend.Row card() {
        return Backend.row("user_id", id, "nickname", nickname, "head_pic", headPic, "mobile", mobile);
    }
}
