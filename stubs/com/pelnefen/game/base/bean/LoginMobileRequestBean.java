// Small replacement of the Leto game SDK's mobile login request for this project: it holds what it
// is given.
package com.pelnefen.game.base.bean;

public class LoginMobileRequestBean extends BaseRequestBean {

    public String mgc_mobile;
    public String mobile;
    public String smscode;
    public String smstype;

    public void setMgc_mobile(String mgc_mobile) {
        this.mgc_mobile = mgc_mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public void setSmstype(String smstype) {
        this.smstype = smstype;
    }
}
