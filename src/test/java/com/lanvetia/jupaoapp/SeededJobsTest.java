package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvetia.jupaoapp.ui.mall.order.LogisticsInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs that run on the seed data of the backend replacement, from the start, logged in as the
 * seed user 13800000001 by SMS code. Native graphics as the start command has them: with the
 * legacy mode the back key after a dialog does not reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeededJobsTest {

    @Test
    public void shippedOrderShowsItsTracesAndConfirmingCompletesIt() {
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("待收货").tap("查看物流");
        assertEquals(LogisticsInformationActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("运单编号：SF1234567890"));

        app.back().tap("确认收货").tap("tv_sure");
        assertFalse(app.texts().contains("D1700200000901"));
        app.back().tap("ll_ywc");
        assertTrue(app.texts().contains("订单号：D1700200000901\n已完成"));
    }
}
