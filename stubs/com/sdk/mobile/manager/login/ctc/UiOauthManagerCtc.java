// Stand-in for the China Telecom one-key login SDK (com.sdk.*) for this project: init succeeds
// quietly; every login fails with "one-key login is not available here".
package com.sdk.mobile.manager.login.ctc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sdk.base.api.CallBack;
import com.sdk.base.api.UiOauthListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.manager.login.manager.UiConfig;

public class UiOauthManagerCtc {
    private static final String NOT_AVAILABLE = "one-key login is not available here";
    private static UiOauthManagerCtc instance;

    private UiOauthManagerCtc() {
    }

    public static synchronized UiOauthManagerCtc getInstance(Context context) {
        if (instance == null) {
            instance = new UiOauthManagerCtc();
        }
        return instance;
    }

    /** Opens no page: reports onFailed. */
    public void openActivity(UiConfig config, int timeoutSeconds, final UiOauthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(new OauthResultMode(-1, NOT_AVAILABLE, null), null);
            }
        });
    }

    public void login(int timeoutSeconds, final CallBack<?> callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(-1, -1, NOT_AVAILABLE, "");
            }
        });
    }
}
