/*
 * Mutable record of one app entry: name, package, an integer status and a numeric app id, exposed
 * both as public fields and through accessors.
 */
package com.pelnefen.game.base.bean;

public class IntegralWallInfo {

    public String app_name;

    public String packagename;

    public int status;

    public int app_id;

    /**
     * The constructor leaves app_id at 0; callers set it afterwards through setAppId.
     */
    public IntegralWallInfo(String app_name, String packagename, int status) {
        this.app_name = app_name;
        this.packagename = packagename;
        this.status = status;
    }

    public int getAppId() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getPackagename() {
        return packagename;
    }

    public int getStatus() {
        return status;
    }

    public void setAppId(int app_id) {
        this.app_id = app_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
