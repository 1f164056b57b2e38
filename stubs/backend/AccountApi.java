// Backend replacement (backend.Backend), the account side: Sms, Account, User, Team,
// Ranking, Task, Diamond, Exp, Activity and Challenge paths.
package backend;

import backend.Backend.Fail;
import backend.Backend.Msg;
import backend.Backend.Row;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.day;
import static backend.Backend.money;
import static backend.Backend.now;
import static backend.Backend.row;
import static backend.Backend.today;

class AccountApi {
    static void register(Backend b) {
        // ---- Sms, Account ----
        b.on("Sms/send", r -> {
            String mobile = r.s("mobile"), scene = r.s("scene");
            if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            User known = b.byMobile(mobile);
            if ("1".equals(scene) && known != null) throw new Fail("该手机号已注册，请直接登录");
            if ("2".equals(scene) && known == null) throw new Fail("该手机号未注册，请先注册");
            if ("6".equals(scene) && known != null) throw new Fail("该手机号已被绑定");
            String[] last = b.sms.get(mobile);
            if (last != null && now() - Long.parseLong(last[1]) < 60) throw new Fail("发送过于频繁，请稍后再试");
            b.sendSms(mobile);
            return new Msg("验证码已发送", null);
        });
        b.on("Account/register", r -> {
            String mobile = r.need("mobile", "请输入手机号"), ref = r.s("ref");
            if (b.byMobile(mobile) != null) throw new Fail("该手机号已注册，请直接登录");
            int leader = referrer(b, ref);
            b.checkSms(mobile, r.need("code", "请输入验证码"));
            return new Msg("注册成功", b.login(b.newUser(mobile, leader)));
        });
        b.on("Account/login", r -> {
            User u = b.byMobile(r.need("mobile", "请输入手机号"));
            if (u == null) throw new Fail("该手机号未注册，请先注册");
            b.checkSms(u.mobile, r.need("code", "请输入验证码"));
            return new Msg("登录成功", b.login(u));
        });
        // WeChat sign-in stand-in: the OAuth code stands for the WeChat account. One seen for the
        // first time signs in as an account without a phone, which bindMobile completes.
        b.on("Account/wechat", r -> {
            String wx = "wx_" + r.need("code", "微信授权失败");
            for (User u : b.users.values()) if (u.wx.equals(wx)) return b.login(u);
            User u = b.newUser("", 0);
            u.wx = wx;
            return b.login(u);
        });
        // The phone goes to the WeChat account of the token: its phone's account (a new one, or the
        // one the phone has) takes the WeChat account, and the one without a phone is dropped.
        b.on("Account/bindMobile", r -> {
            User wechat = r.user();
            if (wechat.wx.isEmpty() || !wechat.mobile.isEmpty()) throw new Fail("请先使用微信登录");
            String mobile = r.need("mobile", "请输入手机号");
            b.checkSms(mobile, r.need("code", "请输入验证码"));
            User u = b.byMobile(mobile);
            if (u == null) u = b.newUser(mobile, referrer(b, r.s("ref")));
            u.wx = wechat.wx;
            b.users.remove(wechat.id);
            return b.login(u);
        });
        b.on("Account/refreshToken", r -> {
            Integer id = b.refreshTokens.get(r.s("refresh_token"));
            if (id == null || !b.users.containsKey(id)) throw new Fail(Backend.NOT_LOGGED_IN, "登录已失效，请重新登录");
            // A new access token; the refresh token stays valid until the next login (the app keeps it).
            b.tokens.values().removeIf(t -> t[0].equals(id));
            String at = java.util.UUID.randomUUID().toString().replace("-", "");
            b.tokens.put(at, new Object[]{id, now()});
            return row("access_token", at, "refresh_token", r.s("refresh_token"), "user_info", b.users.get(id).info());
        });
        b.on("Account/verifyOriginalMobile", r -> {
            User u = r.user();
            if (!u.mobile.equals(r.s("mobile"))) throw new Fail("手机号与当前账号不一致");
            b.checkSms(u.mobile, r.need("code", "请输入验证码"));
            String key = Long.toHexString(b.random.nextLong());
            b.phoneKeys.put(key, new Object[]{u.id, now()});
            return row("key", key);
        });
        b.on("Account/bindNewMobile", r -> {
            User u = r.user();
            Object[] k = b.phoneKeys.get(r.s("key"));
            if (k == null || !k[0].equals(u.id) || now() - (Long) k[1] > 600) throw new Fail("验证已超时，请重新验证原手机号");
            String mobile = r.need("mobile", "请输入新手机号");
            if (b.byMobile(mobile) != null) throw new Fail("该手机号已被绑定");
            b.checkSms(mobile, r.need("code", "请输入验证码"));
            b.phoneKeys.remove(r.s("key"));
            u.mobile = mobile;
            return new Msg("手机号修改成功", null);
        });
        b.on("Account/bindWechat", r -> {
            User u = r.user();
            String wx = "wx_" + r.need("code", "微信授权失败");
            for (User o : b.users.values()) if (o != u && o.wx.equals(wx)) throw new Fail("该微信已绑定其他账号");
            u.wx = wx;
            return new Msg("绑定成功", null);
        });
        b.on("Account/unbindWechat", r -> {
            User u = r.user();
            if (u.wx.isEmpty()) throw new Fail("尚未绑定微信");
            u.wx = "";
            return new Msg("解绑成功", null);
        });
        b.on("Account/remove", r -> {
            User u = r.user();
            u.checkPayPwd(r.s("paypwd"));
            b.users.remove(u.id);
            b.tokens.values().removeIf(t -> t[0].equals(u.id));
            b.refreshTokens.values().removeIf(id -> id == u.id);
            return new Msg("账号已注销", new ArrayList<String>());
        });
        // Real-name check: paid through Alipay/WeChat, whose stand-ins answer unpaid, so it stays
        // unverified; the WeBank face check is another host.
        b.on("Account/authorize", r -> {
            User u = r.user();
            if ("1".equals(u.isAuth)) throw new Fail("您已完成实名认证");
            u.realname = r.need("realname", "请输入真实姓名");
            String idNo = r.s("id_number");
            if (!idNo.matches("\\d{17}[\\dXx]")) throw new Fail("身份证号码格式不正确");
            u.idNumber = idNo;
            return row("pay", payBean("AUTH" + u.id, 2.0, r.s("pay_code")), "face", null);
        });

        // ---- User ----
        b.on("User/getUserInfo", r -> r.user().info());
        b.on("User/edit", r -> {
            User u = r.user();
            if (!r.s("nickname").isEmpty()) u.nickname = r.s("nickname");
            if (!r.s("head_pic").isEmpty()) u.headPic = Backend.local(r.s("head_pic"));
            return new Msg("修改成功", null);
        });
        b.on("User/paypwd", r -> {
            User u = r.user();
            String pwd = r.s("password");
            if (!pwd.matches("\\d{6}")) throw new Fail("交易密码须为6位数字");
            b.checkSms(u.mobile, r.need("code", "请输入验证码"));
            u.payPwd = pwd;
            return new Msg("交易密码设置成功", null);
        });
        b.on("User/modifyAlipay", r -> {
            User u = r.user();
            String account = r.need("account", "请输入支付宝账号");
            if (!r.s("code").isEmpty()) b.checkSms(u.mobile, r.s("code"));
            else {
                String name = r.need("realname", "请输入真实姓名");
                if ("1".equals(u.isAuth) && !name.equals(u.realname)) throw new Fail("姓名与实名认证信息不一致");
                u.checkPayPwd(r.s("paypwd"));
            }
            u.alipay = account;
            return new Msg("支付宝绑定成功", null);
        });
        b.on("User/modifyReferrer", r -> {
            User u = r.user();
            if (u.leader != 0) throw new Fail("您已有推荐人");
            int leader = referrer(b, r.need("referrer", "请输入邀请码"));
            for (User l = b.users.get(leader); l != null; l = b.users.get(l.leader))
                if (l == u) throw new Fail("不能绑定自己或自己的下级");
            u.leader = leader;
            return new Msg("推荐人设置成功", null);
        });
        b.on("User/property", r -> {
            User u = r.user();
            return row("user_money", money(u.money), "commission", money(u.commission), "today_money", money(todaySum(u, "money")),
                    "market_price", money(TradeApi.price(b)), "total_diamond", money(u.diamond), "diamond", money(u.diamond),
                    "today_diamond", money(todaySum(u, "diamond")), "power", String.valueOf((long) u.power), "sub_power", money(u.subPower));
        });
        b.on("User/getMoneyLog", r -> r.page(logs(r.user(), "money", r.i("type", 0), 0)));
        b.on("User/getDiamondLog", r -> r.page(logs(r.user(), "diamond", r.i("type", 0), r.i("source", 0))));
        b.on("User/getPowerLog", r -> r.page(logs(r.user(), "power", r.i("type", 0), 0)));
        b.on("User/getExpLog", r -> r.page(logs(r.user(), "exp", r.i("type", 0), 0)));
        b.on("User/getActiveLog", r -> r.page(logs(r.user(), "active", r.i("type", 0), 0)));
        b.on("User/withdrawal", r -> {
            User u = r.user();
            double amount = r.d("money", "请输入提现金额");
            if (u.alipay.isEmpty()) throw new Fail("请先绑定支付宝");
            if (amount < 50) throw new Fail("提现金额不能低于50元");
            u.checkPayPwd(r.s("password"));
            u.pay("money", amount, "提现");
            b.table("withdrawals").add(row("id", b.id(), "user_id", u.id, "money", money(amount), "account", u.alipay, "status", 0, "addtime", now()));
            return new Msg("提现申请已提交，等待工作人员处理", null);
        });

        // ---- Team, Ranking ----
        b.on("Team/power", r -> {
            User u = r.user();
            List<User> direct = u.team(), all = downline(u);
            double total = 0, big = 0;
            for (User d : direct) { double p = d.power + teamPower(d); total += p; big = Math.max(big, p); }
            return row("total_number", String.valueOf(all.size()), "total_auth_number", String.valueOf(all.stream().filter(x -> "1".equals(x.isAuth)).count()),
                    "total", String.valueOf((long) total), "big", String.valueOf((long) big), "small", String.valueOf((long) (total - big)),
                    "vip_number", String.valueOf(all.stream().filter(User::vip).count()), "underling_number", String.valueOf(direct.size()),
                    "auth_number", String.valueOf(direct.stream().filter(x -> "1".equals(x.isAuth)).count()),
                    "valid_number", String.valueOf(direct.stream().filter(x -> "1".equals(x.isAuth)).count()), "trade_level_num", "0");
        });
        b.on("Team/referrals", r -> {
            List<Row> out = new ArrayList<>();
            for (User d : r.user().team()) {
                if (r.i("is_auth", 0) == 1 && !"1".equals(d.isAuth)) continue;
                List<User> all = downline(d);
                out.add(d.card().with("grade", String.valueOf(d.grade), "reg_time", d.regTime, "total_number", all.size(),
                        "total_power", (long) teamPower(d), "underling_number", d.team().size(),
                        "total_auth_number", all.stream().filter(x -> "1".equals(x.isAuth)).count(), "power", (long) d.power, "last_time", d.lastTime));
            }
            String[] fields = {"reg_time", "total_number", "total_power", "power"};
            String f = fields[Math.max(0, Math.min(3, r.i("field", 1) - 1))];
            Comparator<Row> c = Comparator.comparingDouble(x -> x.d(f));
            out.sort(r.i("desc", 2) == 2 ? c.reversed() : c);
            return r.page(out);
        });
        b.on("Ranking/getRankingList", r -> {
            List<User> all = new ArrayList<>(b.users.values());
            all.sort((x, y) -> Double.compare(y.diamond, x.diamond));
            List<Row> out = new ArrayList<>();
            for (User u : all) out.add(u.card().with("diamond", money(u.diamond)));
            return r.page(out);
        });

        // ---- Tasks, steps, diamonds ----
        b.on("Task/getList", r -> {
            User u = r.user();
            List<Row> out = new ArrayList<>();
            for (Row t : b.table("tasks")) out.add(copy(t).with("receive_num", String.valueOf(owned(b, u, t.i("task_id")))));
            return out;
        });
        b.on("Task/receive", r -> {
            User u = r.user();
            Row t = b.find("tasks", "task_id", r.s("task_id"), "任务不存在");
            if (owned(b, u, t.i("task_id")) >= t.i("task_num")) throw new Fail("该任务已达到领取上限");
            u.checkPayPwd(r.s("password"));
            u.pay("diamond", t.d("cost_diamond"), "兑换任务：" + t.s("name"));
            grantTask(b, u, t.i("task_id"));
            return new Msg("兑换成功", null);
        });
        b.on("Task/getMyTaskList", r -> {
            User u = r.user();
            List<Row> out = new ArrayList<>();
            for (Row m : myTasks(b, u)) if (r.i("type", 1) == 1 ? m.i("status") == 0 : m.i("status") != 0) out.add(m);
            return r.page(out);
        });
        b.on("Task/syncSteps", r -> {
            User u = r.user();
            int steps;
            try { steps = (int) Double.parseDouble(r.s("steps")); } catch (NumberFormatException e) { steps = -1; }
            if (steps < 0 || steps > 100000) throw new Fail(40841, "步数异常，提交失败");
            if (now() - u.lastSync < 10) throw new Fail(40840, "提交过于频繁，请稍后再试");
            u.lastSync = now();
            u.steps.put(today(), Math.max(steps, u.todaySteps()));
            for (Row m : myTasks(b, u)) {
                Row t = (Row) m.get("task");
                if (m.i("status") != 0 || today().equals(m.s("last_day")) || u.todaySteps() < t.i("steps")) continue;
                m.with("last_day", today(), "days_done", m.i("days_done") + 1);
                double out = t.d("output_diamond") / Math.max(1, t.i("period"));
                u.pending += out;
                u.earned.merge(today(), out, Double::sum);
            }
            Double earned = u.earned.get(today());
            return new Msg("步数同步成功", row("diamond", money(earned == null ? 0 : earned), "steps", u.todaySteps()));
        });
        b.on("Diamond/receive", r -> {
            User u = r.user();
            if (u.pending <= 0) throw new Fail("暂无可领取的钻石");
            double got = u.pending;
            u.pending = 0;
            u.change("diamond", got, "步数任务产出");
            return new Msg("领取成功", row("diamond", money(got), "user_diamond", money(u.diamond)));
        });

        // ---- Experience and daily rewards ----
        b.on("Exp/index", r -> {
            User u = r.user();
            long orders = b.table("orders").stream().filter(o -> o.i("user_id") == u.id && o.i("add_time") >= dayStart()).count();
            return row("today_exp", String.valueOf((long) todaySum(u, "exp")), "exp", String.valueOf((long) u.exp), "active", String.valueOf((long) u.active),
                    "calendar", calendar(b), "sign_num", today().equals(u.lastSign) || day(-1).equals(u.lastSign) ? u.signNum : 0, "order_num", String.valueOf(orders), "receive_num", Backend.count(u, "makeMoney"),
                    "is_edu", Backend.count(u, "study") > 0 ? 1 : 0, "is_sign", Backend.count(u, "sign") > 0 ? 0 : 1,
                    "is_share", Backend.count(u, "share1") > 0 ? 1 : 0, "is_goods", Backend.count(u, "share2") > 0 ? 1 : 0,
                    "is_stimulate", Backend.count(u, "stimulate") > 0 ? 1 : 0, "is_challenge", Backend.count(u, "challenge") > 0 ? 1 : 0);
        });
        b.on("Exp/sign", r -> {
            User u = r.user();
            once(u, "sign", "今日已签到");
            u.signNum = day(-1).equals(u.lastSign) ? u.signNum % 7 + 1 : 1;
            u.lastSign = today();
            u.change("exp", calendar(b).get(u.signNum - 1), "每日签到");
            return new Msg("签到成功", null);
        });
        b.on("Exp/stimulate", r -> reward(r.user(), "stimulate", null, 3, "观看激励视频"));
        b.on("Exp/study", r -> reward(r.user(), "study", null, 1, "学习新手指引"));
        b.on("Exp/share", r -> {
            User u = r.user();
            String id = r.need("share_id", "参数错误");
            if (!md5("share_id=" + id + r.token).equalsIgnoreCase(r.s("sign"))) throw new Fail("签名错误");
            return reward(u, "share" + id, null, 1, "分享");
        });
        b.on("Exp/signDouble", r -> {
            User u = r.user();
            if (Backend.count(u, "sign") == 0) throw new Fail("今日尚未签到");
            return reward(u, "signDouble", null, calendar(b).get(Math.max(0, u.signNum - 1)), "签到奖励翻倍");
        });
        b.on("Exp/stimulateDouble", r -> reward(r.user(), "stimulateDouble", "stimulate", 3, "激励视频奖励翻倍"));
        b.on("Exp/studyDouble", r -> reward(r.user(), "studyDouble", "study", 1, "学习奖励翻倍"));
        b.on("Activity/makeMoney", r -> {
            User u = r.user();
            if (Backend.count(u, "makeMoney") >= 10) throw new Fail("今日收益已领完，明天再来");
            int n = Backend.bump(u, "makeMoney");
            if (n <= 8) u.change("money", 0.03, "每日赚钱");
            if (n == 10) u.change("exp", 3, "每日赚钱完成");
            return new Msg(n <= 8 ? "领取成功 +0.03元" : "领取成功", null);
        });
        b.on("Activity/incomeDouble", r -> {
            User u = r.user();
            if (Backend.count(u, "makeMoney") < 10) throw new Fail("完成今日全部任务后可翻倍");
            return reward(u, "makeMoneyDouble", null, 3, "每日赚钱奖励翻倍");
        });
        b.on("Lottery/incomeDouble", r -> {
            User u = r.user();
            Row l = b.find("lotteries", "lottery_id", r.s("lottery_id"), "抽奖不存在");
            if (!l.list("_joined").contains(u.id)) throw new Fail("您未参与该抽奖");
            return reward(u, "lotteryDouble" + l.s("lottery_id"), null, 1, "抽奖奖励翻倍");
        });

        // ---- Step challenge ----
        b.on("Challenge/getList", r -> {
            User u = r.user();
            List<Row> out = new ArrayList<>();
            for (Row c : b.table("challenges")) {
                for (Row e : new ArrayList<>(b.table("challengeEntries"))) if (e.s("day").compareTo(today()) < 0) settle(b, c, e.s("day"));
                Row list = row();
                String[] names = {"yesterday", "today", "tomorrow"};
                for (int i = 0; i < 3; i++) {
                    String d = day(i - 1);
                    List<Row> es = entries(b, c, d);
                    long fin = es.stream().filter(e -> finished(b, c, e, d)).count();
                    double bonus = es.size() * c.d("amount");
                    Row mine = es.stream().filter(e -> e.i("user_id") == u.id).findFirst().orElse(null);
                    list.put(names[i], row("total_user", es.size(), "finish_user", fin, "total_bonus", money(bonus),
                            "average", money(fin == 0 ? 0 : bonus / fin), "is_join", mine == null ? 0 : 1, "is_finish", mine != null && finished(b, c, mine, d) ? 1 : 0));
                }
                out.add(copy(c).with("list", list));
            }
            return out;
        });
        b.on("Challenge/apply", r -> {
            User u = r.user();
            u.needAuth();
            Row c = b.find("challenges", "cat_id", r.s("cat_id"), "挑战不存在");
            String d = day(1);
            for (Row e : entries(b, c, d)) if (e.i("user_id") == u.id) throw new Fail("您已报名明日的挑战");
            if (c.d("fee") > 0) {
                u.checkPayPwd(r.s("password"));
                u.pay("diamond", c.d("fee"), "报名步数挑战");
            }
            b.table("challengeEntries").add(row("cat_id", c.i("cat_id"), "day", d, "user_id", u.id));
            if (Backend.count(u, "challenge") == 0) u.change("exp", 2, "参加步数挑战");
            Backend.bump(u, "challenge");
            return new Msg("报名成功，明日达标即可平分奖金", null);
        });
        b.on("Challenge/incomeDouble", r -> {
            User u = r.user();
            if (Backend.count(u, "challenge") == 0) throw new Fail("今日尚未报名挑战");
            return reward(u, "challengeDouble", null, 2, "挑战奖励翻倍");
        });
    }

    // ---- helpers ----
    static int referrer(Backend b, String ref) {
        if (ref == null || ref.isEmpty()) return 0;
        try { if (b.users.containsKey(Integer.parseInt(ref))) return Integer.parseInt(ref); } catch (NumberFormatException ignored) { }
        throw new Fail("邀请码不存在");
    }

    /**
     * The pay request the app hands to Alipay or WeChat. For WeChat it names the app's WeChat app
     * id (its placeholder, as WXpayUtils has it) and this server as merchant, signed with the MD5
     * of its fields in name order, as WeChat Pay's app request is.
     */
    static Row payBean(String sn, double amount, String payCode) throws Exception {
        if (!"alipay".equals(payCode) && !"weixin".equals(payCode)) throw new Fail("请选择支付方式");
        String appId = "YOUR_WECHAT_APP_ID", merchant = "backend", nonce = Long.toHexString(now()), time = String.valueOf(now());
        // Unlike WeChat Pay's MD5 app signature, which appends the merchant's API key as &key=
        // before hashing, this stub hashes the six fields with no key, so the sign depends only on
        // values that are returned in the row.
        String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + merchant
                + "&prepayid=" + sn + "&timestamp=" + time).toUpperCase(java.util.Locale.ROOT);
        // pay_str holds only the trade number and amount, unlike an Alipay app order string, which
        // also carries the app id, method, biz_content and an RSA signature.
        return row("pay_str", "out_trade_no=" + sn + "&total_amount=" + money(amount), "appid", appId, "partnerid", merchant, "prepayid", sn,
                "package", "Sign=WXPay", "packageX", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "paySign", sign);
    }

    static Row copy(Row r) { Row c = new Row(); c.putAll(r); return c; }

    static long dayStart() { return java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(); }

    static double todaySum(User u, String kind) {
        double s = 0;
        for (Row l : u.logs.getOrDefault(kind, new ArrayList<>())) if (l.i("type") == 1 && l.d("change_time") >= dayStart()) s += l.d("active".equals(kind) ? "score" : kind);
        return s;
    }

    static List<Row> logs(User u, String kind, int type, int source) {
        List<Row> out = new ArrayList<>();
        for (Row l : u.logs.getOrDefault(kind, new ArrayList<>()))
            if ((type == 0 || l.i("type") == type) && (source == 0 || l.i("source") == source)) out.add(l);
        return out;
    }

    static List<User> downline(User u) {
        List<User> out = new ArrayList<>();
        for (User d : u.team()) { out.add(d); out.addAll(downline(d)); }
        return out;
    }

    static double teamPower(User u) { double p = 0; for (User d : downline(u)) p += d.power; return p; }

    static List<Integer> calendar(Backend b) {
        List<Integer> c = new ArrayList<>();
        for (com.google.gson.JsonElement e : b.seed.getAsJsonArray("sign_calendar")) c.add(e.getAsInt());
        return c;
    }

    static void once(User u, String key, String msg) {
        if (Backend.count(u, key) > 0) throw new Fail(msg);
        Backend.bump(u, key);
    }

    /** A once-a-day exp reward; a doubling needs its first reward ("after") today. */
    static Msg reward(User u, String key, String after, int exp, String desc) {
        if (after != null && Backend.count(u, after) == 0) throw new Fail("请先完成任务");
        once(u, key, "今日已领取");
        u.change("exp", exp, desc);
        return new Msg("获得+" + exp + "经验值", null);
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    static long owned(Backend b, User u, int taskId) {
        return myTasks(b, u).stream().filter(m -> m.i("task_id") == taskId && m.i("status") == 0).count();
    }

    static void grantTask(Backend b, User u, int taskId) {
        Row t = b.find("tasks", "task_id", taskId, "任务不存在");
        long start = dayStart();
        b.table("myTasks").add(row("id", b.id(), "user_id", u.id, "task_id", taskId, "status", 0, "start_time", start,
                "end_time", start + t.i("period") * 86400L - 1, "days_done", 0, "last_day", "", "task", copy(t)));
        if (t.d("power") > 0) u.change("power", t.d("power"), "任务算力：" + t.s("name"));
        if (t.d("exp") > 0) u.change("exp", t.d("exp"), "任务经验：" + t.s("name"));
        if (t.d("active_score") > 0) u.change("active", t.d("active_score"), "任务活跃：" + t.s("name"));
    }

    /** The user's tasks; an ended one becomes 2 (completed: every day reached) or 1 (not). */
    static List<Row> myTasks(Backend b, User u) {
        List<Row> out = new ArrayList<>();
        for (Row m : b.table("myTasks")) {
            if (m.i("user_id") != u.id) continue;
            if (m.i("status") == 0 && now() > m.d("end_time"))
                m.put("status", m.i("days_done") >= ((Row) m.get("task")).i("period") ? 2 : 1);
            out.add(m);
        }
        return out;
    }

    static List<Row> entries(Backend b, Row c, String d) {
        List<Row> out = new ArrayList<>();
        for (Row e : b.table("challengeEntries")) if (e.i("cat_id") == c.i("cat_id") && e.s("day").equals(d)) out.add(e);
        return out;
    }

    static boolean finished(Backend b, Row c, Row e, String d) {
        User u = b.users.get(e.i("user_id"));
        Integer s = u == null ? null : u.steps.get(d);
        return s != null && s >= c.i("name");
    }

    /** Pays a past day's pool (entrants x amount) in equal parts to those who reached the target. */
    static void settle(Backend b, Row c, String d) {
        if (!b.flags.add("settled:" + c.s("cat_id") + ":" + d)) return;
        List<Row> es = entries(b, c, d), fin = new ArrayList<>();
        for (Row e : es) if (finished(b, c, e, d)) fin.add(e);
        for (Row e : fin) b.users.get(e.i("user_id")).change("money", es.size() * c.d("amount") / fin.size(), "步数挑战奖金");
    }
}
