/*
 * Mutable description of one downloadable app task: package, name, icon, APK URL, description, a
 * coin amount and an integer status. Fields are public, and the accessors simply read or write
 * them. Coin and status are 0 and the String fields are null until they are set.
 */
package com.pelnefen.game.base.bean;

public class TmDownloadTask {

    public String packageName;
    public String appName;
    public String appIcon;
    public String apkUrl;
    public String desc;
    public int coin;
    public int status;


    public String getApkUrl() {
        return apkUrl;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public int getCoin() {
        return coin;
    }

    public String getDesc() {
        return desc;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
