// Stand-in for the Leto game SDK's game statistics: reports do nothing.
package com.pelnefen.game.base.statistic;

import android.content.Context;

import com.vallavan.lib.leto.config.AppConfig;

public class GameStatisticManager {

    public static void statisticExitGameLog(Context context, AppConfig appConfig, int coins, int compact) {
    }
}
