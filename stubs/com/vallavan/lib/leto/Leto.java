// Stand-in for the Leto mini-game SDK's entry (its game engine and game centre are not in this
// tree): opening the game centre or a game says the game centre is not available here.
package com.vallavan.lib.leto;

import android.content.Context;
import android.widget.Toast;

import com.pelnefen.game.base.event.MoreGameEvent;
import com.pelnefen.game.base.event.StartGameEvent;
import com.pelnefen.game.base.listener.ILoginCallBack;
import com.pelnefen.game.base.listener.ILoginListener;

public class Leto {

    private static final Leto INSTANCE = new Leto();

    public static Leto getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        LetoCore.init(context);
    }

    public static String getVersion() {
        return LetoCore.getVersion();
    }

    /** The mini-game centre is not in this app: says so. */
    public void startGameCenter(Context context) {
        Toast.makeText(context, "游戏中心暂未开放", Toast.LENGTH_SHORT).show();
    }

    public void onMoreGame(Context context, MoreGameEvent event) {
        startGameCenter(context);
    }

    public void jumpMiniGameWithAppId(Context context, String srcAppId, String appId, LetoScene scene) {
        startGameCenter(context);
    }

    /** No game engine here to restart a game in. */
    public void onRestartGame(StartGameEvent event) {
    }

    public ILoginCallBack getLoginCallBack() {
        return LetoEvents.getLoginCallBack();
    }

    public void showCustomLogin(Context context, ILoginListener listener) {
        LetoEvents.showCustomLogin(context, listener);
    }
}
