/*
 * Request object that passes the context to its parent constructor and carries a game id string, a
 * scene type, a score, and two second counts (current and total), all settable through setters.
 */
package com.vallavan.lib.leto.mgc.bean;

import android.content.Context;

public class PreAddCoinRequestBean extends BaseUserRequestBean {
    public String game_id;
    public int coins_scene_type;
    public int current_score;
    public int current_time_sec;

    public int getCoins_scene_type() {
        return coins_scene_type;
    }

    public int getCurrent_score() {
        return current_score;
    }

    public int getCurrent_time_sec() {
        return current_time_sec;
    }

    public int getTotal_time_sec() {
        return total_time_sec;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setCoins_scene_type(int coins_scene_type) {
        this.coins_scene_type = coins_scene_type;
    }

    public void setCurrent_score(int current_score) {
        this.current_score = current_score;
    }

    public void setCurrent_time_sec(int current_time_sec) {
        this.current_time_sec = current_time_sec;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setTotal_time_sec(int total_time_sec) {
        this.total_time_sec = total_time_sec;
    }

    /**
     * Declared after the accessors that use it, which Java allows because field order does not
     * affect them; like the other int fields, it starts at 0.
     */
    public int total_time_sec;

    public PreAddCoinRequestBean(Context mContext) {
        super(mContext);
    }
}
