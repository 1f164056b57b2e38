/*
 * Handles the carrier result of the one-key login page. Code 00000 goes on to submitAccessToken
 * with verify_type 1, which also attaches the secure phone. Any other code reports the code and
 * message, then uploads an operation log unless the code is 45009, the code cancelOneKeyLogin
 * reports.
 */
package org.ox.auth.carrier;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class OneKeyLoginCallback implements LoginCallback {
    final AuthManager manager;

    OneKeyLoginCallback(AuthManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLoginResult(String taskId, Map<String, Object> result, String json) {
        Map<String, Object> map = new HashMap<>();
        String code = (String) result.get("code");
        if ("00000".equals(code)) {
            this.manager.submitAccessToken(taskId, result, 1);
            return;
        }
        map.put("code", code);
        String msg = (String) result.get("msg");
        if (!TextUtils.isEmpty(msg)) {
            map.put("msg", msg);
        }
        this.manager.notifyResult(taskId, map);
        if (!"45009".equals(code)) {
            AuthManager.uploadOperationLogs(1, result, json);
        }
    }
}
