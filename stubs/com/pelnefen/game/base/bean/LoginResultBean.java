// Small replacement of the Leto game SDK's login result for this project: it holds what it is
// given.
package com.pelnefen.game.base.bean;

public class LoginResultBean {

    public String mem_id;
    public String user_token;
    public String uid;
    public String portrait;
    public String mobile;
    public String nickname;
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

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSuggest_action() {
        return suggest_action;
    }
}
