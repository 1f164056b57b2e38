// Stand-in for the Leto game SDK's coin and withdraw requests (its game server is not available
// here): each request answers an error, which the caller already handles.
package com.vallavan.lib.leto.mgc.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.GetUserBankInfoResultBean;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawListResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawResultBean;
import com.vallavan.lib.leto.mgc.thirdparty.ExchangeResult;

public class MGCApiUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The answer of every request: an error, on the main thread, then onFinish. */
    private static void fail(final HttpCallbackDecode<?> callback) {
        if (callback == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "游戏服务器暂不可用");
                callback.onFinish();
            }
        });
    }

    public static void getCoinConfig(Context context, HttpCallbackDecode<Object> callback) {
        fail(callback);
    }

    public static void getUserCoin(Context context, HttpCallbackDecode<GetUserCoinResultBean> callback) {
        fail(callback);
    }

    public static void addCoin(Context context, String gameId, int coin, String token, int sceneType, HttpCallbackDecode<AddCoinResultBean> callback) {
        fail(callback);
    }

    public static void getWithdrawList(Context context, HttpCallbackDecode<WithdrawListResultBean> callback) {
        fail(callback);
    }

    public static void withdraw(Context context, int pointId, HttpCallbackDecode<WithdrawResultBean> callback) {
        fail(callback);
    }

    public static void getUserBankInfo(Context context, HttpCallbackDecode<GetUserBankInfoResultBean> callback) {
        fail(callback);
    }

    public static void signinError(Context context, String channelId, String uid, boolean bind, String extra, HttpCallbackDecode<GetUserBankInfoResultBean> callback) {
        fail(callback);
    }

    /** A report: nothing to send it to. */
    public static void reportThirdpartyExchange(Context context, ExchangeResult result) {
    }
}
