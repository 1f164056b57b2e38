/*
 * Holds the fields of a request to add coins: the amount, an order id, a scene type, a token, the
 * current score and a game id, each with a plain getter and setter. It extends
 * BaseUserRequestBean, which receives the Context at construction.
 */
package com.vallavan.lib.leto.mgc.bean;

import android.content.Context;

/**
 * @Description 添加金币请求bean
 */
public class AddCoinRequestBean extends BaseUserRequestBean {

    public int coins_num;

    public int coins_order_id;

    public int coins_scene_type;

    public String coins_token;

    public int current_score;

    public String game_id;

    /**
     * A Context is required because the base class constructor takes one; no field declared here
     * is set from it.
     */
    public AddCoinRequestBean(Context context) {
        super(context);
    }

    public int getCoins_num() {
        return coins_num;
    }

    public int getCoins_order_id() {
        return coins_order_id;
    }

    public int getCoins_scene_type() {
        return coins_scene_type;
    }

    public String getCoins_token() {
        return coins_token;
    }

    public int getCurrent_score() {
        return current_score;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setCoins_num(int coins_num) {
        this.coins_num = coins_num;
    }

    public void setCoins_order_id(int coins_order_id) {
        this.coins_order_id = coins_order_id;
    }

    public void setCoins_scene_type(int coins_scene_type) {
        this.coins_scene_type = coins_scene_type;
    }

    public void setCoins_token(String coins_token) {
        this.coins_token = coins_token;
    }

    public void setCurrent_score(int current_score) {
        this.current_score = current_score;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
