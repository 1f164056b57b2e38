// Stand-in for the Leto game SDK's account sync (its game server is not available here): a sync
// answers an error.
package com.vallavan.lib.leto;

import android.content.Context;

import com.pelnefen.game.base.listener.SyncUserInfoListener;

public class MgcAccountManager {

    public static void syncAccount(Context context, String userId, String userToken, boolean isNewUser, SyncUserInfoListener listener) {
        if (listener != null) listener.onFail("-1", "游戏服务器暂不可用");
    }

    public static void syncUserRoleAsync(Context context) {
    }
}
