// Small replacement of the Leto game SDK's integral task report for this project: it holds what it
// is given.
package com.pelnefen.game.base.bean;

public class IntegralTaskLog {

    public String app_id;
    public String mobile;
    public String ckey;
    public String game_id;
    public int login_type;
    public int integralwall_type;
    public int integralwall_from;
    public int ad_from;
    public IntegralWallInfo integralwall_info;
    public int fail;
    public int benefits_task;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public void setIntegralwall_type(int integralwall_type) {
        this.integralwall_type = integralwall_type;
    }

    public void setIntegralwall_from(int integralwall_from) {
        this.integralwall_from = integralwall_from;
    }

    public void setAd_from(int ad_from) {
        this.ad_from = ad_from;
    }

    public void setIntegralwall_info(IntegralWallInfo integralwall_info) {
        this.integralwall_info = integralwall_info;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }

    public void setBenefits_task(int benefits_task) {
        this.benefits_task = benefits_task;
    }
}
