// Small replacement of the Leto game SDK's request base bean for this project: it holds what it is
// given.
package com.pelnefen.game.base.bean;

public class BaseRequestBean {

    public String user_token;

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
