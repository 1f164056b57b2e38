/*
 * Keeps process-wide static state about promoted-app items in the task center: package names,
 * their item ids, click and report flags, and a list of pulled packages. Two checks read that
 * state, and one helper looks up how long a package has been used.
 */
package com.peldevo.taskcenter.util;

import android.content.Context;

import com.peldevo.scenemodule.util.AppUtil;
import com.peldevo.scenemodule.util.StringUtilMy;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterItemEvent {

    public static String laxinPkgInstalled="";
    public static String pullAlivePkg="";
    public static int laxinItemId;
    public static int pullAliveItemId;//唤醒保活itemid
    public static boolean laxinClicked;
    public static boolean hasReportLaxin;
    public static boolean hasReportAlive;
    public static List<String> pulledPkg=new ArrayList<>();
    public static String logidStep2="";
    public static boolean laxinInList(){
        // True only once a positive item id has been stored and the item has been marked clicked.
        // The default id of zero keeps this false.
        return laxinItemId>0&&laxinClicked;
    }
    public static boolean aliveInList(){
        return pullAliveItemId>0;
    }
    /**
     * Returns zero for any package string that StringUtilMy rejects, so AppUtil is only queried
     * with a usable name.
     */
    public static int getTimeUsed(Context mContext,String pkg){
        if (StringUtilMy.stringAvalable(pkg)){
            return AppUtil.getTimePkgUsed(mContext,pkg);
        }
        return 0;
    }
}
