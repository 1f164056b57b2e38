// Stand-in for the Klevin (Tencent) ad SDK for this project: no network, callbacks posted on the main looper.
package com.tencent.klevin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.klevin.listener.InitializationListener;

public class KlevinManager {
    /** The app's context given to init: the ad pages open from it. */
    public static Context context;

    /** Succeeds; no advertising id is available here. */
    public static void init(Context context, KlevinConfig config, final InitializationListener listener) {
        KlevinManager.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
                listener.onIdentifier(false, "");
            }
        });
    }
}
