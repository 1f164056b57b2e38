/*
 * Wraps android.util.Log and tags each message with the configured tag plus the process id, for
 * example "fmsdk_tag[1234]". All output is dropped when debug is off; debug starts as on.
 */
package vip.ddmao.soft.fmsdk.core;

import android.util.Log;

public class FMLogger {
    private static String TAG = "fmsdk_tag";
    private static boolean isDebug = true;

    public static void setTAG(String tag) {
        TAG = tag;
    }

    private static String getExt() {
        return ("[" + android.os.Process.myPid() + "]");
    }

    public static void setDebug(boolean flag) {
        isDebug = flag;
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG + getExt(), msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG + getExt(), msg);
    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG + getExt(), msg);
    }

}
