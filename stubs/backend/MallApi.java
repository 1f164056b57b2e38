// Backend replacement (backend.Backend), the mall side: Ads, Goods, Cart, Order, Address, the
// exchange (free-purchase) mall, Lottery and Auction paths.
package backend;

import backend.Backend.Fail;
import backend.Backend.Msg;
import backend.Backend.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.AccountApi.copy;
import static backend.AccountApi.payBean;
import static backend.Backend.money;
import static backend.Backend.now;
import static backend.Backend.row;

class MallApi {
    static final double FREE_SHIPPING = 68, SHIPPING = 8;

    static void register(Backend b) {
        b.on("Ads/getAdList", r -> {
            List<Row> out = new ArrayList<>();
            for (Row a : b.table("ads")) if (a.s("cat_id").equals(r.s("cat_id"))) out.add(a);
            return out;
        });

        // ---- Goods ----
        b.on("Goods/getGoodsCategory", r -> b.table("categories"));
        b.on("Goods/getCategoryInfo", r -> b.find("categories", "cat_id", r.s("cat_id"), "分类不存在"));
        b.on("Goods/getGoodsList", r -> {
            String type = r.s("type"), cat = r.s("cat_id"), kw = r.s("keywords").toLowerCase(Locale.ROOT);
            List<Row> out = new ArrayList<>();
            for (Row g : b.table("goods")) {
                if (!type.isEmpty() && !("," + g.s("types") + ",").contains("," + type + ",")) continue;
                if (!cat.isEmpty() && !"0".equals(cat) && !cat.equals(g.s("cat_id")) && !cat.equals(parentOf(b, g.s("cat_id")))) continue;
                if (!kw.isEmpty() && !g.s("goods_name").toLowerCase(Locale.ROOT).contains(kw)) continue;
                out.add(g);
            }
            int ob = r.i("orderBy", 0);
            if (ob > 0) {
                String f = ob <= 2 ? "sales_sum" : ob <= 4 ? "shop_price" : "diamond";
                Comparator<Row> c = Comparator.comparingDouble(x -> x.d(f));
                out.sort(ob % 2 == 1 ? c : c.reversed());
            }
            return r.page(out);
        });
        b.on("Goods/getGoodsInfo", r -> copy(b.find("goods", "goods_id", r.s("goods_id"), "商品不存在"))
                .with("url", "/static/goods.png?id=" + r.s("goods_id")));

        // ---- Cart ----
        b.on("Cart/getCartSum", r -> row("count", cart(b, r.user()).size()));
        b.on("Cart/getCartList", r -> {
            List<Row> out = new ArrayList<>();
            for (Row c : cart(b, r.user())) out.add(line(b, c.s("goods_id"), c.s("item_id"), c.i("goods_num"), false).with("cart_id", c.i("cart_id")));
            return out;
        });
        // Sets the line's quantity (the cart screen sends the new quantity itself).
        b.on("Cart/add", r -> {
            User u = r.user();
            line(b, r.s("goods_id"), r.s("item_id"), r.i("goods_num", 0), true);
            for (Row c : cart(b, u))
                if (c.s("goods_id").equals(r.s("goods_id")) && c.s("item_id").equals(item(r.s("item_id")))) { c.put("goods_num", r.i("goods_num", 1)); return new Msg("已加入购物车", null); }
            b.table("cart").add(row("cart_id", b.id(), "user_id", u.id, "goods_id", r.s("goods_id"), "item_id", item(r.s("item_id")), "goods_num", r.i("goods_num", 1)));
            return new Msg("已加入购物车", null);
        });
        b.on("Cart/remove", r -> {
            User u = r.user();
            List<String> ids = ids(r.need("cart_ids", "请选择商品"));
            b.table("cart").removeIf(c -> c.i("user_id") == u.id && ids.contains(c.s("cart_id")));
            return new Msg("删除成功", null);
        });
        b.on("Cart/calculate", r -> {
            User u = r.user();
            List<Row> lines = cartLines(b, u, ids(r.s("cart_ids")));
            u.checkout = row("cart_ids", ids(r.s("cart_ids")));
            return calculate(b, u, lines);
        });
        b.on("Cart/buyNow", r -> {
            User u = r.user();
            Row l = line(b, r.s("goods_id"), r.s("item_id"), r.i("goods_num", 0), true);
            u.checkout = row("goods_id", r.s("goods_id"), "item_id", r.s("item_id"), "goods_num", r.s("goods_num"));
            return calculate(b, u, Collections.singletonList(l));
        });
        // Places the order of the last calculate (cart) or of the buy-now params. Diamonds (with
        // the pay password) pay first; the rest is cash at the market rate, +8 shipping below 68,
        // paid through Alipay/WeChat, whose stand-ins leave the order unpaid.
        b.on("Cart/addOrder", r -> {
            User u = r.user();
            Row addr = address(b, u, r.s("address_id"));
            String payCode = r.s("pay_code");
            payBean("", 0, payCode);
            List<Row> lines;
            boolean fromCart = r.s("goods_id").isEmpty();
            if (!fromCart) lines = Collections.singletonList(line(b, r.s("goods_id"), r.s("item_id"), r.i("goods_num", 0), true));
            else if (u.checkout == null || !u.checkout.containsKey("cart_ids")) throw new Fail("请重新选取商品下单！");
            else lines = cartLines(b, u, stringList(u.checkout.get("cart_ids")));
            Row c = (Row) calculate(b, u, lines).get("cartPriceInfo");
            double diamond = c.d("diamond"), useDiamond = 0, rate = TradeApi.price(b);
            if (r.i("is_diamond", 0) == 1 && diamond > 0) {
                u.checkPayPwd(r.s("password"));
                useDiamond = Math.min(diamond, Math.floor(u.diamond * 100) / 100);
            }
            double cash = Math.round((c.d("goods_fee") + (diamond - useDiamond) * rate) * 100) / 100.0;
            double shipping = cash < FREE_SHIPPING ? SHIPPING : 0;
            if (useDiamond > 0) u.change("diamond", -useDiamond, "商城下单抵扣钻石");
            for (Row l : lines) sku(b, l.s("goods_id"), l.s("item_id")).put("store_count", l.i("store_count") - l.i("goods_num"));
            if (fromCart) b.table("cart").removeIf(x -> x.i("user_id") == u.id && stringList(u.checkout.get("cart_ids")).contains(x.s("cart_id")));
            u.checkout = null;
            Row o = order(b, u, addr, lines, cash + shipping, useDiamond, 1).with("shipping_price", money(shipping), "pay_code", payCode, "user_note", r.s("user_note"));
            return payBean(o.s("order_sn"), cash + shipping, payCode);
        });

        // ---- Orders: 1 to pay, 2 to ship, 3 shipped (the shop's back office ships: seed data), 9 done, 5 cancelled ----
        b.on("Order/getList", r -> {
            User u = r.user();
            int st = r.i("status", 0);
            List<Row> out = new ArrayList<>();
            for (Row o : b.table("orders"))
                if (o.i("user_id") == u.id && (st == 0 || o.i("order_status") == st)) out.add(o);
            return r.page(out);
        });
        b.on("Order/getInfo", r -> myOrder(b, r));
        b.on("Order/cancel", r -> {
            Row o = myOrder(b, r);
            if (o.i("order_status") != 1) throw new Fail("该订单不能取消");
            o.put("order_status", 5);
            User u = r.user();
            if (o.d("diamond") > 0) u.change("diamond", o.d("diamond"), "取消订单退还钻石");
            for (Object x : o.list("goods")) { Row l = (Row) x; Row s = sku(b, l.s("goods_id"), l.s("item_id")); s.put("store_count", s.i("store_count") + l.i("goods_num")); }
            return new Msg("订单已取消", null);
        });
        b.on("Order/payment", r -> {
            Row o = myOrder(b, r);
            if (o.i("order_status") != 1) throw new Fail("该订单无需支付");
            return payBean(o.s("order_sn"), o.d("total_amount"), r.s("pay_code"));
        });
        b.on("Order/remind", r -> {
            if (myOrder(b, r).i("order_status") != 2) throw new Fail("该订单不能提醒发货");
            return new Msg("已提醒商家尽快发货", null);
        });
        b.on("Order/confirm", r -> {
            Row o = myOrder(b, r);
            if (o.i("order_status") != 3) throw new Fail("该订单不能确认收货");
            o.put("order_status", 9);
            if (o.d("give_integral") > 0) r.user().change("exp", o.d("give_integral"), "购物赠送经验");
            return new Msg("已确认收货", null);
        });
        b.on("Order/remove", r -> {
            Row o = myOrder(b, r);
            if (o.i("order_status") < 4) throw new Fail("该订单不能删除");
            b.table("orders").remove(o);
            return new Msg("删除成功", null);
        });
        b.on("Order/getExpress", r -> {
            Row o = myOrder(b, r);
            if (o.get("_express") == null) throw new Fail("暂无物流信息");
            return o.get("_express");
        });

        // ---- Addresses ----
        b.on("Address/getAddressList", r -> {
            User u = r.user();
            List<Row> out = new ArrayList<>();
            for (Row a : b.table("addresses")) if (a.i("user_id") == u.id) out.add(a);
            out.sort(Comparator.comparingInt(a -> -a.i("is_default")));
            return out;
        });
        b.on("Address/addAddress", r -> {
            User u = r.user();
            Row a = row("address_id", b.id(), "user_id", u.id);
            b.table("addresses").add(fillAddress(b, u, a, r));
            return new Msg("添加成功", null);
        });
        b.on("Address/editAddress", r -> {
            User u = r.user();
            fillAddress(b, u, address(b, u, r.s("address_id")), r);
            return new Msg("修改成功", null);
        });
        b.on("Address/setDefault", r -> {
            User u = r.user();
            Row a = address(b, u, r.s("address_id"));
            for (Row x : b.table("addresses")) if (x.i("user_id") == u.id) x.put("is_default", x == a ? 1 : 0);
            return new Msg("设置成功", null);
        });
        b.on("Address/delAddress", r -> {
            User u = r.user();
            Row a = address(b, u, r.s("address_id"));
            b.table("addresses").remove(a);
            if (a.i("is_default") == 1)
                for (Row x : b.table("addresses")) if (x.i("user_id") == u.id) { x.put("is_default", 1); break; }
            return new Msg("删除成功", null);
        });

        // ---- Exchange mall: goods priced in exp (type 1) or diamonds (type 2) ----
        b.on("exchange/getList", r -> {
            List<Row> out = new ArrayList<>();
            for (Row c : b.table("exchange")) if (c.s("type").equals(r.s("type").isEmpty() ? "2" : r.s("type"))) out.add(c);
            return out;
        });
        b.on("Exchange/detail", r -> {
            Row[] cg = exchangeGoods(b, r.s("goods_id"));
            return copy(cg[1]).with("type", cg[0].i("type"));
        });
        b.on("exchange/addOrder", r -> {
            User u = r.user();
            Row[] cg = exchangeGoods(b, r.s("goods_id"));
            Row g = cg[1];
            int num = r.i("goods_num", 1);
            if ("1".equals(g.s("goods_id"))) u.needAuth();
            if (num < 1) throw new Fail("兑换数量有误");
            if (num > g.i("store_count")) throw new Fail("库存不足");
            Row addr = address(b, u, r.s("address_id"));
            long had = b.table("orders").stream().filter(o -> o.i("user_id") == u.id && ("x" + g.s("goods_id")).equals(o.s("_exchange"))).mapToLong(o -> o.i("_num")).sum();
            if (g.i("buy_limit") > 0 && had + num > g.i("buy_limit")) throw new Fail("超出限购数量");
            u.checkPayPwd(r.s("password"));
            boolean byExp = cg[0].i("type") == 1;
            double cost = (byExp ? g.d("exp") : g.d("diamond")) * num;
            u.pay(byExp ? "exp" : "diamond", cost, "兑换商品：" + g.s("goods_name"));
            g.put("store_count", g.i("store_count") - num);
            Row l = row("goods_id", g.s("goods_id"), "item_id", "0", "goods_num", num, "goods_name", g.s("goods_name"), "original_img", g.s("original_img"),
                    "spec_key_name", "", "goods_price", "0.00", "diamond", byExp ? "0" : money(g.d("diamond")));
            order(b, u, addr, Collections.singletonList(l), 0, byExp ? 0 : cost, 2).with("_exchange", "x" + g.s("goods_id"), "_num", num);
            return new Msg("兑换成功", null);
        });

        // ---- Lottery: drawn at open_time (open_type 1) or at open_num entrants (open_type 2) ----
        b.on("Lottery/getList", r -> {
            User u = optionalUser(b, r);
            List<Row> out = new ArrayList<>();
            for (Row l : lotteries(b)) out.add(lottery(b, l, u));
            return r.page(out);
        });
        b.on("Lottery/getUserLotteryList", r -> {
            User u = r.user();
            int type = r.i("type", 1);
            List<Row> out = new ArrayList<>();
            for (Row l : lotteries(b))
                if (l.list("_joined").contains(u.id) && (type == 1 || type == 3 && "2".equals(l.s("status")) || type == 2 && l.list("_winners").contains(u.id)))
                    out.add(lottery(b, l, u));
            return r.page(out);
        });
        b.on("Lottery/detail", r -> {
            lotteries(b);
            return lottery(b, b.find("lotteries", "lottery_id", r.s("lottery_id"), "抽奖不存在"), optionalUser(b, r));
        });
        b.on("Lottery/apply", r -> {
            User u = r.user();
            lotteries(b);
            Row l = b.find("lotteries", "lottery_id", r.s("lottery_id"), "抽奖不存在");
            if ("2".equals(l.s("status"))) throw new Fail("该抽奖已开奖");
            if (l.list("_joined").contains(u.id)) throw new Fail("您已参与该抽奖");
            u.checkPayPwd(r.s("password"));
            if (l.d("diamond") > 0) u.pay("diamond", l.d("diamond"), "参与抽奖：" + l.s("title"));
            l.list("_joined").add(u.id);
            u.change("exp", 1, "参与抽奖");
            if ("2".equals(l.s("open_type")) && l.list("_joined").size() >= l.i("open_num")) draw(b, l);
            return new Msg("参与成功", null);
        });
        b.on("Lottery/accept", r -> {
            User u = r.user();
            Row l = b.find("lotteries", "lottery_id", r.s("lottery_id"), "抽奖不存在");
            if (!l.list("_winners").contains(u.id)) throw new Fail("您未中奖");
            if (l.list("_accepted").contains(u.id)) throw new Fail("您已提交收货地址");
            Row a = address(b, u, r.s("address_id"));
            l.list("_accepted").add(u.id);
            l.put("_express" + u.id, row("consignee", a.s("consignee"), "mobile", a.s("mobile"), "address", fullAddress(a),
                    "shipping_name", "", "invoice_no", "", "shipping_code", "", "delivery", null));
            return new Msg("领取成功，等待发货", null);
        });
        b.on("Lottery/getUserList", r -> {
            Row l = b.find("lotteries", "lottery_id", r.s("lottery_id"), "抽奖不存在");
            return r.page(cards(b, l.list("_joined")));
        });

        // ---- Auction: a deposit to register, bids rise by the step of the price band ----
        b.on("Auction/getList", r -> {
            User u = optionalUser(b, r);
            List<Row> out = new ArrayList<>();
            for (Row a : b.table("auctions")) out.add(auction(b, a, u));
            return r.page(out);
        });
        b.on("Auction/getDetail", r -> {
            User u = optionalUser(b, r);
            Row a = b.find("auctions", "auction_id", r.s("auction_id"), "拍品不存在");
            a.put("hits", a.i("hits") + 1);
            if (u != null) u.lastAuction = a.i("auction_id");
            return auction(b, a, u);
        });
        // The app sends no auction_id here: the auction is the one whose detail the user opened.
        b.on("Auction/apply", r -> {
            User u = r.user();
            String id = !r.s("auction_id").isEmpty() ? r.s("auction_id") : u.lastAuction == null ? "" : String.valueOf(u.lastAuction);
            Row a = b.find("auctions", "auction_id", id, "请先选择拍品");
            if (status(b, a) == 2) throw new Fail("竞拍已结束");
            if (a.list("_applied").contains(u.id)) throw new Fail("您已报名该竞拍");
            u.checkPayPwd(r.s("password"));
            u.pay("diamond", a.d("earnest_money"), "竞拍保证金：" + a.s("title"));
            a.list("_applied").add(u.id);
            return new Msg("报名成功", null);
        });
        b.on("Auction/bid", r -> {
            User u = r.user();
            Row a = b.find("auctions", "auction_id", r.s("auction_id"), "拍品不存在");
            int st = status(b, a);
            if (st == 0) throw new Fail("竞拍尚未开始");
            if (st == 2) throw new Fail("竞拍已结束");
            if (!a.list("_applied").contains(u.id)) throw new Fail("请先缴纳保证金报名");
            int bid = r.i("diamond", 0), min = a.i("price") + step(a.i("price"));
            List<Object> bids = a.list("_bids");
            if (!bids.isEmpty() && ((Row) bids.get(0)).i("user_id") == u.id) throw new Fail("您已是最高出价者");
            if (bid < min) throw new Fail("出价不能低于" + min + "钻石");
            if (bid > u.diamond + a.d("earnest_money")) throw new Fail("钻石不足");
            bids.add(0, row("user_id", u.id, "nickname", u.nickname, "head_pic", u.headPic, "price", bid, "addtime", now()));
            a.put("price", bid);
            return new Msg("出价成功", null);
        });
        b.on("Auction/getDidList", r -> r.page(b.find("auctions", "auction_id", r.s("auction_id"), "拍品不存在").list("_bids")));
    }

    // ---- helpers ----
    static String item(String itemId) { return itemId == null || itemId.isEmpty() ? "0" : itemId; }

    static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<String> stringList(Object o) { return (List<String>) o; }

    static String parentOf(Backend b, String catId) {
        for (Row c : b.table("categories"))
            for (Object ch : c.list("children")) if (((Row) ch).s("cat_id").equals(catId)) return c.s("cat_id");
        return "";
    }

    /** The goods row, or its spec_goods_price row for a spec item. */
    static Row sku(Backend b, String goodsId, String itemId) {
        Row g = b.find("goods", "goods_id", goodsId, "商品不存在");
        if (g.list("spec_goods_price").isEmpty()) return g;
        for (Object o : g.list("spec_goods_price")) if (((Row) o).s("item_id").equals(itemId)) return (Row) o;
        throw new Fail("请选择商品规格");
    }

    static Row line(Backend b, String goodsId, String itemId, int num, boolean check) {
        Row g = b.find("goods", "goods_id", goodsId, "商品不存在"), s = sku(b, goodsId, item(itemId));
        if (check && num < 1) throw new Fail("购买数量有误");
        if (check && num > s.i("store_count")) throw new Fail("库存不足");
        return row("goods_id", g.s("goods_id"), "item_id", item(itemId), "goods_num", num, "goods_name", g.s("goods_name"), "original_img", g.s("original_img"),
                "spec_key_name", s == g ? "" : s.s("key_name"), "goods_price", money(s.d("shop_price")), "diamond", money(s.d("diamond")),
                "give_integral", g.s("give_integral"), "store_count", s.i("store_count"));
    }

    static List<Row> cart(Backend b, User u) {
        List<Row> out = new ArrayList<>();
        for (Row c : b.table("cart")) if (c.i("user_id") == u.id) out.add(c);
        return out;
    }

    static List<Row> cartLines(Backend b, User u, List<String> ids) {
        List<Row> lines = new ArrayList<>();
        for (Row c : cart(b, u)) if (ids.contains(c.s("cart_id"))) lines.add(line(b, c.s("goods_id"), c.s("item_id"), c.i("goods_num"), true));
        if (lines.isEmpty()) throw new Fail("请重新选取商品下单！");
        return lines;
    }

    static Row calculate(Backend b, User u, List<Row> lines) {
        double fee = 0, diamond = 0, integral = 0;
        for (Row l : lines) { fee += l.d("goods_price") * l.i("goods_num"); diamond += l.d("diamond") * l.i("goods_num"); integral += l.d("give_integral") * l.i("goods_num"); }
        return row("user_diamond", money(u.diamond), "diamond2cny", money(TradeApi.price(b)),
                "cartPriceInfo", row("goods_fee", money(fee), "diamond", money(diamond), "integral", String.valueOf((long) integral)), "cartList", lines);
    }

    static Row order(Backend b, User u, Row addr, List<Row> lines, double cash, double diamond, int status) {
        int id = b.id();
        double integral = 0;
        for (Row l : lines) integral += l.d("give_integral") * l.i("goods_num");
        Row o = row("order_id", id, "order_sn", "D" + now() + id, "user_id", u.id, "order_status", status, "total_amount", money(cash),
                "diamond", money(diamond), "goods", new ArrayList<>(lines), "consignee", addr.s("consignee"), "mobile", addr.s("mobile"),
                "address", fullAddress(addr), "add_time", now(), "give_integral", String.valueOf((long) integral));
        b.table("orders").add(0, o);
        b.message(u.id, "订单通知", "您的订单" + o.s("order_sn") + (status == 1 ? "已提交，请尽快支付" : "已提交，等待发货"), 1, id, 0);
        return o;
    }

    static Row myOrder(Backend b, Backend.Req r) {
        Row o = b.find("orders", "order_id", r.s("order_id"), "订单不存在");
        if (o.i("user_id") != r.user().id) throw new Fail("订单不存在");
        return o;
    }

    static Row address(Backend b, User u, String id) {
        for (Row a : b.table("addresses")) if (a.s("address_id").equals(id) && a.i("user_id") == u.id) return a;
        throw new Fail("请选择收货地址");
    }

    static String fullAddress(Row a) { return a.s("province") + a.s("city") + a.s("district") + a.s("address"); }

    static Row fillAddress(Backend b, User u, Row a, Backend.Req r) {
        String consignee = r.need("consignee", "请输入收货人姓名"), mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String province = r.need("province", "请选择所在地区"), detail = r.need("address", "请输入详细地址");
        boolean first = b.table("addresses").stream().noneMatch(x -> x.i("user_id") == u.id && x != a);
        boolean def = "1".equals(r.s("is_default")) || first;
        if (def) for (Row x : b.table("addresses")) if (x.i("user_id") == u.id) x.put("is_default", 0);
        return a.with("consignee", consignee, "mobile", mobile, "province", province, "city", r.s("city"), "district", r.s("district"),
                "address", detail, "is_default", def ? 1 : a.i("is_default"));
    }

    static Row[] exchangeGoods(Backend b, String goodsId) {
        for (Row c : b.table("exchange"))
            for (Object g : c.list("goodsList")) if (((Row) g).s("goods_id").equals(goodsId)) return new Row[]{c, (Row) g};
        throw new Fail("商品不存在");
    }

    static User optionalUser(Backend b, Backend.Req r) {
        try { return r.user(); } catch (Fail f) { return null; }
    }

    static List<Row> cards(Backend b, List<Object> ids) {
        List<Row> out = new ArrayList<>();
        for (Object id : ids) { User x = b.users.get((Integer) id); if (x != null) out.add(x.card()); }
        return out;
    }

    /** The lotteries, each drawn first if its open time has come. */
    static List<Row> lotteries(Backend b) {
        for (Row l : b.table("lotteries"))
            if (!"2".equals(l.s("status")) && "1".equals(l.s("open_type")) && now() >= l.d("open_time")) draw(b, l);
        return b.table("lotteries");
    }

    static void draw(Backend b, Row l) {
        List<Object> pool = new ArrayList<>(l.list("_joined"));
        Collections.shuffle(pool, b.random);
        l.put("_winners", new ArrayList<>(pool.subList(0, Math.min(Math.max(1, l.i("amount")), pool.size()))));
        l.put("status", "2");
        for (Object w : l.list("_winners")) b.message((Integer) w, "中奖通知", "恭喜您在「" + l.s("title") + "」中奖，请填写收货地址", 3, l.s("lottery_id"), 0);
    }

    static Row lottery(Backend b, Row l, User u) {
        boolean join = u != null && l.list("_joined").contains(u.id), win = u != null && l.list("_winners").contains(u.id);
        List<Row> users = cards(b, l.list("_joined"));
        return copy(l).with("status", l.s("status").isEmpty() ? "1" : l.s("status"), "join_sum", String.valueOf(users.size()),
                "users", users.subList(0, Math.min(10, users.size())), "winners", cards(b, l.list("_winners")),
                "is_join", join ? 1 : 0, "is_win", win ? 1 : 0, "is_accept", win && l.list("_accepted").contains(u.id) ? 1 : 0,
                "express", u == null ? null : l.get("_express" + u.id));
    }

    static int step(int price) {
        int[][] bands = {{300000, 5000}, {100000, 2000}, {30000, 1000}, {10000, 500}, {5000, 200}, {1000, 100}, {500, 50}, {50, 10}};
        for (int[] s : bands) if (price >= s[0]) return s[1];
        return 1;
    }

    /** 0 upcoming, 1 running, 2 ended; at the end the top bidder pays (deposit counted), the others get their deposit back. */
    static int status(Backend b, Row a) {
        if (now() < a.d("start_time")) return 0;
        if (now() < a.d("end_time")) return 1;
        if (b.flags.add("auction:" + a.s("auction_id"))) {
            List<Object> bids = a.list("_bids");
            int winner = bids.isEmpty() ? -1 : ((Row) bids.get(0)).i("user_id");
            for (Object id : a.list("_applied")) {
                User x = b.users.get((Integer) id);
                if (x == null) continue;
                if ((Integer) id == winner) {
                    x.change("diamond", -Math.min(x.diamond, a.d("price") - a.d("earnest_money")), "竞拍成交：" + a.s("title"));
                    b.message(x.id, "竞拍通知", "恭喜您拍得「" + a.s("title") + "」", 3, a.s("auction_id"), 0);
                } else x.change("diamond", a.d("earnest_money"), "退还竞拍保证金");
            }
        }
        return 2;
    }

    static Row auction(Backend b, Row a, User u) {
        List<Object> bids = a.list("_bids");
        return copy(a).with("status", status(b, a), "end_time", a.s("end_time"), "nickname", bids.isEmpty() ? "" : ((Row) bids.get(0)).s("nickname"),
                "bid_num", bids.size(), "user_status", u != null && a.list("_applied").contains(u.id) ? "1" : "0");
    }
}
