/*
 * A plain holder filled field by field through setters; only the name and the icon can be read
 * back.
 */
package com.peldevo.scenemodule.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app as AppUtil lists it and the usage-access screen shows it.
 */
public class AppInfo {

    private String appName;
    private Drawable appIcon;
    private int uid;
    private String packname;
    private String version;
    private long firstInstallTime;
    /**
     * Set once the holder is created, through setPkgSize.
     */
    private long pkgSize;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setPkgSize(long pkgSize) {
        this.pkgSize = pkgSize;
    }
}
