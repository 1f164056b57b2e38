/*
 * Extends BaseRequestBean with a game id, a mobile number and a user id, each with a plain getter
 * and setter. The game id is an int here, while AddCoinRequestBean keeps game_id as a String.
 */
package com.vallavan.lib.leto.mgc.bean;

import com.pelnefen.game.base.bean.BaseRequestBean;

/**
 * @Description 任务请求基类
 */
public class BaseTaskRequestBean extends BaseRequestBean {

    public int game_id;

    public String mobile;

    public String uid;

    public int getGame_id() {
        return game_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUid() {
        return uid;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
