/*
 * Holds settings as public fields: a coin multiple and range, a creation cap, a cooling time, a
 * default x and y position, game ids and int flags. The suffix matches the "hbrain" type that
 * CoinDialogScene returns for GIFT_RAIN. is_center_show, is_game_show and is_game_control have no
 * accessors.
 */
package com.vallavan.lib.leto.mgc.bean;

import java.util.ArrayList;

public class BenefitSettings_hbrain {

    public int coins_multiple;
    public int create_max_times;
    public int cooling_time;
    /**
     * The default position mixes types: y is a float and x is an int.
     */
    public float default_y;
    public int default_x;
    /**
     * Starts as an empty list rather than null, unlike the other settings beans. getGame_ids
     * returns this same list, so a caller that adds to it changes the bean, and setGame_ids can
     * still replace it with null.
     */
    public ArrayList<String> game_ids = new ArrayList<>();
    public int is_center_show;
    public int is_game_show;
    public int is_game_control;
    public int is_open;
    public int max_coins;
    public int min_coins;

    public int getCoins_multiple() {
        return coins_multiple;
    }

    public int getCreate_max_times() {
        return create_max_times;
    }

    public int getCooling_time() {
        return cooling_time;
    }

    public float getDefault_y() {
        return default_y;
    }

    public int getDefault_x() {
        return default_x;
    }

    public ArrayList<String> getGame_ids() {
        return game_ids;
    }

    public int getIs_open() {
        return is_open;
    }

    public int getMax_coins() {
        return max_coins;
    }

    public int getMin_coins() {
        return min_coins;
    }

    public void setCoins_multiple(int coins_multiple) {
        this.coins_multiple = coins_multiple;
    }

    public void setCreate_max_times(int create_max_times) {
        this.create_max_times = create_max_times;
    }

    public void setCooling_time(int cooling_time) {
        this.cooling_time = cooling_time;
    }

    public void setDefault_y(float default_y) {
        this.default_y = default_y;
    }

    public void setDefault_x(int default_x) {
        this.default_x = default_x;
    }

    public void setGame_ids(ArrayList<String> game_ids) {
        this.game_ids = game_ids;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setMax_coins(int max_coins) {
        this.max_coins = max_coins;
    }

    public void setMin_coins(int min_coins) {
        this.min_coins = min_coins;
    }
}
