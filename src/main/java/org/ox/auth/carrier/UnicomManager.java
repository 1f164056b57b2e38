/*
 * Implements the cucc channel over UniAccountHelper: initialisation with the configured keys,
 * pre-login, the one-key login page, the login-token fetch and mobile verification. Each listener
 * turns the SDK's JSON reply into a result map (00000 on success, 65037 on failure) and passes it
 * to a LoginCallback; a disabled channel answers 65040 at once. A successful pre-login stores the
 * access code and page extras in static fields. openAuthPage uses these to launch OxLoginActivity,
 * and fetchLoginToken later trades the access code for a token through the callback saved by
 * openAuthPage.
 */
package org.ox.auth.carrier;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.ox.logger.Logger;
import org.ox.auth.launch.LoginLauncher;
import org.ox.auth.util.JsonUtil;
import org.ox.base.OxLoginActivity;

public final class UnicomManager extends AuthBase {
    /**
     * Extras for OxLoginActivity: taskId from openAuthPage, plus securityphone, operator_type and
     * supplier_tag after a successful pre-login. They are static and never cleared in this class,
     * so they carry over between tasks.
     */
    private static HashMap<String, Object> loginParams = new HashMap<>();
    /**
     * The access code from the last pre-login that returned resultCode 0. fetchLoginToken sends it
     * to obtain the login token.
     */
    private static String accessCode;
    /**
     * Timeout from the last openAuthPage call, reused by fetchLoginToken; it is 3000 until then.
     */
    private static int timeoutMs = 3000;
    /**
     * Callback from the last openAuthPage call. fetchLoginToken reports through it, so a second
     * openAuthPage before the token fetch replaces it.
     */
    private static LoginCallback callback;

    @Override
    public final void init(Context context, JSONObject config) {
        super.init(context, config);

        if (!isEnabled()) {
            return;
        }
        if ("zw".equals(getCarrierTag())) {
            onInitResult(UniAccountHelper.getInstance()
                    .init(getContext(), getAppId(), getAppSecret()));
        } else {
            onInitResult(UniAccountHelper.getInstance()
                    .init(getContext(), getAppId(), getSecondaryKey()));
        }
    }

    @Override
    public final void verifyMobile(String taskId, int timeout, LoginCallback callback) {
        if (!isEnabled()) {
            Map<String, Object> result = new HashMap<>();
            result.put("code", "65040");
            result.put("operator_type", "3");
            result.put("supplier_tag", getSupplierTag());
            callback.onLoginResult(taskId, result, null);
            return;
        }

        MobileVerifyListener listener = new MobileVerifyListener(taskId, callback);
        // The three SDK timeouts are timeout, timeout and twice timeout. For example, 5000 gives
        // 5000, 5000 and 10000.
        UniAccountHelper.getInstance().setTimeout(timeout, timeout, timeout*2);
        UniAccountHelper.getInstance().getAccessCode(getContext(), listener);
    }


    @Override
    public final void openAuthPage(String taskId, int timeout, LoginCallback callback) {
        this.timeoutMs = timeout;
        this.callback = callback;
        loginParams.put("taskId", taskId);

        if (!isEnabled()) {
            Map<String, Object> result = new HashMap<>();
            result.put("code", "65040");
            result.put("operator_type", "3");
            result.put("supplier_tag", getSupplierTag());
            callback.onLoginResult(taskId, result, null);
            return;
        }

        //已有预取结果时直接拉起登录页
        if (hasCachedParams()) {
            launchLoginActivity(loginParams);
            return;
        }

        // On success this wrapper opens the page instead of reporting, so the caller's callback
        // hears nothing until the token step or a failure.
        PreLoginListener listener = new PreLoginListener(taskId, new LoginCallback() {
            @Override
            public void onLoginResult(String taskId, Map<String, Object> result, String raw) {
                String code = (String) result.get("code");
                if ("00000".equals(code)) {
                    launchLoginActivity(loginParams);
                } else {
                    callback.onLoginResult(taskId, result, raw);
                }
            }
        });

        UniAccountHelper.getInstance().setTimeout(timeout, timeout, timeout*2);
        UniAccountHelper.getInstance().getLoginPhone(getContext(), listener);
    }

    /**
     * Copies every param into the intent as a String extra. The cast throws ClassCastException for
     * any value that is not a String.
     */
    private void launchLoginActivity(HashMap<String, Object> params) {
        LoginLauncher launcher = new LoginLauncher();
        Intent intent = new Intent(getContext(), OxLoginActivity.class);

        Iterator<String> keys = params.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            intent.putExtra(key, (String)params.get(key));
        }

        launcher.launch(getContext(), intent);
    }

    /**
     * Trades the stored access code for a login token, using the timeout and callback saved by
     * openAuthPage. It sets neither value itself, so it must follow a pre-login and openAuthPage.
     */
    public final void fetchLoginToken(String taskId) {
        String accessCode = this.accessCode;
        LoginCallback callback = this.callback;

        LoginTokenListener listener = new LoginTokenListener(taskId, callback);
        //设置网络接口的超时时间
        UniAccountHelper.getInstance().setTimeout(timeoutMs, timeoutMs, timeoutMs*2);
        UniAccountHelper.getInstance().getLoginToken(getContext(), accessCode, listener);
    }

    @Override
    public final void preLogin(String taskId, int timeout, LoginCallback callback) {
        if (!isEnabled()) {
            Map<String, Object> result = new HashMap<>();
            result.put("code", "65040");
            result.put("operator_type", "3");
            result.put("supplier_tag", getSupplierTag());
            callback.onLoginResult(taskId, result, null);
            return;
        }

        PreLoginListener listener = new PreLoginListener(taskId, callback);
        UniAccountHelper.getInstance().setTimeout(timeout, timeout, timeout*2);
        UniAccountHelper.getInstance().getLoginPhone(getContext(), listener);
    }

    private final class LoginTokenListener implements ResultListener {
        String taskId;
        private LoginCallback callback;

        LoginTokenListener(String taskId, LoginCallback callback) {
            this.taskId = taskId;
            this.callback = callback;
        }

        @Override
        public final void onResult(String json) {
            //原事件主动取消计时器
            cancelTimer();

            Logger.innerLog("UnicomManager", "unicom LoginToken received");

            // The default is 65037, so a reply that does not parse still reaches the callback as a
            // failure.
            Map<String, Object> result = new HashMap<>();
            result.put("code", "65037");
            result.put("operator_type", "3");
            result.put("supplier_tag", getSupplierTag());

            JSONObject jobj = JsonUtil.parse(json);
            if (jobj != null) {
                // optInt returns 0 when resultCode is missing, so such a reply takes this branch.
                // 00000 is set only when resultData holds a non-empty access_token.
                int resultCode = jobj.optInt("resultCode");
                String resultMsg = jobj.optString("resultMsg");
                if (resultCode == 0) {
                    JSONObject dataObj = jobj.optJSONObject("resultData");
                    String myToken = dataObj.optString("access_token");
                    if (!TextUtils.isEmpty(myToken)) {
                        result.put("code", "00000");
                        result.put("operator_type", "3");
                        // Callbacks pass this whole map, dev_token included, to submitAccessToken
                        // on 00000.
                        result.put("dev_token", myToken);
                        result.put("supplier_tag", getSupplierTag());
                    } else {
                        result.put("code", "65037");
                        result.put("msg", resultMsg);
                    }
                } else {
                    result.put("code", "65037");
                    result.put("msg", resultMsg);
                }
            }
            // The raw reply is the third argument, and callbacks use it as the text of the
            // operation log.
            callback.onLoginResult(taskId, result, json);
        }
    }

    private final class PreLoginListener implements ResultListener {
        private LoginCallback callback;
        String taskId;

        private PreLoginListener(String taskId, LoginCallback callback) {
            this.taskId = taskId;
            this.callback = callback;
        }

        @Override
        public final void onResult(String json) {
            Logger.innerLog("UnicomManager", "unicom get PreLogin received");

            Map<String, Object> result = new HashMap<>();
            result.put("code", "65037");
            result.put("operator_type", "3");
            result.put("supplier_tag", getSupplierTag());

            JSONObject jobj = JsonUtil.parse(json);
            if (jobj != null) {
                int resultCode = jobj.optInt("resultCode");
                String resultMsg = jobj.optString("resultMsg");
                if (resultCode == 0) {
                    JSONObject dataObj = jobj.optJSONObject("resultData");
                    String securityphone = dataObj.optString("mobile");
                    // Written to the static field before the emptiness check, so an empty code
                    // also replaces an earlier one.
                    accessCode = dataObj.optString("accessCode");
                    if (!TextUtils.isEmpty(accessCode)) {
                        // The page params are updated only when a non-empty access code came back.
                        loginParams.put("securityphone", securityphone);
                        loginParams.put("operator_type", "3");
                        loginParams.put("supplier_tag", getSupplierTag());
                        result.put("code", "00000");
                        //启动10分钟计时器
                        startTimer(600000L);
                    } else {
                        result.put("code", "65037");
                        result.put("msg", resultMsg);
                    }
                } else {
                    result.put("code", "65037");
                    result.put("msg", resultMsg);
                }
            }
            callback.onLoginResult(taskId, result, json);
        }
    }

    private final class MobileVerifyListener implements ResultListener {
        private String taskId;
        private LoginCallback callback;

        MobileVerifyListener(String taskId, LoginCallback callback) {
            this.taskId = taskId;
            this.callback = callback;
        }

        @Override
        public final void onResult(String result) {
            Logger.innerLog("mobileVerify", "result received");
            Map<String, Object> results = new HashMap<>();
            JSONObject resultJson = JsonUtil.parse(result);

            results.put("code", "65037");
            results.put("operator_type", "3");
            results.put("supplier_tag", getSupplierTag());
            if (resultJson != null) {
                int resultCode = resultJson.optInt("resultCode");
                String resultMsg = resultJson.optString("resultMsg");
                //请求成功后，联通客户端返回0为成功鉴权，其它均为失败
                if (resultCode == 0) {
                    JSONObject dataJson = resultJson.optJSONObject("resultData");
                    // On resultCode 0, the accessCode is reported as dev_token with code 00000
                    // whatever its value, even when it is empty.
                    String accessCode = dataJson.optString("accessCode");
                    results.put("code", "00000");
                    results.put("dev_token", accessCode);
                } else {
                    results.put("code", "65037");
                    results.put("msg", resultMsg);
                }
            }
            callback.onLoginResult(taskId, results, result);
        }
    }

}
