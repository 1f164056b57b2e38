// Small replacement of the Leto game SDK's login result for this project: it holds what it is
// given.
package com.pelnefen.game.base.bean;

public class LoginResultBean {

    public String mem_id;
    public String user_token;
    public String uid;
    public String portrait;
    public int suggest_action;

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getUid() {
        return uid;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getSuggest_action() {
        return suggest_action;
    }
}
