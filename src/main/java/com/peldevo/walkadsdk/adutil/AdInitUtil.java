/*
 * Starts the KlevinManager ad SDK once for an app id. Success, failure and the device identifier
 * result are only written to the log under TAG, so a caller gets no result back.
 */
package com.peldevo.walkadsdk.adutil;

import android.content.Context;
import android.util.Log;

import com.tencent.klevin.KlevinConfig;
import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.listener.InitializationListener;

public class AdInitUtil {
    public static final String TAG = "youkeying";

    public static void initYoukeying(Context context, String youkeyingId) {
        try {
            // The config turns debug mode off and passes network type 0 straight to the builder.
            KlevinConfig config = new KlevinConfig.Builder()
                    .appId(youkeyingId)
                    .debugMode(false)
                    .networkType(0)
                    .build();
            // The outcome comes back through this listener, not as a return value; any exception
            // from building the config or from init is caught below and only printed.
            KlevinManager.init(context, config, new InitializationListener() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "init success");
                }

                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG, "err=" + code + " " + msg);
                }

                @Override
                public void onIdentifier(boolean isSupport, String oaid) {
                    if (isSupport) {
                        Log.i(TAG, "oaid=" + oaid);
                    } else {
                        Log.e(TAG, "not support oaid");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
