/*
 * Plain holder for five id strings and one boolean, ExpressVer2, that starts false; the strings
 * start null, and every setter stores its value without checks.
 */
package com.peldevo.scenemodule.model;

public class GDTInfo {

    private String GDT_InteractionId;
    private String GDT_Appid;
    private String GDT_ExpressId;
    private String GDT_VideoId;
    private String GDT_SplashId;

    private boolean ExpressVer2=false;

    public boolean isExpressVer2() {
        return ExpressVer2;
    }

    /**
     * The parameter is spelled with a lowercase e, so ExpressVer2 here names the field; renaming
     * the parameter to ExpressVer2 would make this line assign the parameter to itself and leave
     * the field unchanged.
     */
    public void setExpressVer2(boolean expressVer2) {
        ExpressVer2 = expressVer2;
    }

    public String getGDT_InteractionId() {
        return GDT_InteractionId;
    }

    public void setGDT_InteractionId(String GDT_InteractionId) {
        this.GDT_InteractionId = GDT_InteractionId;
    }

    public String getGDT_Appid() {
        return GDT_Appid;
    }

    public void setGDT_Appid(String GDT_Appid) {
        this.GDT_Appid = GDT_Appid;
    }

    public String getGDT_ExpressId() {
        return GDT_ExpressId;
    }

    public void setGDT_ExpressId(String GDT_ExpressId) {
        this.GDT_ExpressId = GDT_ExpressId;
    }

    public String getGDT_VideoId() {
        return GDT_VideoId;
    }

    public void setGDT_VideoId(String GDT_VideoId) {
        this.GDT_VideoId = GDT_VideoId;
    }

    public String getGDT_SplashId() {
        return GDT_SplashId;
    }

    public void setGDT_SplashId(String GDT_SplashId) {
        this.GDT_SplashId = GDT_SplashId;
    }
}
