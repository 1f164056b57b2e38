/*
 * Serializable data holder for one pushed app promotion: name, package, icon, download link,
 * description, numeric id and type, plus a deeplink that opens the installed app. Fields are
 * public and filled directly. The interval-day and time-array fields take no part in equals,
 * hashCode or toString.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import java.io.Serializable;
import java.util.Objects;

public class PushAdBean implements Serializable {

    public String app_name;
    public String packagename;
    public String app_icon;
    public String app_download_url;
    public String app_desc;
    public int app_id;
    public int app_type;
    public int mgcad_interval_day;

    public int[] app_abled_time;

    /**
     * deeplink地址,打开APP的地址
     */
    public String deeplink_url;

    public PushAdBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance is never equal to a PushAdBean, which
        // keeps equals symmetric.
        if (o == null || PushAdBean.class != o.getClass()) return false;
        PushAdBean that = (PushAdBean) o;
        if (app_id != that.app_id) return false;
        if (!Objects.equals(app_name, that.app_name)) return false;
        if (!Objects.equals(app_icon, that.app_icon)) return false;
        if (!Objects.equals(packagename, that.packagename)) return false;
        if (!Objects.equals(app_download_url, that.app_download_url))
            return false;
        if (!Objects.equals(app_desc, that.app_desc)) return false;
        if (app_type != that.app_type) return false;
        return Objects.equals(deeplink_url, that.deeplink_url);
    }

    @Override
    public int hashCode() {
        // Hashes only app_id, app_name and packagename. Equals also compares each of these, so
        // equal beans always share a hash code.
        return Objects.hash(app_id, app_name, packagename);
    }

    @Override
    public String toString() {
        return "PushAdBean{" +
                "app_name='" + app_name + '\'' +
                ", packagename='" + packagename + '\'' +
                ", app_icon='" + app_icon + '\'' +
                ", app_download_url='" + app_download_url + '\'' +
                ", app_desc='" + app_desc + '\'' +
                ", app_id=" + app_id +
                ", app_type=" + app_type +
                ", deeplink_url=" + deeplink_url +
                '}';
    }

}
