/*
 * Package-query and sorting helpers. cacheWhiteList holds packages that both app-list methods
 * drop, along with the calling app's own package, and getAllApps also drops system apps. Both sort
 * methods reorder the given list in place and return that same list.
 */
package com.peldevo.taskappinstall.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Tool {
    /**
     * Mutable despite final: entries added at runtime change what both list methods return.
     */
    public final static List<String> cacheWhiteList=new ArrayList<String>(Arrays.asList("com.quyugongzuoshi.jinangwengongjutwo",
            "com.quyugongzuoshi.jinangwengongju","com.quyu.uninstaller",
            "com.mojang.minecraftpetool","com.speedmaster"));
    public static String getAppPath(Context context, String pkg) {
        String str = "";
        ApplicationInfo info;
        try {
            // 根据程序的包名获取程序的相关信息
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(
                    pkg, 0);
            info = packInfo.applicationInfo;
            // Gives the text "NULL" when sourceDir is null, and "" when the package is not found.
            str = info.sourceDir == null ? "NULL" : info.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return str;
    }
    /**
     * 方式一：获得手机所有第三方应用程序总和
     *
     * @return
     */
    public static List<PackageInfo> getAllApps(Context context) {
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        apps.clear();
        PackageManager pManager = context.getPackageManager();
        // 获取手机内所有应用
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = (PackageInfo) paklist.get(i);
            // 判断是否为非系统预装的应用程序
            if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                String pkgName = pak.applicationInfo.packageName;
                // The calling app itself and the cacheWhiteList packages are left out even when
                // they are third-party apps.
                if (StringUtilMy.stringAvalable(pkgName) && !context.getPackageName().equals(pkgName) && !cacheWhiteList.contains(pak.applicationInfo.packageName)) {
                    apps.add(pak);
                }
            }
        }
        return apps;
    }

    /**
     * 获得手机所有应用程序（含系统应用）
     *
     * @return
     */
    public static List<PackageInfo> getAllAppsContainSystem(Context context) {
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        apps.clear();
        PackageManager pManager = context.getPackageManager();
        // 获取手机内所有应用
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = (PackageInfo) paklist.get(i);
            String pkgName = pak.applicationInfo.packageName;
            // Same exclusions as getAllApps except the system filter, so preinstalled apps are
            // included.
            if (StringUtilMy.stringAvalable(pkgName) && !context.getPackageName().equals(pkgName) && !cacheWhiteList.contains(pak.applicationInfo.packageName)) {
                apps.add(pak);
            }
        }
        return apps;
    }


    /**
     * 插入排序（升序）
     *
     * @param n 待排序数字
     */
    public static List<Integer> sortshengxu(List<Integer> n) {
        // In-place insertion sort. [3,1,2] becomes [1,3,2] at i=1, then key 2 swaps past 3 and
        // stops at 1, giving [1,2,3]. Equal values stop the scan, so their order is kept. Elements
        // must be non-null because they are unboxed.
        int i, j, t;
        for (i = 1; i < n.size(); i++) {
            //元素后移
            int key = n.get(i);
            for (j = i - 1; j >= 0; j--) {
                if (key < n.get(j)) {
                    t = n.get(j + 1);
                    n.set(j + 1, n.get(j));
                    n.set(j, t);
                } else {
                    break;
                }
            }
            //将元素插入合适位置
            n.set(j + 1, key);
        }
        return n;
    }
    /**
     * 插入排序（降序）
     *
     * @param n 待排序数字
     */
    public static List<Integer> sort(List<Integer> n) {
        // Same insertion sort with the comparison reversed: [1,3,2] becomes [3,1,2] and then
        // [3,2,1]. Equal values keep their order.
        int i, j, t;
        for (i = 1; i < n.size(); i++) {
            //元素后移
            int key = n.get(i);
            for (j = i - 1; j >= 0; j--) {
                if (key > n.get(j)) {
                    t = n.get(j + 1);
                    n.set(j + 1, n.get(j));
                    n.set(j, t);
                } else {
                    break;
                }
            }
            //将元素插入合适位置
            n.set(j + 1, key);
        }
        return n;
    }


}
