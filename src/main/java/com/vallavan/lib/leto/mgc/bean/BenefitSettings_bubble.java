/*
 * Holds bubble benefit settings as public fields: a coin range and multiple, a creation interval
 * and caps, left and right float bounds, game ids, show and control flags and an ad type. The
 * class suffix matches the "bubble" type that CoinDialogScene returns for BUBBLE. Most fields have
 * a plain getter and setter, but is_center_show, is_game_show and is_game_control are reachable
 * only as public fields.
 */
package com.vallavan.lib.leto.mgc.bean;

import java.util.List;

public class BenefitSettings_bubble {

    public int coins_multiple;
    public int create_interval;
    public int create_max_times;
    /**
     * Has no initializer, so it stays null until setGame_ids is called or the field is assigned;
     * callers of getGame_ids must handle null.
     */
    public List<String> game_ids;
    public int is_center_show;
    public int is_game_show;
    /**
     * Held as an int rather than a boolean. Unlike BenefitSettings_rookie, this class has no
     * helper that says which value means open, so callers compare getIs_open themselves.
     */
    public int is_open;
    public int is_game_control;
    /**
     * Left and right each get a lower and an upper float bound. Nothing here keeps a lower value
     * below its upper one, and the same holds for min_coins and max_coins.
     */
    public float left_lower;
    public float left_upper;
    public int max_coins;
    public int min_coins;
    public float right_lower;
    public float right_upper;
    public int screen_max_times;
    public int open_ad_type;

    public int getCoins_multiple() {
        return coins_multiple;
    }

    public int getCreate_interval() {
        return create_interval;
    }

    public int getCreate_max_times() {
        return create_max_times;
    }

    public List<String> getGame_ids() {
        return game_ids;
    }

    public int getIs_open() {
        return is_open;
    }

    public float getLeft_lower() {
        return left_lower;
    }

    public float getLeft_upper() {
        return left_upper;
    }

    public int getMax_coins() {
        return max_coins;
    }

    public int getMin_coins() {
        return min_coins;
    }

    public float getRight_lower() {
        return right_lower;
    }

    public float getRight_upper() {
        return right_upper;
    }

    public int getScreen_max_times() {
        return screen_max_times;
    }

    public int getOpen_ad_type() {
        return open_ad_type;
    }

    public void setCoins_multiple(int coins_multiple) {
        this.coins_multiple = coins_multiple;
    }

    public void setCreate_interval(int create_interval) {
        this.create_interval = create_interval;
    }

    public void setCreate_max_times(int create_max_times) {
        this.create_max_times = create_max_times;
    }

    public void setGame_ids(List<String> game_ids) {
        this.game_ids = game_ids;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setLeft_lower(float left_lower) {
        this.left_lower = left_lower;
    }

    public void setLeft_upper(float left_upper) {
        this.left_upper = left_upper;
    }

    public void setMax_coins(int max_coins) {
        this.max_coins = max_coins;
    }

    public void setMin_coins(int min_coins) {
        this.min_coins = min_coins;
    }

    public void setRight_lower(float right_lower) {
        this.right_lower = right_lower;
    }

    public void setRight_upper(float right_upper) {
        this.right_upper = right_upper;
    }

    public void setScreen_max_times(int screen_max_times) {
        this.screen_max_times = screen_max_times;
    }

    public void setOpen_ad_type(int open_ad_type) {
        this.open_ad_type = open_ad_type;
    }
}
