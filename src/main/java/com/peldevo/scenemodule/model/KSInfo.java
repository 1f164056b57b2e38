/*
 * Plain holder for five KS_-prefixed id strings, each null until set and stored and returned
 * unchanged; unlike GDTInfo and TTInfo it carries no boolean flag.
 */
package com.peldevo.scenemodule.model;

public class KSInfo {
    /**
     * Field names keep their uppercase prefix, and each accessor repeats the field name verbatim,
     * as in getKS_ExpressId.
     */
    private String KS_ExpressId;
    private String KS_InteractionId;
    private String KS_SplashId;
    private String KS_Appid;
    private String KS_VideoId;

    public String getKS_ExpressId() {
        return KS_ExpressId;
    }

    public void setKS_ExpressId(String KS_ExpressId) {
        this.KS_ExpressId = KS_ExpressId;
    }

    public String getKS_InteractionId() {
        return KS_InteractionId;
    }

    public void setKS_InteractionId(String KS_InteractionId) {
        this.KS_InteractionId = KS_InteractionId;
    }

    public String getKS_SplashId() {
        return KS_SplashId;
    }

    public void setKS_SplashId(String KS_SplashId) {
        this.KS_SplashId = KS_SplashId;
    }

    public String getKS_Appid() {
        return KS_Appid;
    }

    public void setKS_Appid(String KS_Appid) {
        this.KS_Appid = KS_Appid;
    }

    public String getKS_VideoId() {
        return KS_VideoId;
    }

    public void setKS_VideoId(String KS_VideoId) {
        this.KS_VideoId = KS_VideoId;
    }

}
