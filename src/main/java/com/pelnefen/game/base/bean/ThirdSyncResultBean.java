/*
 * Adds a mobile number, an integer type and a third-party guid to the fields inherited from
 * BaseRequestBean, with plain getters and setters.
 */
package com.pelnefen.game.base.bean;

public class ThirdSyncResultBean extends BaseRequestBean{
    public String mobile;
    public int type ;
    public String third_guid;

    public String getMobile() {
        return mobile;
    }

    public String getThird_guid() {
        return third_guid;
    }

    public int getType() {
        return type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setThird_guid(String third_guid) {
        this.third_guid = third_guid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
