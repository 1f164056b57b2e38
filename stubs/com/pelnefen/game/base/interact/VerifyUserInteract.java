// Stand-in for the Leto game SDK's user verification (its game server is not available here): it
// answers an error.
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.LoginResultBean;

public class VerifyUserInteract {

    public interface VerifyUserListener {
        void onSuccess(LoginResultBean data);

        void onFail(String code, String error);

        void onFinish();
    }

    public static void verifyUser(Context context, String userToken, VerifyUserListener listener) {
        if (listener == null) return;
        listener.onFail("-1", "游戏服务器暂不可用");
        listener.onFinish();
    }
}
