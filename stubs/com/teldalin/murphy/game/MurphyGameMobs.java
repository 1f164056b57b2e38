// Stand-in for the mini-game centre (the Leto game SDK behind com.teldalin.murphy), whose core is
// not in this tree: opening it tells the user the game centre is not available here.
package com.teldalin.murphy.game;

import android.content.Context;
import android.widget.Toast;

public class MurphyGameMobs {

    public static void startMurphyGame(Context context) {
        Toast.makeText(context, "游戏中心暂未开放", Toast.LENGTH_SHORT).show();
    }
}
