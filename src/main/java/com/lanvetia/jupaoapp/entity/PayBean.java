/*
 * Holds payment parameters as read-only strings, null for any key the data omits.
 */
package com.lanvetia.jupaoapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field is named packageX and the Gson annotation maps it to
     * the JSON key package.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * timestamp is a string, not a number, so it is passed on exactly as received.
     */
    private String timestamp;
    private String paySign;
    private String pay_str;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPay_str() {
        return pay_str;
    }
}
