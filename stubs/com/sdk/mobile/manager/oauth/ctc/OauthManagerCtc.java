// Stand-in for the China Telecom one-key login SDK (com.sdk.*) for this project: init succeeds
// quietly; every login fails with "one-key login is not available here".
package com.sdk.mobile.manager.oauth.ctc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sdk.base.api.CallBack;

public class OauthManagerCtc {
    private static OauthManagerCtc instance;

    private OauthManagerCtc() {
    }

    public static synchronized OauthManagerCtc getInstance(Context context) {
        if (instance == null) {
            instance = new OauthManagerCtc();
        }
        return instance;
    }

    public void getAuthoriseCode(int timeoutSeconds, final CallBack<?> callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(-1, -1, "one-key login is not available here", "");
            }
        });
    }
}
