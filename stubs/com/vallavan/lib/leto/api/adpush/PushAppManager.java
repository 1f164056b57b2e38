// Small replacement of the Leto game SDK's push app store for this project: the pushed apps the
// user tried, kept in preferences.
package com.vallavan.lib.leto.api.adpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PushAppManager {

    private static PushAppManager instance;
    private SharedPreferences prefs;
    private int pushAppReward;

    public static synchronized PushAppManager getInstance() {
        if (instance == null) instance = new PushAppManager();
        return instance;
    }

    public static void init(Context context) {
        getInstance().prefs = context.getApplicationContext().getSharedPreferences("leto_push_app", Context.MODE_PRIVATE);
    }

    /** The coins for trying a pushed app (0 until the push config sets it). */
    public int getPushAppReward() {
        return pushAppReward;
    }

    /** Remembers that the pushed app was installed and opened. */
    public void savePushApp(Context context, String packageName) {
        if (prefs == null) init(context);
        Set<String> apps = new HashSet<>(prefs.getStringSet("apps", new HashSet<String>()));
        apps.add(packageName);
        prefs.edit().putStringSet("apps", apps).apply();
    }
}
