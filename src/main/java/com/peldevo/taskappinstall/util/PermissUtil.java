/*
 * Checks and requests the usage-access grant that UsageStatsManager queries depend on. One method
 * reads the app-op state; the other opens the system screen where the user can switch it on.
 */
package com.peldevo.taskappinstall.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class PermissUtil {
    /**
     * 判断是否已获得使用情况访问权限
     * @param mContext
     * @return 有权限返回true，没权限返回false
     */
    public static boolean isGrantedUsagePremission(Context mContext){
        boolean granted=false;
        try {
            AppOpsManager appOps = (AppOpsManager)
                    mContext.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), mContext.getPackageName());
            // MODE_DEFAULT means the op defers to the ordinary PACKAGE_USAGE_STATS permission
            // check. Any other mode counts as granted only when it is MODE_ALLOWED. An exception
            // leaves the result false.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                granted = mContext.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
            } else {
                granted = (mode == AppOpsManager.MODE_ALLOWED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return granted;
    }
    public static void openUSAGE_Setting(Context context){
        try {
            // 跳转应用的权限控制界面
            Intent intent = new Intent(
                    Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // NEW_TASK lets this be called from a non-Activity context. A missing settings
            // activity throws, and the exception is caught and printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
