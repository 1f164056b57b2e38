/*
 * Checks whether the app may read usage statistics, opens the system screen where that access is
 * granted, and picks the first package from a comma-separated list that is installed, is not this
 * app and is not yet in TaskCenterItemEvent.pulledPkg. Each method catches every exception, prints
 * it and falls back to false, no action, or an empty string.
 */
package com.peldevo.taskcenter.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;

import com.peldevo.scenemodule.util.StringUtilMy;

public class PermissUtil {

    public static boolean isGrantedUsagePremission(Context context) {
        boolean flag = false;
        try {
            int i = ((AppOpsManager) context.getSystemService("appops")).checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.getPackageName());
            // Mode 3 is AppOpsManager.MODE_DEFAULT, where the op defers to the ordinary
            // permission, so the manifest permission decides; 0 is MODE_ALLOWED and
            // PERMISSION_GRANTED.
            if (i == 3) {
                i = context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS");
                if (i == 0) {
                    flag = true;
                }
            } else if (i == 0) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static void openUSAGE_Setting(Context context) {
        try {
            Intent i = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // The new-task flag lets this start from a context that is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 过滤已安装的app，返回第一个已安装、非本应用且未拉起过的包名
     */
    public static String getCurrentPkg(Context context, String pkgs) {
        String pkg = "";
        try {
            if (StringUtilMy.stringAvalable(pkgs)) {
                String[] ppkgs = pkgs.split(",");
                if (ppkgs != null && ppkgs.length > 0) {
                    for (int i = 0; i < ppkgs.length; i++) {
                        String curPkg = ppkgs[i];
                        if (StringUtilMy.stringAvalable(curPkg) && com.peldevo.scenemodule.util.AppUtil.isInstall(context, curPkg)&&!curPkg.equals(context.getPackageName())) {
                            // Packages already pulled are skipped: for "a,b" with a pulled and b
                            // installed, the result is b.
                            if (!TaskCenterItemEvent.pulledPkg.contains(curPkg)) {
                                pkg = curPkg;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkg;
    }
}
