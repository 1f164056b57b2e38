/*
 * Reads this app's own package info from the package manager and formats its version code and
 * version name. Also builds a manufacturer, model and release string from Build.
 */
package com.lanvetia.jupaoapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's version (code and name) and a short device description, as sent in the headers.
 */
public class PackageUtil {

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // If the package lookup fails, the version code comes back as "0" rather than an
        // exception.
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static String getPackageVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returning null lets both version getters fall back, the code to "0" and the name to
            // an empty string.
            return null;
        }
    }
}
