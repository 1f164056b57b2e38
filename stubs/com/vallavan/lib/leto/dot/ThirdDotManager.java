// Stand-in for the Leto game SDK's third-party event tracker: reports do nothing.
package com.vallavan.lib.leto.dot;

import android.content.Context;

import java.util.Map;

public class ThirdDotManager {

    public static void init(Context context) {
    }

    public static void sendGameDownloadEvent(Context context, Map<String, String> params) {
    }
}
