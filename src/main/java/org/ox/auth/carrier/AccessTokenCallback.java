/*
 * Receives the server reply to the access-token request posted by AuthManager.submitAccessToken,
 * stops the login page's loading state, and stores the parsed JSON as the task's result.
 */
package org.ox.auth.carrier;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.ox.logger.Logger;
import org.ox.auth.util.HttpClient;
import org.ox.auth.util.JsonUtil;

final class AccessTokenCallback implements HttpClient.HttpCallback {
    final AuthManager manager;

    final String taskId;

    AccessTokenCallback(AuthManager manager, String taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    @Override
    public final void onSuccess(String json) {
        Logger.innerLog("accessToken", "onSuccess result received");
        AuthLoginController.getInstance().stopLoading();
        JSONObject json2 = JsonUtil.parse(json);
        // A reply that does not parse into JSON still gives the task a result: code 10110 with a
        // network error message.
        if (json2 != null) {
            AuthManager.deliverResult(this.taskId, json2);
            return;
        }
        Map map = new HashMap();
        map.put("code", "10110");
        map.put("msg", "Network request error.");
        this.manager.notifyResult(this.taskId, map);
    }
}
