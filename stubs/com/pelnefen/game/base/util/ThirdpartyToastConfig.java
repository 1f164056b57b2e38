// Small replacement of the Leto game SDK's third-party toast setting for this project: whether to
// toast third-party coin results, kept in preferences.
package com.pelnefen.game.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ThirdpartyToastConfig {

    private static SharedPreferences prefs;
    private static boolean thirdpartyToast = true;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("leto_thirdparty_toast", Context.MODE_PRIVATE);
        thirdpartyToast = prefs.getBoolean("toast", true);
    }

    public static void setThirdpartyToast(boolean toast) {
        thirdpartyToast = toast;
        if (prefs != null) prefs.edit().putBoolean("toast", toast).apply();
    }

    public static boolean isThirdpartyToast() {
        return thirdpartyToast;
    }
}
