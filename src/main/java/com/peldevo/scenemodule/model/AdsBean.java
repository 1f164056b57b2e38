/*
 * Plain mutable holder for a channel id, a plarform_id and a list of nested Ad_type entries. Each
 * entry pairs an int ad_type with the strings ad_posid, pose_name, app_id and packagename, all
 * reached through getters and setters that do no checking.
 */
package com.peldevo.scenemodule.model;

import java.util.List;

public class AdsBean {

    private int channel_id;
    private int plarform_id;
    /**
     * Null until set; setAd_type and getAd_type pass the list reference through unchanged, so a
     * caller's edits to it show in this bean.
     */
    private List<Ad_type> ad_type;

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setPlarform_id(int plarform_id) {
        this.plarform_id = plarform_id;
    }

    public int getPlarform_id() {
        return plarform_id;
    }

    public void setAd_type(List<Ad_type> ad_type) {
        this.ad_type = ad_type;
    }

    public List<Ad_type> getAd_type() {
        return ad_type;
    }

    /**
     * Static nested, so entries can be created without an outer AdsBean; its int ad_type field is
     * separate from the outer list field of the same name.
     */
    public static class Ad_type {

        private int ad_type;
        private String ad_posid;
        private String pose_name;
        private String app_id;
        private String packagename;

        public void setAd_type(int ad_type) {
            this.ad_type = ad_type;
        }

        public int getAd_type() {
            return ad_type;
        }

        public void setAd_posid(String ad_posid) {
            this.ad_posid = ad_posid;
        }

        public String getAd_posid() {
            return ad_posid;
        }

        public void setPose_name(String pose_name) {
            this.pose_name = pose_name;
        }

        public String getPose_name() {
            return pose_name;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }

        public String getPackagename() {
            return packagename;
        }
    }
}
