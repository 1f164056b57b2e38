// Small replacement of the Leto game SDK's game info for this project: it holds what it is given.
package com.pelnefen.game.base.bean;

public class GameModel {

    public String id;
    public String name;
    public String icon;
    public String apkurl;
    public String apkpackagename;
    public String packageurl;
    public String version;
    public int is_collect;
    public int is_more;
    public int is_open_ad;
    public int highrewardcoin;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getApkpackagename() {
        return apkpackagename;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public String getVersion() {
        return version;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_more() {
        return is_more;
    }

    public int getHighrewardcoin() {
        return highrewardcoin;
    }
}
