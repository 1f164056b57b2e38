// Small replacement of the Leto game SDK's login data store for this project: the last mobile
// number, kept in preferences.
package com.pelnefen.game.base.db.login;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginDataStore {

    private static LoginDataStore instance;
    private final SharedPreferences prefs;

    private LoginDataStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("leto_login_data", Context.MODE_PRIVATE);
    }

    public static synchronized LoginDataStore getInstance(Context context) {
        if (instance == null) instance = new LoginDataStore(context);
        return instance;
    }

    /** Remembers the mobile number last logged in with, and its password. */
    public void saveMobile(String mobile, String password) {
        prefs.edit().putString("mobile", mobile).putString("password", password).apply();
    }
}
