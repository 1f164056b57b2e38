// Small replacement of the Leto game SDK's login error for this project: it holds what it is given.
package com.pelnefen.game.base.bean;

public class LoginErrorMsg {

    public String code;
    public String msg;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
