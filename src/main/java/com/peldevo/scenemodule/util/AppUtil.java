/*
 * Static helpers that ask PackageManager, ActivityManager and UsageStatsManager about apps on the
 * device: whether a package exists, its version and label, launching it, and building AppInfo
 * lists from installed packages or from the last day's usage records. The methods share no state
 * and each takes a Context. Most catch exceptions and fall back to false, an empty string, 0, -1
 * or an empty list instead of throwing. Both list builders take their package lists from Tool, so
 * the caller's own package and the packages in Tool.cacheWhiteList never appear in the results.
 */
package com.peldevo.scenemodule.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.peldevo.scenemodule.model.AppInfo;
import com.peldevo.taskappinstall.util.Tool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AppUtil {


    /**
     * Returns true only for a non-null, non-empty name that getApplicationInfo resolves.
     * GET_UNINSTALLED_PACKAGES also lets it match packages removed with their data kept. A missing
     * package throws NameNotFoundException, which is caught here as false.
     */
    public static boolean checkApplication(Context context, String str) {
        if (str != null && !"".equals(str)) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo(str,
                                PackageManager.GET_UNINSTALLED_PACKAGES);
                if (applicationInfo != null) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 当前Activity是否isDestroy或者isFinish
     *
     * @param activity
     * @return
     */
    public static boolean isDestroy(Activity activity) {
        try {
            // A null activity or one already finishing counts as destroyed. isDestroyed only
            // exists from API 17, so below that a live, unfinished activity reports false.
            if (activity == null || activity.isFinishing()) {
                return true;
            }
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (activity.isDestroyed()) {
                    return true;
                }
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断包名对应的应用是否运行
     *
     * @param mContext
     * @param packname
     * @return
     */
    public static boolean isAppRunning(Context mContext, String packname) {
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Checks the base activity of up to 100 tasks. From API 21, getRunningTasks generally
            // returns only the caller's own tasks, so other packages usually don't match there.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
            if (list.size() <= 0) {
                return false;
            }
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.baseActivity.getPackageName().equals(packname)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns a JSON array string of non-system package names, e.g. ["com.a","com.b"]. It gives
     * "[]" when no package qualifies and "" only when an exception is thrown.
     */
    public static String getPackages(Context mContext) {
        try {

            PackageManager PkManager = mContext.getPackageManager();
            List<PackageInfo> packs = PkManager.getInstalledPackages(0);
            JSONArray mJSONArray = new JSONArray();

            for (int i = 0; i < packs.size(); i++) {

                PackageInfo p = packs.get(i);
                // Only packages with the FLAG_SYSTEM bit clear are kept; updated preinstalled apps
                // still carry that bit and are skipped.
                if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    String mPkNameString = p.packageName;
                    if (StringUtilMy.stringAvalable(mPkNameString)) {
                        mJSONArray.put(mPkNameString);
                    }
                }
            }
            return mJSONArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppVersionName(Context context, String strPackageName) {
        // Stays "" when the package is not found, so a missing package and an empty versionName
        // give the same result.
        String appVersionName = "";
        try {
            PackageInfo PackageInfo = context.getPackageManager().getPackageInfo(
                    strPackageName, 0);
            appVersionName = PackageInfo.versionName;
            if (TextUtils.isEmpty(appVersionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }


    public static int getAppVersionCode(Context context, String strPackageName) {
        // 0 is returned both when the package is missing and on any other failure.
        int appVersionCode = 0;

        try {
            PackageInfo PackageInfo = context.getPackageManager().getPackageInfo(
                    strPackageName, 0);
            appVersionCode = PackageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionCode;
    }

    /**
     * 从包名获取应用名称
     *
     * @param mContext
     * @param packagename
     * @return
     */
    public static String getAppNameFromPackageName(Context mContext, String packagename) {
        // Returns "" when the package is not found, the label is empty, or any exception occurs.
        String str_appname = "";
        try {
            final PackageManager pm = mContext.getPackageManager();
            PackageInfo packageinfo = null;
            packageinfo = pm.getPackageInfo(packagename, 0);
            if (packageinfo == null) {
                return "";
            }
            str_appname = pm.getApplicationLabel((ApplicationInfo) packageinfo.applicationInfo).toString();
            if (str_appname == null || str_appname.length() <= 0) {
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


        return str_appname;
    }


    /**
     * 获取自己的包名
     *
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        String str = context.getPackageName();
        // Guards a null package name so callers always receive a String.
        if (str == null) {
            return "";
        }
        return str;
    }

    /**
     * Only NameNotFoundException is caught; any other runtime exception from getPackageInfo
     * reaches the caller.
     */
    public static boolean isInstall(Context context, String pkg) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info != null;
    }

    /**
     * pkg为空，不拉起
     * pkg存在，cls为空。判断pkg对应的类名然后启动
     * pkg存在，cls存在，直接拉起
     */
    public static void launchApp(Context context, String pkg, String cls) {
        try {
            //包名为空直接不拉起
            if (!StringUtilMy.stringAvalable(pkg)) {
                return;
            }
            if (StringUtilMy.stringAvalable(cls)) {
                //由包名和类名
                Intent mIntent = new Intent("android.intent.action.MAIN");
                mIntent.addCategory("android.intent.category.LAUNCHER");
                ComponentName cn = new ComponentName(pkg, cls);
                mIntent.setComponent(cn);
                // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a
                // non-Activity context such as an Application or Service.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If cls does not exist in pkg, startActivity throws ActivityNotFoundException,
                // which the outer catch swallows, so nothing launches.
                context.startActivity(mIntent);
            } else {
                //类名为空 只用包名
                PackageManager pm = context.getPackageManager();
                // Null when the package has no launcher activity or is not installed; in that case
                // nothing is started.
                Intent intent = pm.getLaunchIntentForPackage(pkg);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds one AppInfo per package from Tool.getAllApps: non-system apps other than the caller
     * and the cacheWhiteList entries. Results keep the order of that list.
     */
    public static List<AppInfo> getAppList(Context cx) {
        List<AppInfo> mAppList = new ArrayList<AppInfo>();
    try {
        PackageManager pkManager = cx.getPackageManager();
        List<PackageInfo> apps = Tool.getAllApps(cx);
        if (apps != null && apps.size() > 0) {
            for (PackageInfo pack : apps) {
                // The per-package try means a package whose icon, label or path fails is skipped
                // alone instead of ending the whole list.
                try {
                    AppInfo mAppInfo = new AppInfo();
                    Drawable appIcon = pack.applicationInfo.loadIcon(pkManager);
                    mAppInfo.setAppIcon(appIcon);
                    mAppInfo.setUid(pack.applicationInfo.uid);
                    String appName = pack.applicationInfo.loadLabel(pkManager)
                           .toString();
                    mAppInfo.setAppName(appName);
                    String pkgName = pack.packageName;
                    mAppInfo.setPackname(pkgName);
                    String versionName = pack.versionName;
                    mAppInfo.setVersion(versionName);
                    mAppInfo.setFirstInstallTime(pack.firstInstallTime);
                    String publicSourceDir = pack.applicationInfo.publicSourceDir;
                    // The size recorded is only the length of the base APK file at
                    // publicSourceDir. It is left unset when that file is not found.
                    File file=new File(publicSourceDir);
                    if(file.exists()){
                        long size=file.length();
                        mAppInfo.setPkgSize(size);
                    }
                    mAppList.add(mAppInfo);
                } catch (Exception e) {

                }

            }

        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    return mAppList;
}
    //返回值秒
    public static int getTimePkgUsed(Context mContext,String pkg) {
        //5.0及以上版本
        if (StringUtilMy.stringAvalable(pkg)&&isInstall(mContext,pkg)) {
            // Usage stats need API 21. On older versions, an invalid pkg or a package that is not
            // installed, the method returns -1.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                UsageStatsManager usm = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
                long time = System.currentTimeMillis();
                // Queries the last hour with INTERVAL_BEST, letting the system pick bucket sizes.
                // The list is empty without usage access, which also yields -1. The first entry
                // whose package matches is returned even if that package has several buckets. For
                // example, 90,500 ms in the foreground gives 90.
                List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time - 1000 * 1 * 3600, time);
                if (stats != null && stats.size() > 0) {
                    for (int i = 0; i < stats.size(); i++) {
                        //包名
                        String pkgName = stats.get(i).getPackageName();
                        long lastTimeUsed = stats.get(i).getLastTimeUsed();
                        long totalTimeInForeground = stats.get(i).getTotalTimeInForeground();
                        if (pkg.equals(pkgName)) {
                            return (int) totalTimeInForeground / 1000;
                        }
                    }
                }
            }
        }
        return -1;
    }
    /**
     * Lists apps, system ones included, that have a usage record last used within the past 24
     * hours. Each package appears at most once, and the order follows the installed-apps list, not
     * recency.
     */
    public static List<AppInfo> getRunningAppList(Context cx) {
        List<AppInfo> mAppList = new ArrayList<AppInfo>();
        List<String> pkgs = new ArrayList<String>();
        try {
            PackageManager pkManager = cx.getPackageManager();
            //所有应用
            List<PackageInfo> apps =Tool.getAllAppsContainSystem(cx);
            UsageStatsManager usm = (UsageStatsManager) cx.getSystemService(Context.USAGE_STATS_SERVICE);
            // Without a UsageStatsManager there is nothing to match against, so an empty list is
            // returned.
            if (usm==null) {
                return mAppList;
            }
            long end = System.currentTimeMillis();

            // The 24-hour query window can still return buckets whose last use is older, which is
            // why lastTimeUsed is checked again below.
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, end - 1000 * 60 * 60 * 24, end);
            //历史运行应用
            if (stats != null && stats.size() > 0) {
                if (apps != null && apps.size() > 0) {
                    for (PackageInfo pack : apps) {
                        try {
                            String packname = pack.packageName;
                            // Every installed package is compared with every stats entry, so the
                            // cost grows as apps times entries.
                            for (int i = 0; i < stats.size(); i++) {
                                //包名
                                String pkgName = stats.get(i).getPackageName();
                                long lastTimeUsed = stats.get(i).getLastTimeUsed();
                                //最近24小时运行记录
                                if (end - lastTimeUsed < 1000 * 60 * 60 * 24) {
                                    //在运行列表中
                                    if (StringUtilMy.stringAvalable(packname) && packname.equals(pkgName)) {
                                        // pkgs records names already added, so a package with
                                        // several qualifying buckets yields a single AppInfo.
                                        if (!StringUtilMy.stringAvalable(pkgName) || !pkgs.contains(pkgName)) {
                                            AppInfo mAppInfo = new AppInfo();
                                            Drawable appIcon = pack.applicationInfo.loadIcon(pkManager);
                                            mAppInfo.setAppIcon(appIcon);
                                            mAppInfo.setUid(pack.applicationInfo.uid);
                                            String appName = pack.applicationInfo.loadLabel(pkManager)
                                                    .toString();
                                            mAppInfo.setAppName(appName);
                                            String pkgName1 = pack.packageName;
                                            mAppInfo.setPackname(pkgName1);
                                            String versionName = pack.versionName;
                                            mAppInfo.setVersion(versionName);
                                            mAppInfo.setFirstInstallTime(pack.firstInstallTime);
                                            String publicSourceDir = pack.applicationInfo.publicSourceDir;
                                            File file=new File(publicSourceDir);
                                            if(file.exists()){
                                                long size=file.length();
                                                mAppInfo.setPkgSize(size);
                                            }
                                            pkgs.add(pkgName);
                                            mAppList.add(mAppInfo);
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAppList;


    }
}
