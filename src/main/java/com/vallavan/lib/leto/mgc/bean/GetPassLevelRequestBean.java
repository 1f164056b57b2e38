/*
 * Request object that passes the context to its parent constructor and carries a game id string
 * and an open_token. game_id starts null until set, and open_token holds "YOUR_OPEN_TOKEN" until
 * setOpen_token changes it.
 */
package com.vallavan.lib.leto.mgc.bean;

import android.content.Context;

public class GetPassLevelRequestBean extends BaseUserRequestBean {
    public GetPassLevelRequestBean(Context mContext) {
        super(mContext);
    }

    public String open_token = "YOUR_OPEN_TOKEN";
    public String game_id;

    public String getGame_id() {
        return game_id;
    }

    public String getOpen_token() {
        return open_token;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setOpen_token(String open_token) {
        this.open_token = open_token;
    }
}
