/*
 * A thin wrapper over SharedPreferences in which each mapName is its own private preferences file.
 * Writes use apply, which updates the in-memory values at once and writes to disk in the
 * background. Missing keys read as "", 0, 0L or false, the same as a stored default, and hasKey is
 * the way to tell them apart. The instance holds no state, so every result depends only on the
 * arguments.
 */
package vip.ddmao.soft.fmsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FMStorage {


    /**
     * Lazily created single instance; since it has no fields, every instance would behave the
     * same.
     */
    private static FMStorage qfStorage = null;

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the first check from each creating one.
     */
    public static FMStorage getInstance() {
        if (qfStorage == null) {
            synchronized (FMStorage.class) {
                if (qfStorage == null) {
                    qfStorage = new FMStorage();
                }
            }
        }

        return qfStorage;
    }

    public void pushStringData(Context context, String mapName, String key, String value) {
        SharedPreferences sp =
                context.getSharedPreferences(
                        mapName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void pushIntData(Context context, String mapName, String key, int value) {
        SharedPreferences sp =
                context.getSharedPreferences(
                        mapName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void pushLongData(Context context, String mapName, String key, long value) {
        SharedPreferences sp =
                context.getSharedPreferences(
                        mapName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Removes every key; the preferences file itself remains.
     */
    public void clearMap(Context context, String mapName) {

        SharedPreferences sp =
                context.getSharedPreferences(mapName, Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.apply();
        }
    }

    public boolean hasKey(Context context, String mapName, String key) {
        boolean result = false;
        SharedPreferences sp = null;
        sp = context.getSharedPreferences(mapName, Context.MODE_PRIVATE);
        if (sp != null) {
            result = sp.contains(key);
        }
        return result;
    }

    /**
     * The contains check skips opening an editor when there is nothing to remove.
     */
    public void removeKey(Context context, String mapName, String key) {
        SharedPreferences sp =
                context.getSharedPreferences(
                        mapName,
                        Context.MODE_PRIVATE);
        if (sp != null && sp.contains(key)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    public String getStringData(Context context, String mapName, String key) {
        String ret = "";
        SharedPreferences sp =
                context.getSharedPreferences(
                        mapName,
                        Context.MODE_PRIVATE);
        // A key stored under another type makes getString throw ClassCastException; the typed
        // getters below behave the same way.
        if (sp != null && sp.contains(key)) {

            ret = sp.getString(key, "");
        }
        return ret;
    }

    public int getIntData(Context context, String mapName, String key) {
        int ret = 0;
        SharedPreferences sp =
                context.getSharedPreferences(
                        mapName,
                        Context.MODE_PRIVATE);
        if (sp != null && sp.contains(key)) {

            ret = sp.getInt(key, 0);
        }
        return ret;
    }

    public long getLongData(Context context, String mapName, String key) {
        long ret = 0L;
        SharedPreferences sp =
                context.getSharedPreferences(
                        mapName,
                        Context.MODE_PRIVATE);
        if (sp != null && sp.contains(key)) {

            ret = sp.getLong(key, 0L);
        }
        return ret;
    }

    public void pushBooleanData(Context context, String mapName, String key, boolean value) {
        SharedPreferences sp =
                context.getSharedPreferences(
                        mapName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBooleanData(Context context, String mapName, String key) {
        boolean ret = false;
        SharedPreferences sp =
                context.getSharedPreferences(
                        mapName,
                        Context.MODE_PRIVATE);
        if (sp != null && sp.contains(key)) {
            ret = sp.getBoolean(key, false);
        }
        return ret;
    }

    /**
     * Counts keys of every type stored in the map; an empty or new map gives 0.
     */
    public int getKeysCount(Context context, String mapName) {
        int count = 0;
        SharedPreferences sp =
                context.getSharedPreferences(
                        mapName,
                        Context.MODE_PRIVATE);
        if (sp != null) {

            Map<String, ?> All = sp.getAll();
            if (All != null) {
                count = All.size();
            }
        }
        return count;
    }

    /**
     * Returns a new list, so changing it does not touch the stored preferences; the key order is
     * not defined.
     */
    public List<String> getMapKeys(Context context, String mapName) {
        List<String> ret = null;
        SharedPreferences sp =
                context.getSharedPreferences(
                        mapName,
                        Context.MODE_PRIVATE);
        if (sp != null) {

            Map<String, ?> All = sp.getAll();
            if (All != null) {
                ret = new ArrayList<String>(All.keySet());
            }
        }
        return ret;
    }

}
