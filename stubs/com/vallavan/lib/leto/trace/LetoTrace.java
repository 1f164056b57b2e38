// Small replacement of the Leto game SDK's log for this project: writes to the Android log.
package com.vallavan.lib.leto.trace;

import android.util.Log;

public class LetoTrace {

    public static void d(String msg) {
        Log.d("Leto", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
