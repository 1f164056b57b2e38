// Backend replacement (backend.Backend), the diamond market between users: Trade (publish,
// accept, pay proof, confirm, reject, cancel, remove, market data) and Complain (appeals) paths.
// Status of a trade: 0 unmatched, 1 matched (buyer pays off-platform), 2 proof sent, 9 done.
package backend;

import backend.Backend.Fail;
import backend.Backend.Msg;
import backend.Backend.Row;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.day;
import static backend.Backend.money;
import static backend.Backend.now;
import static backend.Backend.row;
import static backend.Backend.today;

class TradeApi {
    static final long PAY_WINDOW = 1800;   // seconds the buyer has to pay once matched

    static void register(Backend b) {
        b.on("Trade/market", r -> {
            int days = r.i("day", 7);
            List<Row> list = new ArrayList<>();
            for (int i = days - 1; i >= 0; i--) list.add(row("date", day(-i), "price", money(priceOn(b, day(-i)))));
            double p = price(b);
            return row("list", list, "max", money(p * 1.1), "min", money(p * 0.9), "price", money(p));
        });
        b.on("Trade/getMarketDiamond", r -> {
            long sum = 0;
            for (Row t : b.table("trades")) if (t.i("status") == 9 && today().equals(t.s("_day"))) sum += t.i("diamond");
            return row("diamond", String.valueOf(sum));
        });
        // type 1: sell orders (the buyer takes them), type 2: buy orders (the seller takes them).
        b.on("Trade/getTradeList", r -> {
            User u = r.user();
            sweep(b);
            String kw = r.s("keywords");
            List<Row> out = new ArrayList<>();
            for (Row t : b.table("trades")) {
                User o = b.users.get(t.i("user_id"));
                if (t.i("status") != 0 || o == null || o == u || !t.s("type").equals(r.s("type"))) continue;
                if (r.i("diamond", 0) > 0 && t.i("diamond") != r.i("diamond", 0)) continue;
                if (!kw.isEmpty() && !o.nickname.contains(kw) && !o.mobile.contains(kw)) continue;
                out.add(view(b, t).with("user", o.card().with("diamond", String.valueOf(volume(b, o)))));
            }
            int ord = r.i("ord", 0);
            if (ord > 0) {
                Comparator<Row> c = Comparator.comparingDouble(x -> x.d(ord <= 2 ? "unit_price" : "diamond"));
                out.sort(ord % 2 == 1 ? c : c.reversed());
            }
            return r.page(out);
        });
        b.on("Trade/publish", r -> {
            User u = r.user();
            u.needAuth();
            int type = r.i("type", 0), diamond = r.i("diamond", 0);
            if (type != 1 && type != 2) throw new Fail("交易类型有误");
            if (diamond <= 0) throw new Fail("请输入正确的钻石数量");
            double unit = r.d("unit_price", "请输入单价"), p = price(b);
            if (unit < p * 0.9 - 1e-9 || unit > p * 1.1 + 1e-9) throw new Fail("单价须在" + money(p * 0.9) + "至" + money(p * 1.1) + "之间");
            u.checkPayPwd(r.s("password"));
            Row t = row("trade_id", b.id(), "type", type, "user_id", u.id, "diamond", diamond, "unit_price", money(unit),
                    "total_amount", money(diamond * unit), "status", 0, "addtime", now(), "next_time", 0, "pay_img", "");
            t.put("order_sn", "T" + now() + t.s("trade_id"));
            if (type == 1) escrow(u, t);
            else t.put("buyer_id", u.id);
            b.table("trades").add(0, t);
            return new Msg("发布成功", null);
        });
        b.on("Trade/accept", r -> {
            User u = r.user();
            sweep(b);
            Row t = trade(b, r);
            if (t.i("status") != 0) throw new Fail("该订单已被他人接单");
            if (t.i("user_id") == u.id) throw new Fail("不能与自己交易");
            u.needAuth();
            u.checkPayPwd(r.s("password"));
            if (t.i("type") == 1) t.put("buyer_id", u.id);
            else escrow(u, t);
            t.with("status", 1, "next_time", now() + PAY_WINDOW);
            int seller = t.i("seller_id");
            b.message(seller, "交易通知", "您的卖单" + t.s("order_sn") + "已匹配，等待买家付款", 8, t.s("trade_id"), 1);
            b.message(t.i("buyer_id"), "交易通知", "订单" + t.s("order_sn") + "已匹配，请在30分钟内付款", 8, t.s("trade_id"), 2);
            return new Msg("接单成功", null);
        });
        b.on("Trade/payment", r -> {
            User u = r.user();
            sweep(b);
            Row t = trade(b, r);
            if (t.i("buyer_id") != u.id) throw new Fail("无权操作该订单");
            if (t.i("status") != 1) throw new Fail("订单状态已变更");
            t.with("status", 2, "pay_img", Backend.local(r.need("pay_img", "请上传付款凭证")), "pay_time", now());
            b.message(t.i("seller_id"), "交易通知", "买家已付款，请核实后确认收款", 8, t.s("trade_id"), 1);
            return new Msg("已提交付款凭证", null);
        });
        b.on("Trade/finish", r -> {
            User u = r.user();
            Row t = trade(b, r);
            if (t.i("seller_id") != u.id) throw new Fail("无权操作该订单");
            if (t.i("status") != 2) throw new Fail("买家尚未付款");
            if (openComplaint(b, t) != null) throw new Fail("该订单正在申诉中");
            u.checkPayPwd(r.s("password"));
            User buyer = b.users.get(t.i("buyer_id"));
            if (buyer != null) buyer.change("diamond", t.d("diamond"), "购买钻石");
            t.with("status", 9, "_day", today(), "finish_time", now());
            return new Msg("交易完成", null);
        });
        b.on("Trade/reject", r -> {
            User u = r.user();
            Row t = trade(b, r);
            if (t.i("buyer_id") != u.id || t.i("status") != 1) throw new Fail("当前订单不能放弃");
            unmatch(b, t);
            return new Msg("已放弃该订单", null);
        });
        b.on("Trade/cancel", r -> {
            User u = r.user();
            Row t = trade(b, r);
            if (t.i("user_id") != u.id) throw new Fail("无权操作该订单");
            if (t.i("status") != 0) throw new Fail("订单已匹配，不能撤销");
            if (t.i("type") == 1) u.change("diamond", t.d("_escrow"), "撤销卖单退还钻石");
            b.table("trades").remove(t);
            return new Msg("撤销成功", null);
        });
        b.on("Trade/remove", r -> {
            User u = r.user();
            Row t = trade(b, r);
            if (t.i("status") != 9) throw new Fail("订单未完成，不能删除");
            t.list("_hidden").add(u.id);
            return new Msg("删除成功", null);
        });
        // type 1: my trades as seller, 2: as buyer; status 0 unmatched, 1 in progress (1, 2), 9 done.
        b.on("Trade/getUserTradeList", r -> {
            User u = r.user();
            sweep(b);
            int st = r.i("status", 0);
            String side = r.i("type", 1) == 1 ? "seller_id" : "buyer_id";
            List<Row> out = new ArrayList<>();
            for (Row t : b.table("trades"))
                if (t.i(side) == u.id && !t.list("_hidden").contains(u.id) && (st == 1 ? t.i("status") == 1 || t.i("status") == 2 : t.i("status") == st))
                    out.add(view(b, t));
            return r.page(out);
        });

        // ---- Appeals: 0 open, 1 won, 2 lost, 3 withdrawn ----
        b.on("Complain/publish", r -> {
            User u = r.user();
            Row t = trade(b, r);
            if (t.i("buyer_id") != u.id && t.i("seller_id") != u.id) throw new Fail("无权操作该订单");
            if (t.i("status") != 1 && t.i("status") != 2) throw new Fail("当前订单状态不能申诉");
            if (openComplaint(b, t) != null) throw new Fail("该订单已在申诉中");
            if (r.s("reason").isEmpty() && r.s("content").isEmpty()) throw new Fail("请填写申诉原因");
            List<String> photos = MallApi.ids(Backend.local(r.s("photo")));
            if (photos.size() > 6) throw new Fail("最多上传6张图片");
            b.table("complaints").add(0, row("comp_id", b.id(), "trade_id", t.i("trade_id"), "accuser", u.id,
                    "defendant", t.i("buyer_id") == u.id ? t.i("seller_id") : t.i("buyer_id"), "reason", r.s("reason"), "content", r.s("content"),
                    "photo", photos, "addtime", now(), "status", 0));
            return new Msg("申诉已提交，等待工作人员处理", null);
        });
        b.on("Complain/getList", r -> {
            User u = r.user();
            List<Row> out = new ArrayList<>();
            for (Row c : b.table("complaints")) {
                Row t = findTrade(b, c.s("trade_id"));
                if (c.i("accuser") == u.id && t != null && t.i(r.i("type", 1) == 1 ? "seller_id" : "buyer_id") == u.id) out.add(complaint(b, c, t));
            }
            return r.page(out);
        });
        b.on("Complain/getDetail", r -> {
            Row c = myComplaint(b, r);
            return complaint(b, c, findTrade(b, c.s("trade_id")));
        });
        b.on("Complain/cancel", r -> {
            Row c = myComplaint(b, r);
            if (c.i("accuser") != r.user().id || c.i("status") != 0) throw new Fail("该申诉不能撤销");
            c.put("status", 3);
            return new Msg("申诉已撤销", null);
        });
    }

    /** The current price: that of the last finished trade, else the seed's. */
    static double price(Backend b) { return priceOn(b, today()); }

    static double priceOn(Backend b, String d) {
        double p = b.seed.get("market_price").getAsDouble();
        List<Row> ts = new ArrayList<>(b.table("trades"));
        ts.sort(Comparator.comparingDouble(t -> t.d("finish_time")));
        for (Row t : ts) if (t.i("status") == 9 && t.s("_day").compareTo(d) <= 0) p = t.d("unit_price");
        return p;
    }

    /** Diamonds the user traded in the last 30 days. */
    static long volume(Backend b, User u) {
        long v = 0;
        for (Row t : b.table("trades"))
            if (t.i("status") == 9 && (t.i("seller_id") == u.id || t.i("buyer_id") == u.id) && t.s("_day").compareTo(day(-30)) >= 0) v += t.i("diamond");
        return v;
    }

    /** The seller puts the diamonds and the fee (diamonds x trade_rate) aside. */
    static void escrow(User seller, Row t) {
        if (seller.alipay.isEmpty()) throw new Fail("请先绑定支付宝");
        double amount = Math.round(t.d("diamond") * (1 + seller.tradeRate()) * 100) / 100.0;
        seller.pay("diamond", amount, "卖出钻石冻结（含手续费）");
        t.with("seller_id", seller.id, "_escrow", amount, "fee", money(amount - t.d("diamond")));
    }

    /** Back to the market: the side that took the order leaves it (a seller gets the escrow back). */
    static void unmatch(Backend b, Row t) {
        if (t.i("type") == 1) t.remove("buyer_id");
        else {
            User s = b.users.get(t.i("seller_id"));
            if (s != null) s.change("diamond", t.d("_escrow"), "交易关闭退还钻石");
            t.remove("seller_id");
        }
        t.with("status", 0, "next_time", 0);
    }

    /** Matched trades not paid in time close and go back to the market. */
    static void sweep(Backend b) {
        for (Row t : b.table("trades"))
            if (t.i("status") == 1 && now() > t.d("next_time") && openComplaint(b, t) == null) unmatch(b, t);
    }

    static Row findTrade(Backend b, String id) {
        for (Row t : b.table("trades")) if (t.s("trade_id").equals(id)) return t;
        return null;
    }

    static Row trade(Backend b, Backend.Req r) {
        Row t = findTrade(b, r.s("trade_id"));
        if (t == null) throw new Fail("订单不存在");
        return t;
    }

    static Row openComplaint(Backend b, Row t) {
        for (Row c : b.table("complaints")) if (c.s("trade_id").equals(t.s("trade_id")) && c.i("status") == 0) return c;
        return null;
    }

    static Row myComplaint(Backend b, Backend.Req r) {
        User u = r.user();
        for (Row c : b.table("complaints"))
            if (c.s("comp_id").equals(r.s("comp_id")) && (c.i("accuser") == u.id || c.i("defendant") == u.id)) return c;
        throw new Fail("申诉不存在");
    }

    static Row party(Backend b, int id) {
        User u = b.users.get(id);
        return u == null ? row("user_id", 0, "nickname", "", "mobile", "", "realname", "", "alipay", "")
                : u.card().with("realname", u.realname, "alipay", u.alipay);
    }

    static Row view(Backend b, Row t) {
        return AccountApi.copy(t).with("seller", party(b, t.i("seller_id")), "buyer", party(b, t.i("buyer_id")));
    }

    static Row complaint(Backend b, Row c, Row t) {
        return AccountApi.copy(c).with("trade", t == null ? null : view(b, t), "accuser_user", party(b, c.i("accuser")), "defendant_user", party(b, c.i("defendant")));
    }
}
