package com.peldevo.taskcenter.util;

import android.content.Context;

import java.io.File;

import vip.ddmao.soft.fmsdk.core.FMPackage;

/**
 * Where downloaded apps go, whether a download is a whole APK, and installing it.
 */
public class ApkUtil {

    public static String getDiskCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    /** True when the file is an APK the package manager can read. */
    public static boolean isCompleteFile(Context context, String path) {
        return new File(path).isFile() && context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    public static void installApk(Context context, File apk) {
        FMPackage.installApk(context, apk.getPath());
    }
}
