/*
 * Routes login requests to one carrier channel and reports each task's outcome. init builds the
 * channel objects, initChannels configures them from the cached channel config, and dispatchLogin
 * checks the SIM state and network type, picks a channel by operator and channel_tag, then starts
 * pre-login, one-key login or mobile verification with a callback. Callbacks return results
 * through notifyResult or deliverResult, which save the JSON in CacheStore under the task id and
 * then signal AuthSdk. Successful token flows first pass through submitAccessToken to the server.
 * init must run before initChannels and dispatchLogin, because both use context and the channel
 * fields.
 */
package org.ox.auth.carrier;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.ox.auth.AuthSdk;
import org.ox.auth.ErrorCodes;
import org.ox.auth.cache.CacheStore;
import org.ox.logger.Logger;
import org.ox.auth.util.DeviceInfo;
import org.ox.auth.util.HttpClient;
import org.ox.auth.util.JsonUtil;
import org.ox.auth.util.crypto.AesUtils;
import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.base.OxLoginThemeConfig;

/**
 * Process-wide singleton; its context and channel fields stay null until init runs.
 */
public final class AuthManager {
    private static AuthManager authManager;
    private OperatorAuth cmccChannel;
    private OperatorAuth cmccFinancialChannel;
    private OperatorAuth unicomChannel;
    private OperatorAuth ctccChannel;
    /**
     * Set only when isSdkAvailable finds the optional SDK class; otherwise it stays null,
     * initChannels skips it, and dispatchLogin answers 65050.
     */
    private OperatorAuth bjUnicomChannel;
    private OperatorAuth bjTelecomChannel;
    /**
     * Task id of the latest one-key login, used by cancelOneKeyLogin; it is empty until the first
     * such login.
     */
    private String currentTaskId = "";
    /**
     * Sent as secure_phone, but only in verify_type 1 requests.
     */
    String securePhone;
    Context context = null;

    // 私有构造函数，避免外部实例化
    private AuthManager() {
    }

    // 使用同步方法实现单例模式
    public static synchronized AuthManager getInstance() {
        if (authManager == null) {
            authManager = new AuthManager();
        }
        return authManager;
    }

    /**
     * Stores the context and builds fresh channel objects on each call. The channels cannot be
     * used until initChannels passes them their config.
     */
    public final void init(Context context) {
        this.context = context;
        cmccChannel = new CmccChannel();
        cmccFinancialChannel = new CmccAuth();
        unicomChannel = new UnicomManager();
        ctccChannel = new CtccChannel();
        this.bjUnicomChannel = null;
        // Both optional channels depend on the same SDK class being on the classpath.
        if (isSdkAvailable()) {
            this.bjUnicomChannel = new BjCtcc();
        }
        this.bjTelecomChannel = null;
        if (isSdkAvailable()) {
            this.bjTelecomChannel = new CtcAuth();
        }
        AuthLoginController.getInstance().attachContext(this.context);
    }

    /**
     * Probes the classpath for the optional SDK. Any Throwable, whether a missing class or a
     * linkage error, counts as not available.
     */
    public static boolean isSdkAvailable() {
        boolean available;
        try {
            Class.forName("com.sdk.base.module.manager.SDKManager"); // 检测运营商SDK类是否存在
            available = true;
        } catch (Throwable unused) {
            available = false;
        }
        return available;
    }

    final void setSecurePhone(String securePhone) {
        this.securePhone = securePhone;
    }

    final OperatorAuth getUnicomChannel() {
        return this.unicomChannel;
    }

    final OperatorAuth getFinancialChannel() {
        return this.cmccFinancialChannel;
    }

    public static void setDebugMode(boolean enabled) {
        AuthnHelper.setDebugMode(enabled);
    }

    private OxLoginThemeConfig themeConfig;

    public final void setThemeConfig(OxLoginThemeConfig oxLoginThemeConfig) {
        this.themeConfig = oxLoginThemeConfig;
    }

    /**
     * Never returns null. When no config has been set, each call creates a new default
     * OxLoginThemeConfig, so changes made to that object are not kept.
     */
    public final OxLoginThemeConfig getThemeConfig() {
        OxLoginThemeConfig oxLoginThemeConfig = this.themeConfig;
        if (oxLoginThemeConfig == null) {
            return new OxLoginThemeConfig();
        }
        return oxLoginThemeConfig;
    }

    public final void setCallbacks(OxAuthLoginActivityCallbacks callbacks) {
        AuthLoginController.getInstance().setCallbacks(callbacks);
    }

    public final void release() {
        AuthLoginController.getInstance().finishAuthActivity();
    }

    /**
     * Reads the cached channel config (keys cmcc, cucc and ctcc) and initialises the matching
     * channel for each entry present. A missing or unparseable config does nothing. dispatchLogin
     * makes the same channel_tag choices, so the two methods must stay in step.
     */
    public final void initChannels() {
        JSONObject channels = JsonUtil.parse(CacheStore.getInstance().getString("sp_key_channel_config"));
        JSONObject cmcc=null;

        if (channels != null) {
            cmcc = channels.optJSONObject("cmcc");
            if (cmcc != null) {
                // financialshield selects the financial channel; any other tag, or no tag, selects
                // the regular cmcc channel.
                if ("financialshield".equals(cmcc.optString("channel_tag"))) {
                    this.cmccFinancialChannel.init(context, cmcc);
                } else {
                    this.cmccChannel.init(context, cmcc);
                }
            }

            JSONObject unicom = channels.optJSONObject("cucc");
            if (unicom != null) {
                if ("bjcucc".equals(unicom.optString("channel_tag"))) {
                    if (this.bjUnicomChannel != null) {
                        this.bjUnicomChannel.init(context, unicom);
                    }
                } else if (this.unicomChannel != null) {
                    this.unicomChannel.init(context, unicom);
                }
            }

            JSONObject ctcc = channels.optJSONObject("ctcc");
            if (ctcc != null) {
                // Only the tag bjcucc selects the optional telecom channel, and that channel is
                // skipped when its SDK is absent.
                if (!"bjcucc".equals(ctcc.optString("channel_tag"))) {
                    this.ctccChannel.init(context, ctcc);
                } else if (this.bjTelecomChannel != null) {
                    this.bjTelecomChannel.init(context, ctcc);
                }
            }
        }
    }

    /**
     * Checks device state, resolves the channel and starts the requested action. Each failure
     * before the channel call goes straight to notifyResult with a code. The only case that
     * reports nothing is an actionName that matches none of the three names.
     */
    public final void dispatchLogin(String taskId, String actionName, int timeout) {
        Map<String, Object> errorMap;
        int networkType;
        String operatorType;
        Context currentContext = this.context;
        Map<String, Object> statusMap = new HashMap<String, Object>();
        // Starts as success. Each check below overwrites code on failure, and the final test reads
        // only code.
        statusMap.put("code", "00000");

        TelephonyManager telMgr = (TelephonyManager) currentContext.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager counts as state 0, so it is handled like an unknown SIM state
        // and fails with 45004.
        int simState = telMgr != null ? telMgr.getSimState() : 0;
        // 0: 状态未知，1: 无SIM卡
        boolean isSimOk = simState != 0 && simState != 1;

        if (!isSimOk) {
            statusMap.put("code", "45004");
            statusMap.put("msg", ErrorCodes.getMessage("45004"));
        } else {
            // networkType values 1 and 3 pass, and 2 fails with 45002. Anything else becomes 0 and
            // fails with 45003; this includes a missing key, since optString then returns an empty
            // string.
            JSONObject response = AuthnHelper.getInstance(currentContext).getNetworkType(currentContext);
            String temp = response.optString("networkType");
            if (temp.equals("1")) {
                networkType = 1;
            } else if (temp.equals("2")) {
                networkType = 2;
            } else if (temp.equals("3")) {
                networkType = 3;
            } else {
                networkType = 0;
            }
            if (networkType == 0) {
                statusMap.put("code", "45003");
                statusMap.put("msg", ErrorCodes.getMessage("45003"));
            } else if (networkType == 2) {
                statusMap.put("code", "45002");
                statusMap.put("msg", ErrorCodes.getMessage("45002"));
            } else {
                // Remaps the SDK's operator codes to the numbering used below: 1 stays 1, 2
                // becomes 3, 3 becomes 2, and anything else becomes 0. For example, SDK
                // operatorType 2 yields 3, which selects the cucc entry.
                JSONObject operatorJson = AuthnHelper.getInstance(currentContext).getNetworkType(currentContext);
                String operatorCode = operatorJson.optString("operatorType");
                if (operatorCode.equals("1")) {
                    operatorType = "1";
                } else if (operatorCode.equals("2")) {
                    operatorType = "3";
                } else if (operatorCode.equals("3")) {
                    operatorType = "2";
                } else {
                    operatorType = "0";
                }
                statusMap.put("operatorType", operatorType);
            }
        }

        errorMap = statusMap;
        if (!"00000".equals((String) errorMap.get("code"))) {
            notifyResult(taskId, errorMap);
            return;
        }

        JSONObject channel = null;
        operatorType = (String) errorMap.get("operatorType");
        // The config is read fresh from CacheStore on each call, not remembered from initChannels.
        JSONObject channels = JsonUtil.parse(CacheStore.getInstance().getString("sp_key_channel_config"));
        OperatorAuth operatorAuth = null;
        if ("1".equals(operatorType)) {
            if (!(channels == null || (channel = channels.optJSONObject("cmcc")) == null)) {
                if ("financialshield".equals(channel.optString("channel_tag"))) {
                    operatorAuth = this.cmccFinancialChannel;
                } else {
                    operatorAuth = this.cmccChannel;
                }
            }
        } else if ("3".equals(operatorType)) {
            if (!(channels == null || (channel = channels.optJSONObject("cucc")) == null)) {
                if ("bjcucc".equals(channel.optString("channel_tag"))) {
                    operatorAuth = this.bjUnicomChannel;
                } else {
                    operatorAuth = this.unicomChannel;
                }
            }
        } else if ("2".equals(operatorType)) {
            if (!(channels == null || (channel = channels.optJSONObject("ctcc")) == null)) {
                if ("bjcucc".equals(channel.optString("channel_tag"))) {
                    operatorAuth = this.bjTelecomChannel;
                } else {
                    operatorAuth = this.ctccChannel;
                }
            }
        } else if ("0".equals(operatorType)) {
            errorMap.put("code", "45001");
            errorMap.put("msg", "operator type unknown");
            notifyResult(taskId, errorMap);
            return;
        }

        // operatorAuth is null when the operator has no config entry or when an optional channel's
        // SDK is absent. Both cases are reported as 65050.
        if (operatorAuth != null) {
            if ("pre_login".equals(actionName)) {
                operatorAuth.preLogin(taskId, timeout, new PreLoginCallback(this));
            } else if ("get_onekey_login_token".equals(actionName)) {
                // Remembered so that cancelOneKeyLogin reports against this task.
                this.currentTaskId = taskId;
                operatorAuth.openAuthPage(taskId, timeout, new OneKeyLoginCallback(this));
            } else if ("get_mobile_auth_token".equals(actionName)) {
                operatorAuth.verifyMobile(taskId, timeout, new MobileAuthCallback(this, taskId));
            }
        } else {
            Map<String, Object> noChannelMap = new HashMap<String, Object>();
            noChannelMap.put("code", "65050");
            notifyResult(taskId, noChannelMap);
        }
    }
    /**
     * Returns the cached uid followed by the AES/ECB/PKCS5Padding output for body. It returns null
     * when no AES key is set or when encryption throws, and callers then send plain JSON instead.
     */
    public static String buildEncryptedBody(String body) {
        String content = null;
        try {
            final String aesKey = AuthSdk.getInstance().getAesKey();
            if (!TextUtils.isEmpty(aesKey)) {
                content = CacheStore.getInstance().getString("uid") + AesUtils
                          .encrypt(body, aesKey, "AES/ECB/PKCS5Padding");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    void notifyResult(String taskId, Map<String, Object> result) {
        deliverResult(taskId, new JSONObject(result));
    }

    /**
     * The result is saved before AuthSdk is signalled, so it is already in CacheStore when AuthSdk
     * learns of the task.
     */
    static void deliverResult(String taskId, JSONObject result) {
        CacheStore.getInstance().saveJson(taskId, result);
        AuthSdk.getInstance().notifyResult(taskId);
    }

    /**
     * Reports 45009 for the most recent one-key login task. OneKeyLoginCallback skips the log
     * upload for this code.
     */
    final void cancelOneKeyLogin() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", "45009");
        map.put("msg", "one key Login cancelled.");
        notifyResult(currentTaskId, map);
    }

    /**
     * Adds version, verify_type, the common params, secure_phone (type 1 only) and the IMSI when
     * available to the carrier result, then posts it to the create-access-token service. data is
     * modified in place, and AccessTokenCallback completes the task.
     */
    void submitAccessToken(String taskId, Map<String, Object> data, int verifyType) {
        Logger.innerLog("loginToken", "submitAccessToken：data" + data.keySet() + ",verifyType" + verifyType);
        data.put("version", "2.3.1");
        data.put("verify_type", verifyType);
        AuthSdk.fillCommonParams(data);
        if (verifyType == 1) {
            data.put("secure_phone", securePhone);
        }
        // If reading the IMSI fails, the failure is logged and the request goes out without it.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            String imsi = DeviceInfo.getImsi(context, telephonyManager);
            if (!TextUtils.isEmpty(imsi)) {
                data.put("imsi", imsi);
            }
        } catch (Throwable throwable) {
            Logger.errorWithThrowable("imsi", "data null", throwable);
        }
        String url = AuthSdk.getInstance().buildUrl(AuthSdk.getInstance().getServiceUrl("path_create_access_token"));
        Logger.innerLog("post", "submitAccessToken:" + data.keySet());
        String encryptedBody = buildEncryptedBody(new JSONObject(data).toString());
        AccessTokenCallback accessTokenCallback = new AccessTokenCallback(this, taskId);
        // The encrypted post needs an AES key; without one, the same data is sent as plain JSON.
        if (encryptedBody != null) {
            HttpClient.postEncrypted(HttpClient.encodeUrl(url), encryptedBody, AuthSdk.getInstance().getTimeout(), accessTokenCallback);
        } else {
            HttpClient.post(url, new JSONObject(data).toString(), AuthSdk.getInstance().getTimeout(), accessTokenCallback);
        }
    }

    /**
     * Posts a log entry without a callback, so its outcome is never observed. The entry holds the
     * common params, a millisecond timestamp as request_id, verify_type, the carrier code as
     * verify_code and the raw reply as result_msg.
     */
    static void uploadOperationLogs(int verifyType, Map resultMap, String result) {
        String url = AuthSdk.getInstance().buildUrl(AuthSdk.getInstance().getServiceUrl("path_verify_by_one_key"));
        Logger.innerLog("uploadOperationLogs", "result: " + result);
        HashMap<String, Object> map = new HashMap<String, Object>();
        AuthSdk.fillCommonParams(map);
        map.put("request_id", System.currentTimeMillis());
        map.put("verify_type", verifyType);
        map.put("verify_code", resultMap.get("code"));
        map.put("result_msg", result);
        // code is removed so that it appears only as verify_code, and this also changes the
        // caller's map. putAll runs last, so a resultMap key such as verify_type would replace the
        // value set above.
        resultMap.remove("code");
        map.putAll(resultMap);
        String encryptedBody = buildEncryptedBody(new JSONObject(map).toString());
        if (encryptedBody != null) {
            HttpClient.postEncrypted(HttpClient.encodeUrl(url), encryptedBody, AuthSdk.getInstance().getTimeout(), null);
        } else {
            HttpClient.post(url, new JSONObject(map).toString(), AuthSdk.getInstance().getTimeout(), null);
        }
    }
}
