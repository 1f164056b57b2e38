// Small replacement of the Leto game SDK's status bar helper for this project: sets the status bar
// colour.
package com.pelnefen.game.base.util;

import android.app.Activity;

public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
