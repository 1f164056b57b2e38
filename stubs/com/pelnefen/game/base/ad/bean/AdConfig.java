// Small replacement of the Leto game SDK's ad config for this project: it holds what it is given.
package com.pelnefen.game.base.ad.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdConfig implements Parcelable {

    public int type;
    public int id;
    public int adType;
    public String platform;
    public String app_id;
    public String app_token;
    public String appName;
    public String pack;
    public String url;
    public String bannerToken;
    public String videoToken;
    public String banner_pos_id;
    public String interstitial_pos_id;
    public String splash_pos_id;
    public String video_pos_id;
    public String video_horizontal_pos_id;
    public String feed_pos_id;
    public int banner_width;
    public int banner_height;
    public int hb_max_coins;
    public int hb_min_coins;
    public double hb_rate;
    public int is_open_hb;
    public int skipVideoNum;
    public int task_success_coins;
    public boolean selfRender;

    public AdConfig() {
    }

    protected AdConfig(Parcel in) {
        type = in.readInt();
        id = in.readInt();
        adType = in.readInt();
        platform = in.readString();
        app_id = in.readString();
        app_token = in.readString();
        appName = in.readString();
        pack = in.readString();
        url = in.readString();
        bannerToken = in.readString();
        videoToken = in.readString();
        banner_pos_id = in.readString();
        interstitial_pos_id = in.readString();
        splash_pos_id = in.readString();
        video_pos_id = in.readString();
        video_horizontal_pos_id = in.readString();
        feed_pos_id = in.readString();
        banner_width = in.readInt();
        banner_height = in.readInt();
        hb_max_coins = in.readInt();
        hb_min_coins = in.readInt();
        hb_rate = in.readDouble();
        is_open_hb = in.readInt();
        skipVideoNum = in.readInt();
        task_success_coins = in.readInt();
        selfRender = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeInt(adType);
        dest.writeString(platform);
        dest.writeString(app_id);
        dest.writeString(app_token);
        dest.writeString(appName);
        dest.writeString(pack);
        dest.writeString(url);
        dest.writeString(bannerToken);
        dest.writeString(videoToken);
        dest.writeString(banner_pos_id);
        dest.writeString(interstitial_pos_id);
        dest.writeString(splash_pos_id);
        dest.writeString(video_pos_id);
        dest.writeString(video_horizontal_pos_id);
        dest.writeString(feed_pos_id);
        dest.writeInt(banner_width);
        dest.writeInt(banner_height);
        dest.writeInt(hb_max_coins);
        dest.writeInt(hb_min_coins);
        dest.writeDouble(hb_rate);
        dest.writeInt(is_open_hb);
        dest.writeInt(skipVideoNum);
        dest.writeInt(task_success_coins);
        dest.writeInt(selfRender ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdConfig> CREATOR = new Creator<AdConfig>() {
        @Override
        public AdConfig createFromParcel(Parcel in) {
            return new AdConfig(in);
        }

        @Override
        public AdConfig[] newArray(int size) {
            return new AdConfig[size];
        }
    };

    /** Whether the SDK draws the ad itself rather than the platform native view. */
    public boolean isSelfRender() {
        return selfRender;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_token(String app_token) {
        this.app_token = app_token;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setBanner_pos_id(String banner_pos_id) {
        this.banner_pos_id = banner_pos_id;
    }

    public void setInterstitial_pos_id(String interstitial_pos_id) {
        this.interstitial_pos_id = interstitial_pos_id;
    }

    public void setSplash_pos_id(String splash_pos_id) {
        this.splash_pos_id = splash_pos_id;
    }

    public void setVideo_pos_id(String video_pos_id) {
        this.video_pos_id = video_pos_id;
    }

    public String getVideo_horizontal_pos_id() {
        return video_horizontal_pos_id;
    }

    public void setVideo_horizontal_pos_id(String video_horizontal_pos_id) {
        this.video_horizontal_pos_id = video_horizontal_pos_id;
    }

    public void setFeed_pos_id(String feed_pos_id) {
        this.feed_pos_id = feed_pos_id;
    }

    public void setBanner_width(int banner_width) {
        this.banner_width = banner_width;
    }

    public void setBanner_height(int banner_height) {
        this.banner_height = banner_height;
    }

    public int getHb_max_coins() {
        return hb_max_coins;
    }

    public void setHb_max_coins(int hb_max_coins) {
        this.hb_max_coins = hb_max_coins;
    }

    public int getHb_min_coins() {
        return hb_min_coins;
    }

    public void setHb_min_coins(int hb_min_coins) {
        this.hb_min_coins = hb_min_coins;
    }

    public double getHb_rate() {
        return hb_rate;
    }

    public void setHb_rate(double hb_rate) {
        this.hb_rate = hb_rate;
    }

    public int getIs_open_hb() {
        return is_open_hb;
    }

    public void setIs_open_hb(int is_open_hb) {
        this.is_open_hb = is_open_hb;
    }

    public void setSkipVideoNum(int skipVideoNum) {
        this.skipVideoNum = skipVideoNum;
    }

    public void setTask_success_coins(int task_success_coins) {
        this.task_success_coins = task_success_coins;
    }
}
