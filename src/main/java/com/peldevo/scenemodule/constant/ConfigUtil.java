/*
 * Process-wide mutable settings: user and channel identity, token, oaid, and the app and placement
 * ids for each ad network. Every string starts empty and every number starts at zero. initSuccess
 * starts true and the remaining booleans start false.
 */
package com.peldevo.scenemodule.constant;

public class ConfigUtil {
    public static int wakeChannelId = 0;
    public static int uidMy = 0;
    public static String tokenJupao= "" ;
    public static String channel_id= "" ;
    public static String channel_user_id= "" ;
    /**
     * Unlike the other flags here, this one defaults to true.
     */
    public static boolean initSuccess = true;
    public static String oaid = "";

    //穿山甲聚合
    public static String CSJ_App_ID = "";
    public static String CSJ_SPLASH_ID = "";
    public static String CSJ_Interaction_ID = "";
    public static String CSJ_Express_ID = "";
    public static String CSJ_VIDEO_ID = "";
    public static boolean CSJ_InterFullScreenType = false;
    //广点通
    public static String GDT_App_ID = "";
    public static String GDT_SPLASH_ID = "";
    public static String GDT_Interaction_ID = "";
    public static String GDT_Express_ID = "";
    public static String GDT_VIDEO_ID = "";
    public static boolean GDT_ExpressVer2 = false;
    //快手
    public static String KS_APPID = "" ;
    public static String KS_SPLASH_ID = "" ;
    public static String KS_Interaction_ID = "" ;
    public static String KS_Express_ID = "" ;
    public static String KS_VIDEO_ID = "" ;
    //YKY
    public static String YKY_APPID = "" ;
    public static String YKY_Interaction_ID = "";
    public static String YKY_VIDEO_ID = "";
    //YLB
    public static String YLB_APPID = "";
    public static String YLB_VIDEO_ID = "";

    public static boolean loadTaskCenterBanner = false;
}
