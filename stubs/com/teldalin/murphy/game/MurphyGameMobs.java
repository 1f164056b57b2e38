// Stand-in for the mini-game centre (the Leto game SDK behind com.teldalin.murphy), whose core is
// not in this tree: opening it goes to the Leto stand-in, which tells the user the game centre is
// not available here.
package com.teldalin.murphy.game;

import android.content.Context;

import com.vallavan.lib.leto.Leto;

public class MurphyGameMobs {

    public static void startMurphyGame(Context context) {
        Leto.getInstance().startGameCenter(context);
    }
}
