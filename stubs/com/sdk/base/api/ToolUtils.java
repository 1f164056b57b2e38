// Stand-in for the China Telecom one-key login SDK (com.sdk.*) for this project: init succeeds
// quietly; every login fails with "one-key login is not available here".
package com.sdk.base.api;

import android.content.Context;

public class ToolUtils {
    public static void clearCache(Context context) {
    }

    /** No signature digest is kept here: empty. */
    public static String getAppMd5(Context context) {
        return "";
    }
}
