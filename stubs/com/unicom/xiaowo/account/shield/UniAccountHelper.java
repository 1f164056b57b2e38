// Stand-in for the China Unicom one-key login SDK for this project, answering as the carrier does
// for this device's number, the setting app.phone (e.g. -Dapp.phone=13700000009): the pre-number
// (masked) with an access code, then for that code a token. The token carries the number it was
// issued for (Base64 of "number:nonce"), for the backend replacement in place of the carrier's
// gateway. Without app.phone (no SIM number) every request answers resultCode 1, "one-key login is
// not available here".
package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UniAccountHelper {
    private static final UniAccountHelper INSTANCE = new UniAccountHelper();
    private final Map<String, String> accessCodes = new HashMap<>();   // access code -> number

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
        answer(listener, null);
    }

    public void getLoginPhone(Context context, ResultListener listener) {
        String phone = System.getProperty("app.phone");
        if (phone == null || phone.length() != 11) {
            answer(listener, null);
            return;
        }
        String accessCode = UUID.randomUUID().toString().replace("-", "");
        accessCodes.put(accessCode, phone);
        answer(listener, "{\"mobile\":\"" + phone.substring(0, 3) + "****" + phone.substring(7)
                + "\",\"accessCode\":\"" + accessCode + "\"}");
    }

    public void getLoginToken(Context context, String accessCode, ResultListener listener) {
        String phone = accessCodes.get(accessCode);
        answer(listener, phone == null ? null : "{\"access_token\":\"" + Base64.encodeToString(
                (phone + ":" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}");
    }

    /** The result on the main thread: resultCode 0 with the data, or 1 without. */
    private static void answer(final ResultListener listener, String data) {
        final String json = data == null ? "{\"resultCode\":1,\"resultMsg\":\"one-key login is not available here\"}"
                : "{\"resultCode\":0,\"resultMsg\":\"\",\"resultData\":" + data + "}";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(json);
            }
        });
    }
}
