// Stand-in for the China Unicom one-key login SDK for this project: init succeeds quietly; every
// request answers resultCode 1, "one-key login is not available here".
package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UniAccountHelper {
    private static final UniAccountHelper INSTANCE = new UniAccountHelper();

    private UniAccountHelper() {
    }

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, String appId, String appSecret) {
        return true;
    }

    public void setTimeout(int connectTimeout, int readTimeout, int totalTimeout) {
    }

    public void getAccessCode(Context context, ResultListener listener) {
        fail(listener);
    }

    public void getLoginPhone(Context context, ResultListener listener) {
        fail(listener);
    }

    public void getLoginToken(Context context, String accessCode, ResultListener listener) {
        fail(listener);
    }

    private static void fail(final ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult("{\"resultCode\":1,\"resultMsg\":\"one-key login is not available here\"}");
            }
        });
    }
}
