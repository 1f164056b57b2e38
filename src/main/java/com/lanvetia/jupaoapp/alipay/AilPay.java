/*
 * Starts an Alipay payment from an order string. payV2 blocks until the payment flow ends, so it
 * runs on a new thread. Its result map is posted through the caller's Handler as a Message whose
 * what is SDK_PAY_FLAG, to be handled on that Handler's thread.
 */
package com.lanvetia.jupaoapp.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.lanvetia.jupaoapp.utils.KLog;

import java.util.Map;

public class AilPay {

    public  static  final int SDK_PAY_FLAG = 1;

    public static void aliPay(final String orderInfo, final Activity mContext, final Handler mHandler){

        KLog.e("============orderInfo===="+orderInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;


                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
