/*
 * Stores ints and strings in one private preferences file named "scene_module", which every
 * accessor opens through sp. A missing key reads as 0 or "", so an absent value cannot be told
 * from a stored zero or empty string.
 */
package com.peldevo.scenemodule.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The scene module's own preferences (uid, login state, channel of the synced account).
 */
public class PreferencesUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("scene_module", Context.MODE_PRIVATE);
    }

    public static int getIntSp(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putIntSp(Context context, String key, int value) {
        // apply writes to disk in the background, but a following get sees the new value at once.
        sp(context).edit().putInt(key, value).apply();
    }

    public static String getStringSp(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putStringSp(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
