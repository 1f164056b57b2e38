/*
 * Update information, all kept as text, verCode and force included. Comparing versions or testing
 * the force flag therefore means parsing or comparing strings first.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class VersionBean implements Serializable {
    private String verCode;
    private String verString;
    private String force;
    private String upgrade_desc;
    private String apk_url;

    public String getVerCode() {
        return verCode;
    }

    public String getVerString() {
        return verString;
    }

    public String getForce() {
        return force;
    }

    public String getUpgrade_desc() {
        return upgrade_desc;
    }

    public String getApk_url() {
        return apk_url;
    }
}
