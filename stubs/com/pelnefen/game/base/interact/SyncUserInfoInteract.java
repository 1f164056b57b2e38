// Stand-in for the Leto game SDK's user sync (its game server is not available here): it answers an
// error.
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.listener.SyncUserInfoListener;

public class SyncUserInfoInteract {

    public static void syncUserInfo(Context context, String userId, String userToken, SyncUserInfoListener listener) {
        if (listener != null) listener.onFail("-1", "游戏服务器暂不可用");
    }
}
