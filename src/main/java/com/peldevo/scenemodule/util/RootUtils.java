package com.peldevo.scenemodule.util;

import android.os.Build;

import java.io.File;

/**
 * Whether the device looks rooted: test-keys builds or an su binary on the usual paths.
 */
public class RootUtils {

    public static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
