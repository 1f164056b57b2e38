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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public void setVersion(String version) {
        this.version = version;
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

    public void setHighrewardcoin(int highrewardcoin) {
        this.highrewardcoin = highrewardcoin;
    }
}
