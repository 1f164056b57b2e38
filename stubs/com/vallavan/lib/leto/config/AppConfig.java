// Small replacement of the Leto game SDK's game config for this project: the game and user a screen
// runs for; it holds what it is given.
package com.vallavan.lib.leto.config;

import android.os.Parcel;
import android.os.Parcelable;

public class AppConfig implements Parcelable {

    public String appId;
    public String userId;
    public String orientation;
    public String mClientKey;
    public int scene;
    public int packageType;
    public String mgcVersion;
    public int compact;
    public boolean adEnabled;
    public int highrewardcoin;
    public String gameName;

    public AppConfig(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    protected AppConfig(Parcel in) {
        appId = in.readString();
        userId = in.readString();
        orientation = in.readString();
        mClientKey = in.readString();
        scene = in.readInt();
        packageType = in.readInt();
        mgcVersion = in.readString();
        compact = in.readInt();
        adEnabled = in.readInt() == 1;
        highrewardcoin = in.readInt();
        gameName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(userId);
        dest.writeString(orientation);
        dest.writeString(mClientKey);
        dest.writeInt(scene);
        dest.writeInt(packageType);
        dest.writeString(mgcVersion);
        dest.writeInt(compact);
        dest.writeInt(adEnabled ? 1 : 0);
        dest.writeInt(highrewardcoin);
        dest.writeString(gameName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel in) {
            return new AppConfig(in);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public String getGameName() {
        return gameName;
    }

    /** "portrait" or "landscape", as the game asks. */
    public String getRequestedOrientation() {
        return orientation == null ? "portrait" : orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setClientKey(String clientKey) {
        this.mClientKey = clientKey;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setMgcVersion(String mgcVersion) {
        this.mgcVersion = mgcVersion;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void setHighrewardcoin(int highrewardcoin) {
        this.highrewardcoin = highrewardcoin;
    }
}
