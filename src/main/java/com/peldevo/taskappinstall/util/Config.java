/*
 * Process-wide mutable static fields; reset restores -1, empty strings and 0.
 */
package com.peldevo.taskappinstall.util;

public class Config {
    public static int state=-1;
    public static String installPkg="";
    public static String appName="";
    public static long clickTime=0;

    public static void reset(){
        state=-1;
        installPkg="";
        appName="";
        clickTime=0;
    }
}
