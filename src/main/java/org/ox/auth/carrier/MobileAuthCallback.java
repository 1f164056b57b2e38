/*
 * Handles the carrier result of a mobile-number verification. On code 00000 it forwards the result
 * to submitAccessToken with verify_type 2, using the task id captured at construction. Any other
 * code reports the code and any message for the task, then uploads an operation log with the raw
 * reply.
 */
package org.ox.auth.carrier;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class MobileAuthCallback implements LoginCallback {
    final AuthManager manager;

    final String taskId;

    MobileAuthCallback(AuthManager manager, String taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    @Override
    public final void onLoginResult(String taskId, Map<String, Object> result, String devToken) {
        Map<String, Object> map = new HashMap();
        String code = (String) result.get("code");
        if ("00000".equals(code)) {
            this.manager.submitAccessToken(this.taskId, result, 2);
            return;
        }
        map.put("code", code);
        String msg = (String) result.get("msg");
        if (!TextUtils.isEmpty(msg)) {
            map.put("msg", msg);
        }

        this.manager.notifyResult(taskId, map);
        AuthManager.uploadOperationLogs(2, result, devToken);
    }

}
