/*
 * Plain mutable holder for client attributes: network type, channel and user identifiers with a
 * token, app version and package name, and device model, brand and identifiers. It also holds
 * location and city, OS version fields, and seven int flags for device state such as charging,
 * USB, SIM, Wi-Fi, Xposed, root and VPN. Every setter stores its argument as given with no checks,
 * and every getter returns the stored value. Only sdk_version starts with a non-default value;
 * every other string starts null and every other int starts at 0.
 */
package com.peldevo.scenemodule.model;

public class CommonParam {
    private String net;//网络类型
    /**
     * channel, channel_id and channel_user_id are three independent strings; nothing here keeps
     * them in step.
     */
    private String channel_user_id;
    private String channel;//渠道号
    private String channel_id;
    /**
     * userid is a String while uid further down is an int; the two are stored separately and never
     * compared.
     */
    private String userid;//用户ID
    private String token;//token
    private String version;//版本号
    private int baoming;
    /**
     * Kept as a String, so whatever format the caller writes is what the getter returns; no
     * numeric parsing happens here.
     */
    private String stamptime;//时间戳
    private String model;//机型
    private String modeldefault;
    private String packageName;//包名
    private String address;//地址
    private String brand;//手机品牌
    private String oaid;//oaid
    private String yid;
    private String sim;
    private String deviceid;//所属手机id
    private String coordinate;//经纬度
    private String city_name;//城市名称
    /**
     * i and ai are stored and returned unchanged like the other strings.
     */
    private String i;
    private String ai;
    /**
     * osversion, sdk_int and sdk_release are three separate fields; setting one does not update
     * the others.
     */
    private int osversion;//android原生版本
    private int uid;
    /**
     * These flags are ints rather than booleans, and no setter limits them to 0 or 1, so any int
     * written is returned as is.
     */
    private int isCharging;//是否充电中
    private int isUsbMode;//是否为USB
    private int isSimUsed;//是否使用了Sim卡
    private int isWifi;//是否wifi连接
    private int isXposedExist;//xposed风险
    private int isRootPhone;// root
    private int isVpnUsed;//vpn
    /**
     * The only field with a starting value: a fresh CommonParam reports 2 here until
     * setSdk_version replaces it, for example with 3.
     */
    private int sdk_version = 2;
    private int sdk_int;//sdk 的int值
    private String sdk_release;//sdk 的release值

    /**
     * Accessors are ordered differently from the field declarations, so look fields up by name
     * rather than by position.
     */
    public int getSdk_int() {
        return sdk_int;
    }

    public void setSdk_int(int sdk_int) {
        this.sdk_int = sdk_int;
    }

    public String getSdk_release() {
        return sdk_release;
    }

    public void setSdk_release(String sdk_release) {
        this.sdk_release = sdk_release;
    }

    public int getIsCharging() {
        return isCharging;
    }

    public void setIsCharging(int isCharging) {
        this.isCharging = isCharging;
    }

    public int getIsUsbMode() {
        return isUsbMode;
    }

    public void setIsUsbMode(int isUsbMode) {
        this.isUsbMode = isUsbMode;
    }

    public int getIsSimUsed() {
        return isSimUsed;
    }

    public void setIsSimUsed(int isSimUsed) {
        this.isSimUsed = isSimUsed;
    }

    public int getIsWifi() {
        return isWifi;
    }

    public void setIsWifi(int isWifi) {
        this.isWifi = isWifi;
    }

    public int getIsXposedExist() {
        return isXposedExist;
    }

    public void setIsXposedExist(int isXposedExist) {
        this.isXposedExist = isXposedExist;
    }

    public int getIsRootPhone() {
        return isRootPhone;
    }

    public void setIsRootPhone(int isRootPhone) {
        this.isRootPhone = isRootPhone;
    }

    public int getIsVpnUsed() {
        return isVpnUsed;
    }

    public void setIsVpnUsed(int isVpnUsed) {
        this.isVpnUsed = isVpnUsed;
    }

    public int getSdk_version() {
        return sdk_version;
    }

    public void setSdk_version(int sdk_version) {
        this.sdk_version = sdk_version;
    }

    public String getChannel_user_id() {
        return channel_user_id;
    }

    public void setChannel_user_id(String channel_user_id) {
        this.channel_user_id = channel_user_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * packageName is camelCase while most other fields use snake_case; each accessor name follows
     * its own field's spelling.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModeldefault() {
        return modeldefault;
    }

    public void setModeldefault(String modeldefault) {
        this.modeldefault = modeldefault;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStamptime() {
        return stamptime;
    }

    public void setStamptime(String stamptime) {
        this.stamptime = stamptime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getOsversion() {
        return osversion;
    }

    public void setOsversion(int osversion) {
        this.osversion = osversion;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getAi() {
        return ai;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    /**
     * Reads 0 until set, since it is a primitive int.
     */
    public int getBaoming() {
        return baoming;
    }

    public void setBaoming(int baoming) {
        this.baoming = baoming;
    }
}
