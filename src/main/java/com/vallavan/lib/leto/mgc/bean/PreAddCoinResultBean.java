/*
 * Holds a coins token string together with a coin amount and a multiplier, as public fields with
 * getters and setters and no logic; each setter stores its value unchanged.
 */
package com.vallavan.lib.leto.mgc.bean;

public class PreAddCoinResultBean {

    public String coins_token;
    public int coins_multiple;
    public int add_coins;

    public int getAdd_coins() {
        return add_coins;
    }

    public int getCoins_multiple() {
        return coins_multiple;
    }

    public String getCoins_token() {
        return coins_token;
    }

    public void setAdd_coins(int add_coins) {
        this.add_coins = add_coins;
    }

    public void setCoins_multiple(int coins_multiple) {
        this.coins_multiple = coins_multiple;
    }

    public void setCoins_token(String coins_token) {
        this.coins_token = coins_token;
    }
}
