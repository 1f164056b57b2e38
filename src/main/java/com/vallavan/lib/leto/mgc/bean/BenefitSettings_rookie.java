/*
 * Holds an int coin amount, a float coin scale and an int open flag, with plain accessors and a
 * boolean view of the flag.
 */
package com.vallavan.lib.leto.mgc.bean;

public class BenefitSettings_rookie {

    public int add_coins;
    public float coins_scale;
    public int is_open;

    public int getAdd_coins() {
        return add_coins;
    }

    public float getCoins_scale() {
        return coins_scale;
    }

    public int getIs_open() {
        return is_open;
    }

    /**
     * True only when is_open is exactly 1; values such as 0, 2 or -1 all give false.
     */
    public boolean isOpen() {
        return getIs_open() == 1;
    }

    public void setAdd_coins(int add_coins) {
        this.add_coins = add_coins;
    }

    public void setCoins_scale(float coins_scale) {
        this.coins_scale = coins_scale;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
