/*
 * Adapts the com.sdk operator SDK to OperatorAuth and reports results with operator_type "2". init
 * sets up SDKManager with the app key and secret, and builds a CtcAuthHandler, only when
 * isInitialized() is true. Each public method checks that flag again, answers 65041 if it is
 * false, and otherwise delegates to the handler. The handler turns the millisecond timeout into
 * seconds, runs the SDK call, and maps code 0 to 00000 with the SDK's accessCode as dev_token and
 * other outcomes to 45017.
 */
package org.ox.auth.carrier;

import android.content.Context;

import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;
import com.sdk.base.api.UiOauthListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.handler.UiHandler;
import com.sdk.mobile.manager.login.ctc.UiOauthManagerCtc;
import com.sdk.mobile.manager.login.manager.UiConfig;
import com.sdk.mobile.manager.oauth.ctc.OauthManagerCtc;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.ox.logger.Logger;
import org.ox.auth.util.JsonUtil;

/**
 * @Description: 电信运营商SDK登录
 */

public final class CtcAuth extends AuthBase {

    /**
     * Stays null unless init ran while isInitialized() was true; each method checks
     * isInitialized() before it uses this.
     */
    private OperatorAuth authHandler;
    @Override
    public void init(Context context, JSONObject json) {
        super.init(context, json);
        //已初始化时才初始化电信SDK
        if (isInitialized()) {
            // SDKManager gets the key and secret from the base config before the handler is built.
            SDKManager.init(context, getAppKey(), getAppSecret());
            authHandler = new CtcAuthHandler(context, getSupplierTag());
        }
    }

    @Override
    public void verifyMobile(String key, int timeout, LoginCallback callback) {
        Map<String, Object> result = new HashMap<String, Object>();
        //未初始化处理
        if (!isInitialized()) {
            // Not initialized: code 65041 with no raw response, and authHandler is not touched;
            // openAuthPage and oneClickLogin use the same guard.
            result.put("code", "65041");
            result.put("operator_type", "2");
            result.put("supplier_tag", getSupplierTag());
            callback.onResult(key,
                    result,
                    null);
            return;
        }

        authHandler.verifyMobile(key, timeout, callback);
    }

    @Override
    public void openAuthPage(String key, int timeout, LoginCallback callback) {
        Map<String, Object> result = new HashMap<String, Object>();
        //未初始化处理
        if (!isInitialized()) {
            result.put("code", "65041");
            result.put("operator_type", "2");
            result.put("supplier_tag", getSupplierTag());
            callback.onResult(key,
                    result,
                    null);
            return;
        }

        authHandler.openAuthPage(key, timeout, callback);
    }

    @Override
    public void oneClickLogin(String key, int timeout, LoginCallback callback) {
        Map<String, Object> result = new HashMap<String, Object>();
        //未初始化处理
        if (!isInitialized()) {
            result.put("code", "65041");
            result.put("operator_type", "2");
            result.put("supplier_tag", getSupplierTag());
            callback.onResult(key,
                    result,
                    null);
            return;
        }
        authHandler.oneClickLogin(key, timeout, callback);
    }

    /**
     * Makes the SDK calls for CtcAuth; it gets its context and supplier tag in the constructor,
     * which is why its own init is empty.
     */
    private final static class CtcAuthHandler implements OperatorAuth {

        Context context;
        String supplierTag;
        /**
         * The timeout in seconds used when the caller passes 1000 ms or less.
         */
        public int defaultTimeout = 3;
        CtcAuthHandler(Context context, String supplierTag) {
            this.context = context;
            this.supplierTag = supplierTag;
        }

        @Override
        public void init(Context context, JSONObject json) {

        }

        @Override
        public void verifyMobile(final String key, int timeout, final LoginCallback callback) {
            CallBack mCallBack = new CallBack<Object>() {
                @Override
                public void onSuccess(int code, String msg, int status, Object object, String seq) {
                    Map<String, Object> result = new HashMap<String, Object>();
                    // A nonzero SDK code is reported as 45017 with the SDK message. For code 0,
                    // accessCode is read from the JSON text of object and becomes dev_token.
                    if (code != 0) {
                        result.put("code", "45017");
                        result.put("msg", msg);
                        result.put("operator_type", "2");
                        result.put("supplier_tag", supplierTag);
                    } else {
                        String accessCode = JsonUtil.parse(object.toString()).optString("accessCode");
                        result.put("code", "00000");
                        result.put("operator_type", "2");
                        result.put("supplier_tag", supplierTag);
                        result.put("dev_token", accessCode);
                    }

                    callback.onResult(key,
                            result,
                            msg);
                    // The SDK cache is cleared after every onSuccess reply, whatever its code, but
                    // not after onFailed.
                    ToolUtils.clearCache(context);
                }

                @Override
                public void onFailed(int code, int status, String msg, String seq) {
                    Logger.innerLog("cu onFailed", "msg:" + msg);
                    Map<String, Object> result = new HashMap<String, Object>();
                    result.put("code", "45017");
                    result.put("msg", msg);
                    result.put("operator_type", "2");
                    result.put("supplier_tag", supplierTag);
                    // onFailed passes "code:<status>,msg:<msg>" as the raw text; status 1 with msg
                    // "x" gives "code:1,msg:x".
                    callback.onResult(key,
                            result,
                            "code:" + status + ",msg:" + msg);
                }
            };
            // Milliseconds become seconds: 5000 gives 5, 2500 gives 2 by integer division, and
            // 1000 or less keeps the default 3.
            int authTimeout = defaultTimeout;
            if (timeout > 1000) {
                authTimeout = timeout / 1000;
            }
            OauthManagerCtc.getInstance(context).getAuthoriseCode(authTimeout, mCallBack);
        }

        @Override
        public void openAuthPage(final String key, int timeout, final LoginCallback callback) {
            UiOauthListener mUiOauthListener = new UiOauthListener() {
                @Override
                public void onSuccess(OauthResultMode result, UiHandler uiHandler) {
                    Logger.innerLog("cu onSuccess", "" + result.toString());
                    Map<String, Object> resultMap = new HashMap<String, Object>();
                    String msg;
                    String accessCode;

                    if (result.getCode() != 0) {
                        msg = result.getMsg();
                        resultMap.put("code", "45017");
                        resultMap.put("msg", msg);
                        resultMap.put("operator_type", "2");
                        resultMap.put("supplier_tag", supplierTag);
                    } else {
                        accessCode = JsonUtil.parse(result.getObject().toString()).optString("accessCode");
                        resultMap.put("code", "00000");
                        resultMap.put("operator_type", "2");
                        resultMap.put("supplier_tag", supplierTag);
                        resultMap.put("dev_token", accessCode);
                        // Unlike verifyMobile, the cache is cleared only on code 0, and before the
                        // callback.
                        ToolUtils.clearCache(context);
                    }

                    // Logs the app MD5 from ToolUtils on every onSuccess, whatever the code.
                    Logger.errorTagged("MD5", "" + ToolUtils.getAppMd5(context));
                    callback.onResult(key,
                            resultMap,
                            result.toString());
                }

                @Override
                public void onFailed(OauthResultMode result, UiHandler uiHandler) {
                    Logger.innerLog("cu onFailed", "" + result.toString());
                    String msg = result.getMsg();

                    Map<String, Object> resultMap = new HashMap<String, Object>();
                    resultMap.put("code", "45017");
                    resultMap.put("msg", msg);
                    resultMap.put("operator_type", "2");
                    resultMap.put("supplier_tag", supplierTag);

                    callback.onResult(key,
                            resultMap,
                            result.toString());
                }
            };
            int authTimeout = defaultTimeout;
            if (timeout > 1000) {
                authTimeout = timeout / 1000;
            }
            // The UI config turns off system bar adaptation, the loading indicator and the
            // protocol box before the SDK's page opens with the converted timeout.
            UiConfig mUiConfig = new UiConfig();
            mUiConfig.setAdapterSystemBar(false);
            mUiConfig.setShowLoading(false);
            mUiConfig.setShowProtocolBox(false);
            UiOauthManagerCtc.getInstance(context).openActivity(mUiConfig, authTimeout, mUiOauthListener);
        }

        @Override
        public void oneClickLogin(final String key, int timeout, final LoginCallback callback) {
            // The same result mapping as verifyMobile, but through UiOauthManagerCtc.login, and no
            // cache is cleared.
            CallBack mCallBack = new CallBack<Object>() {
                @Override
                public void onSuccess(int code, String msg, int status, Object object, String seq) {
                    Map result = new HashMap<String, Object>();
                    if (code == 0) {
                        result.put("code", "00000");
                        result.put("dev_token", JsonUtil.parse(object.toString()).optString("accessCode"));
                    } else {
                        result.put("code", "45017");
                        result.put("msg", msg);
                    }

                    result.put("operator_type", "2");
                    result.put("supplier_tag", supplierTag);
                    callback.onResult(key,
                            result,
                            msg);
                }

                @Override
                public void onFailed(int code, int status, String msg, String seq) {
                    Map result = new HashMap<String, Object>();
                    result.put("code", "45017");
                    result.put("operator_type", "2");
                    result.put("msg", msg);
                    result.put("supplier_tag", supplierTag);
                    callback.onResult(key,
                            result,
                            "code:" + status + ",msg:" + msg);
                }
            };

            int authTimeout = defaultTimeout;

            if (timeout > 1000) {
                authTimeout = timeout / 1000;
            }
            UiOauthManagerCtc.getInstance(context).login(authTimeout, mCallBack);
        }
    }


}
