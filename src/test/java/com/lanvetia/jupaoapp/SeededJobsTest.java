package com.lanvetia.jupaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvetia.jupaoapp.ui.mall.order.LogisticsInformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Jobs that run on the seed data of the backend replacement, from the start, logged in as the
 * seed users by SMS code. Native graphics, as the start command has them: in the legacy
 * mode the back key after a dialog does not reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeededJobsTest {

    /** Each test starts from the seed: the backend that the JVM keeps is stopped, and the next call starts a new one. */
    @Before
    public void seededBackend() {
        AppHost.reseed();
    }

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

    /** Confirmed from its details, the order shows its new state, the loading box gone. */
    @Test
    public void shippedOrderConfirmedFromItsDetails() {
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("待收货").tap("订单号：D1700200000901")
                .tap("确认收货").tap("tv_sure");
        assertFalse(app.texts(), app.texts().contains("加载中..."));
    }

    /** Seed trade T1700300000801: 13800000002 sells 100 diamonds to 13800000001, who is to pay. */
    @Test
    public void seededTradePaymentProofThenTheSellerConfirmsWithTheTradePassword() throws Exception {
        File proof = File.createTempFile("proof", ".png");
        proof.deleteOnExit();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", proof);
        AppHost app = LoggedIn.as("13800000001").tap("我的").tap("ll_purchase_order").tap("交易中").tap("确认打款")
                .tap("tv_sub").grant("WRITE_EXTERNAL_STORAGE", "READ_EXTERNAL_STORAGE", "CAMERA").pick(proof.getPath())
                .tap("上传凭证").tap("ivPicture@1").tap("tv_submit");
        assertTrue(app.texts().contains("付款凭证已提交"));
        app.tap("tv_sub").tap("返回").tap("ll_purchase_order").tap("交易中");
        assertTrue(app.texts().contains("单号：T1700300000801\n剩余"));
        assertTrue(app.texts().contains("等待放钻"));

        String seller = "13800000002";
        app.back().tap("设置").tap("tv_logout").tap("tv_sure").tap("其他方式登录").tap("验证码登录")
                .type("et_phone", seller).tap("getCode").type("et_code", AppHost.backend().lastSmsCode(seller))
                .tap("tv_submit").tap("iv_close")
                .tap("我的").tap("ll_selling_order").tap("交易中").tap("确认收款");
        for (String digit : "123456".split("")) {
            app.tap(digit);
        }
        assertFalse(app.texts().contains("T1700300000801"));
        app.back().back().tap("ll_selling_order").tap("已完成");   // the keypad stays up until put away
        assertTrue(app.texts().contains("单号：T1700300000801\n已完成"));
    }
}
