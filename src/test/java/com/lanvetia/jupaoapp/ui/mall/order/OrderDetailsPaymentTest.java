package com.lanvetia.jupaoapp.ui.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvetia.jupaoapp.AppHost;
import com.lanvetia.jupaoapp.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying a 待付款 order from its details, from the launcher: the seed user adds an address, orders
 * from the mall (Alipay answers unpaid), opens the order and pays it again by Alipay from its
 * details; the app says it is unpaid and the order stays 待付款.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsPaymentTest {
    private static final String PHONE = "13800000001";

    @Test
    public void payingFromTheDetailsGoesToAlipay() {
        AppHost app = LoggedIn.as(PHONE).tap("我的");
        app.tap("ll_address").tap("tv_add").type("et_name", "张明").type("et_phone", PHONE).tap("ll_address").tap("确定")
                .type("et", "幸福路1号").tap("tv_add").back();
        app.tap("商城").tap("计步智能手环").tap("tv_buy").tap("黑色").tap("确定").tap("tv_submit").tap("计步智能手环");
        assertEquals(OrderDetailsActivity.class, app.current().getClass());
        ShadowToast.reset();

        app.tap("tv_pay").tap("tv_pay");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().contains("待付款"));
    }
}
