/*
 * Turns a pre-login result into the task's reported outcome. 00000 becomes that code plus msg
 * success. Other codes keep the carrier message when it is not empty and also upload an operation
 * log with verify_type 1. No access-token request follows.
 */
package org.ox.auth.carrier;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class PreLoginCallback implements LoginCallback {
    final AuthManager manager;

    PreLoginCallback(AuthManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLoginResult(String taskId, Map<String, Object> result, String raw) {
        Map<String, Object> map = new HashMap();
        String code = (String) result.get("code");
        if ("00000".equals(code)) {
            map.put("code", code);
            map.put("msg", "success");
        } else {
            map.put("code", code);
            String msg = (String) result.get("msg");
            if (!TextUtils.isEmpty(msg)) {
                map.put("msg", msg);
            }
            AuthManager.uploadOperationLogs(1, result, raw);
        }
        this.manager.notifyResult(taskId, map);
    }
}
