// Small replacement of the Leto game SDK's MAC helper for this project: the placeholder address
// Android gives apps.
package com.pelnefen.game.base.util;

import android.content.Context;

public class MacUtil {

    /** Android hides the MAC address from apps: the placeholder it answers itself. */
    public static String getMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }
}
