// Stand-in for the China Mobile one-key login SDK for this project: one-key login is not available
// here, so it sees no cellular data network and no operator.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static AuthnHelper instance;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
    }

    /** networkType and operatorType are both "0": unknown. */
    public JSONObject getNetworkType(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("networkType", "0");
            json.put("operatorType", "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
