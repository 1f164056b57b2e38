/*
 * Holds three string identifiers, each with a getter and a setter that assign the reference
 * directly with no validation, so every field stays null until it is set.
 */
package com.peldevo.scenemodule.model;

public class YouKYInfo {
    private String YKY_Appid;  // 媒体唯一标识
    private String YKY_VideoId;
    private String YKY_InteractionId;

    public String getYKY_Appid() {
        return YKY_Appid;
    }

    public void setYKY_Appid(String yKY_Appid) {
        YKY_Appid = yKY_Appid;
    }

    public String getYKY_VideoId() {
        return YKY_VideoId;
    }

    public void setYKY_VideoId(String yKY_VideoId) {
        YKY_VideoId = yKY_VideoId;
    }

    public String getYKY_InteractionId() {
        return YKY_InteractionId;
    }

    public void setYKY_InteractionId(String yKY_InteractionId) {
        YKY_InteractionId = yKY_InteractionId;
    }
}
