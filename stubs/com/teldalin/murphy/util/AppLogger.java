// Small replacement of murphy's log (the content-screen module, absent from this tree) for this
// project: writes to the Android log.
package com.teldalin.murphy.util;

import android.util.Log;

public class AppLogger {

    public static void log(String msg) {
        Log.d("murphy", msg);
    }
}
