/*
 * Holds a coin multiple, a default position (int x, float y), a game id list that starts null, and
 * an int open flag. Unlike the other positioned settings beans it has no show or control flags,
 * and every field has a plain getter and setter.
 */
package com.vallavan.lib.leto.mgc.bean;

import java.util.List;

public class BenefitSettings_upgrade {

    public int coins_multiple;
    public float default_y;
    public int default_x;
    public List<String> game_ids;
    public int is_open;

    public int getCoins_multiple() {
        return coins_multiple;
    }

    public float getDefault_y() {
        return default_y;
    }

    public int getDefault_x() {
        return default_x;
    }

    public List<String> getGame_ids() {
        return game_ids;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setCoins_multiple(int coins_multiple) {
        this.coins_multiple = coins_multiple;
    }

    public void setDefault_y(float default_y) {
        this.default_y = default_y;
    }

    public void setDefault_x(int default_x) {
        this.default_x = default_x;
    }

    public void setGame_ids(List<String> game_ids) {
        this.game_ids = game_ids;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
