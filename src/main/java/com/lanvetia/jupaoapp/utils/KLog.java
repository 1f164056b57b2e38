/*
 * Sends error messages to Android's error log under a given tag or the default one, but only while
 * the switch set by init is on.
 */
package com.lanvetia.jupaoapp.utils;

import android.util.Log;

/**
 * Error-level logging that init(false) turns off.
 */
public class KLog {
    private static final String TAG = "KLog";
    private static boolean showLog = true;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        // Any object, null included, is turned to text by String.valueOf, so a null message logs
        // as "null".
        if (showLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
