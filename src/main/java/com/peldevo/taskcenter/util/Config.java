/*
 * Static holder of the last ad click's state, package, name and time; reset restores the starting
 * values.
 */
package com.peldevo.taskcenter.util;

public class Config {
    public static int state = -1;
    //点击广告的包名
    public static String installPkg="";
    //点击广告的名字
    public static String appName="";
    public static long clickTime=0;

    public static void reset(){
        state = -1;
        installPkg="";
        appName="";
        clickTime=0;
    }
}
