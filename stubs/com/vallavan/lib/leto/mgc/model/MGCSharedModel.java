// Small replacement of the Leto game SDK's shared coin state for this project: the coins and the
// coin config, held for the screens.
package com.vallavan.lib.leto.mgc.model;

import com.vallavan.lib.leto.mgc.bean.WithdrawItem;

public class MGCSharedModel {

    public static int myCoin;
    public static int todayCoin;
    public static int historyCoin;
    /** Coins to one yuan until the coin config says otherwise. */
    public static int coinRmbRatio = 10000;
    public static int ex_third_coins;
    public static String coin_name;
    public static int coinExchageType;
    public static int minWithdrawCoin;
    public static int forceFeedClick;
    public static int feedCloseClickCounter;
    public static boolean thirdpartyWithdraw;
    public static boolean thirdLoginEnabled;
    public static boolean isShowMyCoins;
    public static boolean coinConfigInited;
    public static WithdrawItem withdrawItem;

    public static boolean isCoinConfigInited() {
        return coinConfigInited;
    }
}
