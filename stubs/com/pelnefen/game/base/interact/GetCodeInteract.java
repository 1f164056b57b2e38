// Stand-in for the Leto game SDK's login code request (its game server is not available here): it
// answers an error.
package com.pelnefen.game.base.interact;

import android.content.Context;

public class GetCodeInteract {

    public interface GetCodeListener {
        void onSuccess(String userId);

        void onFail(String errorCode, String errorInfo);
    }

    public static void getCode(Context context, String appId, GetCodeListener listener) {
        if (listener != null) listener.onFail("-1", "游戏服务器暂不可用");
    }
}
