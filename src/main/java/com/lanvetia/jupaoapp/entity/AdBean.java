/*
 * Holds one ad entry as read-only fields. media_type is a raw int code whose values are not
 * defined here, and it is 0 when unset.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class AdBean implements Serializable {
    private String ad_code;
    private String ad_link;
    private String ad_name;
    private int media_type;

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_link() {
        return ad_link;
    }

    public String getAd_name() {
        return ad_name;
    }

    public int getMedia_type() {
        return media_type;
    }
}
