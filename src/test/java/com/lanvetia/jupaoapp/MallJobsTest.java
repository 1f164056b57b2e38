package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvetia.jupaoapp.ui.mall.GoodsDetailsActivity;
import com.lanvetia.jupaoapp.ui.mall.GoodsListActivity;
import com.lanvetia.jupaoapp.ui.mall.PlaceOrderActivity;
import com.lanvetia.jupaoapp.ui.mall.order.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import backend.BackendState;

/**
 * The mall's jobs from the start, through the app's screens, against the backend replacement:
 * categories, search, goods details, the cart, an order paid in part with diamonds and its
 * cancelling, the 0-yuan purchase and the featured and rebate lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    private static final String ONE = "13800000001";
    private static final String TWO = "13800000002";

    /** Each test starts from the seed: the backend that the JVM keeps is stopped, and the next call starts a new one. */
    @Before
    public void seededBackend() {
        AppHost.reseed();
    }

    private static String diamond(String phone) {
        return String.valueOf(BackendState.user(AppHost.backend(), phone).get("diamond"));
    }

    /** From the address list: a new address added, then chosen for the screen that asked. */
    private static AppHost addAddress(AppHost app, String name, String phone) {
        return app.tap("tv_add").type("et_name", name).type("et_phone", phone).type("et", "人民路1号")
                .tap("ll_address").tap("确定").tap("tv_add").tap(name);
    }

    /** The address was deleted elsewhere: setting it as default fails, and the loading box closes. */
    @Test
    public void aFailedSetDefaultOnTheAddressListClosesTheLoadingBox() {
        AppHost app = LoggedIn.as(ONE).tap("我的").tap("ll_address").tap("tv_add").type("et_name", "张明")
                .type("et_phone", ONE).type("et", "人民路1号").tap("ll_address").tap("确定").tap("tv_add");
        BackendState.table(AppHost.backend(), "addresses").clear();
        app.tap("默认地址");
        assertFalse(app.texts(), app.texts().contains("加载中..."));
    }

    @Test
    public void categoryListsItsGoodsWhichOpenTheirDetails() {
        AppHost app = LoggedIn.as(ONE).tap("商城").tap("全部分类").tap("跑鞋");
        assertEquals(GoodsListActivity.class, app.current().getClass());
        assertTrue(app.texts(), app.texts().contains("轻量缓震跑鞋"));
        assertFalse(app.texts(), app.texts().contains("计步智能手环"));
        app.tap("轻量缓震跑鞋");
        assertEquals(GoodsDetailsActivity.class, app.current().getClass());
        assertTrue(app.texts(), app.texts().contains("轻量缓震，适合日常慢跑。"));
        assertTrue(app.texts(), app.texts().contains("199.00"));
    }

    @Test
    public void searchFindsTheGoodsByName() {
        AppHost app = LoggedIn.as(ONE).tap("商城").tap("搜索商品").type("et_search", "坚果").tap("tv_search");
        assertTrue(app.texts(), app.texts().contains("每日坚果礼盒"));
        assertFalse(app.texts(), app.texts().contains("轻量缓震跑鞋"));
    }

    /** Two goods into the cart, the first one's count up, the second removed by a long press. */
    @Test
    public void cartTakesTwoGoodsChangesACountAndRemovesOne() {
        AppHost app = LoggedIn.as(TWO).tap("商城").tap("全部分类").tap("智能手环").tap("计步智能手环")
                .tap("tv_cart").tap("白色").tap("tv_sub").back().back().tap("跑鞋").tap("轻量缓震跑鞋")
                .tap("tv_cart").tap("tv_sub").tap("img_default_image");
        app.tap("tv_add@1");
        app.scroll("recycler_view", 1).longTap("轻量缓震跑鞋").tap("tv_sure");
        String texts = app.scroll("recycler_view", 0).texts();
        assertTrue(texts, texts.contains("计步智能手环\n颜色:白色\n62.00\n2\n"));
        assertFalse(texts, texts.contains("轻量缓震跑鞋\n199.00"));
    }

    /** A count raised on a spec with stock 50 is cut to the stock of 3 when the other spec is picked. */
    @Test
    public void specPickedAfterTheCountKeepsTheCountWithinItsStock() {
        AppHost app = LoggedIn.as(TWO).tap("商城").tap("全部分类").tap("智能手环")
                .tap("计步智能手环").tap("tv_cart").tap("黑色");
        for (int i = 0; i < 5; i++) {
            app.tap("tv_add");
        }
        app.tap("白色").tap("tv_sub").tap("img_default_image");
        String texts = app.texts();
        assertTrue(texts, texts.contains("计步智能手环\n颜色:白色\n62.00\n3\n"));
    }

    /**
     * An order needs an address (refused without one); paid in part with diamonds it takes them at
     * once, the rest by Alipay (unpaid here); cancelled from my orders, the diamonds come back, and
     * its card, reused for an earlier order without diamonds, shows no diamond row.
     */
    @Test
    public void orderTakesDiamondsWhichItsCancellingRefunds() {
        String before = diamond(ONE);
        AppHost app = LoggedIn.as(ONE).tap("商城").tap("全部分类").tap("智能手环").tap("计步智能手环")
                .tap("tv_buy").tap("黑色").tap("tv_sub");
        assertEquals(PlaceOrderActivity.class, app.current().getClass());
        app.tap("cb").waitSeconds(2).tap("tv_submit");
        assertTrue(app.texts(), app.texts().contains("请选择收货地址"));

        addAddress(app.back().tap("ll_no_address"), "张明", ONE);
        app.waitSeconds(2).tap("cb").tap("tv_submit").tap("img_default_return").tap("tv_buy").tap("黑色").tap("tv_sub").tap("cb");
        LoggedIn.keypad(app.waitSeconds(2).tap("tv_submit"), "123456");
        assertEquals(OrderListActivity.class, app.current().getClass());
        assertEquals(String.format("%.2f", Double.parseDouble(before) - 20), diamond(ONE));

        app.tap("取消订单");
        assertEquals(before, diamond(ONE));
        assertTrue(app.texts(), app.texts().matches("(?s).*去付款\n订单号：\\w+\n待付款\n79.00\n(?!20.00).*"));
    }

    /** The 0-yuan purchase exchanges goods for diamonds, sent to a chosen address. */
    @Test
    public void zeroYuanPurchaseExchangesGoodsForDiamonds() {
        String before = diamond(TWO);
        AppHost app = LoggedIn.as(TWO).tap("0元购").scroll("recycler", 1).tap("运动毛巾")
                .tap("tv_exchange").tap("立即兑换");
        addAddress(app.tap("ll_no_address"), "李华", TWO);
        LoggedIn.keypad(app.tap("tv_submit"), "123456");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.format("%.2f", Double.parseDouble(before) - 30), diamond(TWO));
    }

    @Test
    public void featuredAndRebateListsShowTheirGoods() {
        String featured = LoggedIn.as(TWO).tap("精选好物").texts();
        assertTrue(featured, featured.contains("计步智能手环") && featured.contains("每日坚果礼盒"));
        assertFalse(featured, featured.contains("轻量缓震跑鞋"));
        String rebate = LoggedIn.as(TWO).tap("超级返利").texts();
        assertTrue(rebate, rebate.contains("轻量缓震跑鞋\n送10经验值"));
        assertTrue(rebate, rebate.contains("直推佣金￥13.93"));
        assertFalse(rebate, rebate.contains("计步智能手环"));
    }
}
