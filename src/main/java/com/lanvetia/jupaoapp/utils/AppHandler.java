package com.lanvetia.jupaoapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvetia.jupaoapp.ui.we.AuthenticationActivity;
import com.webank.facelight.process.FaceVerifyStatus;

import java.lang.ref.WeakReference;

/**
 * The face-check handshake's hand-back on the main thread: the signed request of SignUseCase goes
 * on to the screen's getFaceId, unless the screen is gone.
 */
public class AppHandler extends Handler {
    public static final int WHAT_SIGN = 1;
    static final String KEY_MODE = "mode";
    private final WeakReference<AuthenticationActivity> activity;

    public AppHandler(AuthenticationActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        AuthenticationActivity target = activity.get();
        if (msg.what != WHAT_SIGN || target == null || target.isFinishing()) {
            return;
        }
        target.getFaceId(toMode(msg.getData().getString(KEY_MODE)), (String) msg.obj);
    }

    /**
     * The check mode named by the server's data mode; the SDK here knows one.
     */
    private static FaceVerifyStatus.Mode toMode(String dataMode) {
        return FaceVerifyStatus.Mode.REFLECTION;
    }
}
