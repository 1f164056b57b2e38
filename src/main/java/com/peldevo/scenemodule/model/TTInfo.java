/*
 * Plain holder for five CSJ_-prefixed id strings and one boolean, CSJ_InterFullScreenType, that
 * starts false; the strings start null and every setter stores its value without checks.
 */
package com.peldevo.scenemodule.model;

public class TTInfo {

    private String CSJ_InteractionId;
    private String CSJ_Appid;
    private String CSJ_VideoId;
    /**
     * CSJ_Express_ID breaks the naming pattern of the other fields with an underscore and a
     * capital ID, and its accessors copy that spelling.
     */
    private String CSJ_Express_ID;
    private String CSJ_SplashId;

    private boolean CSJ_InterFullScreenType=false;

    public boolean isCSJ_InterFullScreenType() {
        return CSJ_InterFullScreenType;
    }

    /**
     * The parameter shares the field's name, so this. is what makes the assignment reach the
     * field; without it the parameter would be assigned to itself.
     */
    public void setCSJ_InterFullScreenType(boolean CSJ_InterFullScreenType) {
        this.CSJ_InterFullScreenType = CSJ_InterFullScreenType;
    }

    public String getCSJ_InteractionId() {
        return CSJ_InteractionId;
    }

    public void setCSJ_InteractionId(String CSJ_InteractionId) {
        this.CSJ_InteractionId = CSJ_InteractionId;
    }

    public String getCSJ_Appid() {
        return CSJ_Appid;
    }

    public void setCSJ_Appid(String CSJ_Appid) {
        this.CSJ_Appid = CSJ_Appid;
    }

    public String getCSJ_VideoId() {
        return CSJ_VideoId;
    }

    public void setCSJ_VideoId(String CSJ_VideoId) {
        this.CSJ_VideoId = CSJ_VideoId;
    }

    public String getCSJ_Express_ID() {
        return CSJ_Express_ID;
    }

    public void setCSJ_Express_ID(String CSJ_Express_ID) {
        this.CSJ_Express_ID = CSJ_Express_ID;
    }

    public String getCSJ_SplashId() {
        return CSJ_SplashId;
    }

    public void setCSJ_SplashId(String CSJ_SplashId) {
        this.CSJ_SplashId = CSJ_SplashId;
    }
}
