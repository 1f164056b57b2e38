package org.ox.auth.cache;

import android.content.Context;
import android.content.SharedPreferences;

import org.ox.auth.AuthSdk;

/**
 * Values the SDK keeps across runs, in SharedPreferences through the SDK's context. Before init
 * there is no context: reads give the default and writes are dropped.
 */
public final class Prefs {

    private Prefs() {
    }

    private static SharedPreferences prefs() {
        Context context = AuthSdk.getInstance().getAppContext();
        return context != null ? context.getSharedPreferences("ox_auth_prefs", Context.MODE_PRIVATE) : null;
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getString(key, defValue) : defValue;
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static void put(String key, String value) {
        putString(key, value);
    }
}
