// Stand-in for the China Mobile one-key login SDK for this project: its network check. With the
// device's number set (app.phone, e.g. -Dapp.phone=13700000009) it sees a cellular data network
// and a China Unicom SIM, the carrier whose stand-in (stubs/com/unicom) answers for that number;
// without it, no cellular data network and no operator.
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

    /** networkType "1" (cellular data) and operatorType "2" (China Unicom), else both "0": unknown. */
    public JSONObject getNetworkType(Context context) {
        boolean sim = System.getProperty("app.phone") != null;
        JSONObject json = new JSONObject();
        try {
            json.put("networkType", sim ? "1" : "0");
            json.put("operatorType", sim ? "2" : "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
