package com.lanvetia.jupaoapp.utils;

import android.os.Message;

/**
 * Starts the face check with the sign that the server made for this order (from
 * Account/authorize: app id, user id and nonce went into it there) and hands it to the
 * AppHandler, which asks the screen for a faceId.
 */
public class SignUseCase {
    private final AppHandler handler;

    public SignUseCase(AppHandler handler) {
        this.handler = handler;
    }

    public void execute(String mode, String appId, String userId, String nonce, String sign) {
        Message msg = handler.obtainMessage(AppHandler.WHAT_SIGN, sign);
        msg.getData().putString(AppHandler.KEY_MODE, mode);
        handler.sendMessage(msg);
    }
}
