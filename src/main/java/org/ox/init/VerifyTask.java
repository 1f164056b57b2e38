/*
 * Performs one server-side verification action synchronously. The request body is the caller's
 * JSON params plus the common params, sent to the URL registered under path_ plus the action type.
 * It is encrypted when an AES key is available and sent as plain JSON otherwise. The result map is
 * stored in CacheStore under actionId before notifyResult is called. Order IDs returned by the SMS
 * start and sai actions are cached, and a later SMS check reads the SMS one back.
 */
package org.ox.init;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.selmevik.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.ox.auth.AuthSdk;
import org.ox.auth.cache.CacheStore;
import org.ox.auth.cache.Prefs;
import org.ox.auth.util.HttpClient;
import org.ox.auth.util.crypto.AesUtils;
import org.ox.auth.util.JsonUtil;
import org.ox.logger.Logger;
import org.ox.base.OxRequestParam;

final class VerifyTask {
    private String actionId;
    private OxRequestParam param;
    private int timeout;

    VerifyTask(String oxActionId, OxRequestParam oxRequestParam, int oxTimeout) {
        actionId = oxActionId;
        param = oxRequestParam;
        timeout = oxTimeout;
    }

    final void execute() {
        Map<String, Object> resultData = verify();
        CacheStore.getInstance().put(actionId, new JSONObject(resultData));
        AuthSdk.getInstance().notifyResult(actionId);
    }

    private Map<String, Object> verify() {
        Map<String, Object> resultData = new HashMap<>();
        // 00009 is what is returned if a JSONException escapes before any other code has been set.
        resultData.put("code", "00009");
        JSONObject data = JsonUtil.toJsonObject(param.getStrData());
        if (data == null) {
            resultData.put("code", "00001");
            return resultData;
        }
        try {
            String actionType = param.getActionType();
            // An action type with no registered path fails with code 11117, and no request is
            // made.
            String url = AuthSdk.getInstance().getServiceUrl("path_" + actionType);
            if (!TextUtils.isEmpty(url)) {
                url = AuthSdk.getInstance().buildUrl(url);
                Map<String, Object> dataMap = JsonUtil.toMap(param.getStrData());
                if (dataMap != null) {
                    AuthSdk.fillCommonParams(dataMap);
                    if ("verify_by_sms_check".equals(actionType)) {
                        // Reuses the order id cached from an earlier verify_by_sms_start response,
                        // which is null if that call never returned one.
                        dataMap.put("verify_order_id", CacheStore.getInstance().get("param_sms_order_id"));
                    }
                    // A request_id supplied by the caller is kept, and otherwise actionId is used.
                    if (dataMap.get("request_id") == null) {
                        dataMap.put("request_id", actionId);
                    }
                    JSONObject jsonObj = new JSONObject(dataMap);
                    String result;
                    String data1 = null;
                    StringBuilder builder = new StringBuilder();
                    // Encrypted body is the uid followed by the AES-encrypted request
                    try {
                        String aesKey = AuthSdk.getInstance().getAesKey();
                        if (!StringUtils.isEmpty(aesKey)) {
                            String data2 = AesUtils.encrypt(jsonObj.toString(), aesKey, "AES/ECB/PKCS5Padding");
                            builder.append(CacheStore.getInstance().get("uid")).append(data2);
                            data1 = builder.toString();
                        }
                    } catch (Exception ignored) {

                    }
                    // If the AES key is empty or encryption throws, data1 stays null and the
                    // request goes out as plain JSON to the unwrapped URL.
                    if (!StringUtils.isEmpty(data1)) {
                        result = HttpClient.postEncrypted(HttpClient.wrapUrl(url), data1, timeout, null);
                    } else {
                        result = HttpClient.post(url, jsonObj.toString(), timeout, null);
                    }
                    Logger.debugTagged("verifyAction", "type: " + param.getActionType() + " data: " + result);
                    JSONObject baseObject = JsonUtil.toJsonObject(result);
                    if (baseObject != null) {
                        // 15001 and 15002 both become 10110. Any other parsed reply, error codes
                        // included, is copied whole into the result and overwrites the default
                        // code.
                        if (!baseObject.optString("code").equals("15001") && !baseObject.optString("code").equals("15002")) {
                            String vco = baseObject.optString("verify_order_id");
                            if (!TextUtils.isEmpty(vco)) {
                                String actionType2 = param.getActionType();
                                if ("verify_by_sms_start".equals(actionType2)) {
                                    CacheStore.getInstance().put("param_sms_order_id", vco);
                                } else if ("verify_by_sai".equals(actionType2)) {
                                    CacheStore.getInstance().put("param_sai_order_id", vco);
                                }
                            }
                            String tel = baseObject.optString("tel");
                            if (!TextUtils.isEmpty(tel)) {
                                // The last returned tel is kept in Prefs, not in CacheStore.
                                Prefs.put("spre_key_last_verifier_tel", tel);
                            }
                            resultData.putAll(JsonUtil.toMap(baseObject));
                        } else {
                            resultData.put("code", "10110");
                        }
                    } else {
                        resultData.put("code", "10110");
                    }
                } else {
                    resultData.put("code", "10112");
                }
            } else {
                resultData.put("code", "11117");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultData;
    }
}
