/*
 * Runs phone-number verification and one-click login for the supplier tag requested in init, and
 * reports outcomes through a LoginCallback as a map with code, operator_type "1" and supplier_tag.
 * init fetches the supplier API config from the service and caches it in CacheStore as Base64
 * text. verifyMobile and CellularCallback later decode that cache to build a signed POST, and the
 * response's sessionId becomes dev_token. On API 21 and above the POST waits for a requested
 * network and runs in CellularCallback; below that it is sent inline. openAuthPage and
 * oneClickLogin both go through preLogin, and openAuthPage also saves its arguments so retryLogin
 * can rerun verifyMobile.
 */
package org.ox.auth.carrier;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.selmevik.HttpDispatcher;
import org.selmevik.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.ox.auth.AuthSdk;
import org.ox.auth.cache.CacheStore;
import org.ox.auth.launch.LoginLauncher;
import org.ox.logger.Logger;
import org.ox.auth.util.DeviceInfo;
import org.ox.auth.util.HttpClient;
import org.ox.auth.util.JsonUtil;
import org.ox.auth.util.crypto.AesUtils;
import org.ox.auth.util.crypto.Base64Codec;
import org.ox.base.OxLoginActivity;

/*
*
* CMCC = 中国移动
* */
public final class CmccAuth extends AuthBase {

    /**
     * In this class only openAuthPage sets this and only retryLogin reads it; while it is null,
     * retryLogin does nothing.
     */
    LoginCallback callback;
    /**
     * Holds the key passed to openAuthPage; retryLogin hands it back to verifyMobile as the
     * request key.
     */
    String        phone;
    /**
     * The timeout from openAuthPage, reused by retryLogin.
     */
    int           timeout;
    /**
     * android 上下文
     */
    Context       appContext;

    /**
     * One-shot handler for the network requested in verifyMobile. When the network arrives it
     * sends the verification POST over it and reports under requestKey. If no network arrives
     * before the timeout, onUnavailable reports instead.
     */
    private final class CellularCallback extends ConnectivityManager.NetworkCallback {

        LoginCallback callback;
        String requestKey; //发送请求的key值
        /**
         * The same value verifyMobile passes to requestNetwork; here it is also the read timeout
         * in milliseconds.
         */
        int timeoutMs;
        /**
         * Set to true after each report; onAvailable and onUnavailable both skip their work once
         * it is set, so a later callback does not report a second time.
         */
        boolean responded;

        private CellularCallback(String requestKey, int timeoutMs, LoginCallback callback) {
            this.callback = callback;
            this.requestKey = requestKey;
            this.timeoutMs = timeoutMs;
            responded = false;
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            try {
                // The config is decoded again from the cache entry written by init, the same entry
                // verifyMobile checked before it requested the network.
                if (!responded) {

                    //移动接口配置
                    String channelConfig = Base64Codec.decode((String) CacheStore.getInstance().get("sp_key_cmcc_api_channel_config"));
                    JSONObject apiConfig = JsonUtil.parse(channelConfig);

                    //移动接口地址
                    String apiUrl = apiConfig.optString("supplier_url");
                    //移动接口AppId
                    String appId = apiConfig.optString("supplier_app_id");
                    //移动接口APPKey
                    String appKey = apiConfig.optString("supplier_app_key");
                    //移动接口CustomerId
                    String custId = apiConfig.optString("supplier_cust_id");

                    //移动请求Body参数
                    JSONObject body = new JSONObject();
                    // The request body is the JSON object {"custId": value}; if the config has no
                    // supplier_cust_id, optString gives an empty string.
                    body.put("custId", custId);

                    //移动接口鉴权信息
                    String authorization = AesUtils.encrypt(appId + String.valueOf(System.currentTimeMillis()), StringUtils.md5(appKey).substring(3, 19).toLowerCase()).toLowerCase();

                    // The Authorization value above is the AES encryption of appId followed by the
                    // current time in milliseconds, so appId "abc" at 12345 gives the plaintext
                    // "abc12345". The key is characters 3 to 18 of the md5 of appKey, which is 16
                    // characters, lowercased, and the result is lowercased too.
                    String bodyText = body.toString();
                    HttpURLConnection connection;
                    URL url = new URL(apiUrl);

                    // network.openConnection sends the request over the network this callback
                    // received rather than the process default; the https branch differs only in
                    // its cast.
                    if (apiUrl.startsWith("https://")) {
                        connection = (HttpsURLConnection) network.openConnection(url);
                    } else {
                        connection = (HttpURLConnection) network.openConnection(url);
                    }

                    //移动接口超时时间
                    connection.setReadTimeout(this.timeoutMs);
                    // Every header and the method are set before getOutputStream, because that
                    // call opens the connection and request properties can no longer change after
                    // it.
                    connection.setRequestProperty("Content-type", "application/json;chartset=UTF-8");
                    //移动接口HTTP请求头seqId
                    connection.setRequestProperty("seqId", AuthSdk.getInstance().getDeviceUuid());
                    //移动接口HTTP请求头appId
                    connection.setRequestProperty("appId", appId);
                    //移动接口HTTP请求头Authorization
                    connection.setRequestProperty("Authorization", authorization);
                    //移动接口HTTP请求方法
                    connection.setRequestMethod("POST");

                    //发送请求
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                    // The body is written and the writer closed before the response is read;
                    // connect() has no further effect here because getOutputStream already
                    // connected.
                    writer.write(bodyText);
                    writer.close();
                    connection.connect();

                    // Only status 200 reads a body; any other status is reported as 10110 with no
                    // raw response.
                    if (connection.getResponseCode() == 200) {

                        InputStream inputStream = connection.getInputStream();
                        StringBuilder builder = new StringBuilder();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String line;

                        // The lines are joined without separators, which leaves a JSON body
                        // intact.
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }

                        String response = builder.toString();
                        JSONObject responseJson = JsonUtil.parse(response);
                        JSONObject data = responseJson.optJSONObject("data");
                        Map<String, Object> resultMap = new HashMap();

                        // A sessionId counts only when data exists and its text is not "null"; it
                        // is then passed on as dev_token with code 00000 and the raw response.
                        if (data != null && data.optString("sessionId") != null) {
                            if (!"null".equals(data.optString("sessionId"))) {
                                String devToken = data.optString("sessionId");
                                resultMap.put("code", "00000");
                                resultMap.put("operator_type", "1");
                                resultMap.put("supplier_tag", CmccAuth.this.getSupplierTag());
                                resultMap.put("dev_token", devToken);
                                this.callback.onResult(this.requestKey, resultMap, response);
                                this.responded = true;
                                return;
                            }
                        }

                        // Reached when data or a usable sessionId is missing: code 45030 with the
                        // raw response, so the caller still sees what the supplier sent.
                        resultMap.put("code", "45030");
                        resultMap.put("operator_type", "1");
                        resultMap.put("supplier_tag", CmccAuth.this.getSupplierTag());
                        this.callback.onResult(this.requestKey, resultMap, response);
                        this.responded = true;
                    } else {
                        Map<String, Object> errorMap = new HashMap();
                        errorMap.put("code", "10110");
                        errorMap.put("operator_type", "1");
                        errorMap.put("supplier_tag", CmccAuth.this.getSupplierTag());
                        this.callback.onResult(this.requestKey, errorMap, null);
                        this.responded = true;
                    }
                }
            } catch (Exception e) {
                // Any exception here, from decoding, parsing, a null config or the connection, is
                // reported as 10110 with no raw response.
                Map<String, Object> exceptionMap = new HashMap();
                exceptionMap.put("code", "10110");
                exceptionMap.put("operator_type", "1");
                exceptionMap.put("supplier_tag", CmccAuth.this.getSupplierTag());
                this.callback.onResult(this.requestKey, exceptionMap, null);
                this.responded = true;
            } finally {
                // The cellular request is released once it has served its one verification.
                ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(this);
            }
        }

        /** No cellular network within the timeout: reported as a failed verification. */
        @Override
        public void onUnavailable() {
            super.onUnavailable();
            // Skips the report if onAvailable has already answered this request.
            if (!responded) {
                Map<String, Object> errorMap = new HashMap();
                errorMap.put("code", "10110");
                errorMap.put("operator_type", "1");
                errorMap.put("supplier_tag", CmccAuth.this.getSupplierTag());
                this.callback.onResult(this.requestKey, errorMap, null);
                this.responded = true;
            }
        }
    }

    /**
     * Keeps the context for later network and telephony calls, then fetches the supplier config
     * asynchronously; verifyMobile calls made before that request succeeds find no cached config.
     */
    @Override
    public void init(Context context, JSONObject json) {
        super.init(context, json);
        this.appContext = context;
        String url = AuthSdk.getInstance().buildUrl(AuthSdk.getInstance().getServiceUrl("path_fetch_one_key_config"));
        Map<String, Object> params = new HashMap<>();
        // 请求移动供应商配置
        params.put("supplier_tag", "FinancialShield_Onekey_Cmcc");
        AuthSdk.fillCommonParams(params);
        // Only onSuccess is given here, so the cache and the prepare-login flag are written only
        // from a successful response.
        HttpClient.post(url, new JSONObject(params).toString(), AuthSdk.getInstance().getTimeout(), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject resultJson = JsonUtil.parse(result);
                // A body that is not JSON parses to null and is treated like an empty result, so
                // nothing is cached.
                String authResult = resultJson == null ? null : resultJson.optString("result");
                if (!StringUtils.isEmpty(authResult)) {
                    String channelConfig = Base64Codec.decode(authResult);
                    // 判断是否需要预取号
                    if (resultJson.optString("is_prepare_login").equals("0")) {
                        setPrepareLogin(false);
                    } else {
                        setPrepareLogin(true);
                    }
                    // The raw Base64 text is stored, and only when it decodes to something
                    // non-empty; each reader decodes it again.
                    if (!(channelConfig == null || channelConfig.length() <= 0)) {
                        CacheStore.getInstance().put("sp_key_cmcc_api_channel_config", authResult);
                    }
                }
            }
        });
    }

    /**
     * Verification is tried only for channel "financialshield" when the cache holds a config with
     * a supplier_app_id; any other initialized case answers 45030 at once. On API 21 and above the
     * answer comes later from CellularCallback; below that it is reported inside this call.
     */
    @Override
    public void verifyMobile(String key, int timeout, LoginCallback callback) {
        JSONObject apiConfig;
        //未初始化处理
        if (!isInitialized()) {
            // Not initialized: code 65039, with no raw response.
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("code", "65039");
            result.put("operator_type", "1");
            result.put("supplier_tag", getSupplierTag());
            callback.onResult(key,
                    result,
                    null);
            return;
        }
        String supplierAppId = null;
        if ("financialshield".equals(getChannel())) {

            //get channel config
            String channelConfig = Base64Codec.decode((String) CacheStore.getInstance().get("sp_key_cmcc_api_channel_config"));
            apiConfig = JsonUtil.parse(channelConfig);
            // Logs only whether config text exists, not its content.
            Logger.debugTagged("cmcc mobileVerify", "config loaded: " + !TextUtils.isEmpty(channelConfig));
            if (!TextUtils.isEmpty(channelConfig) && apiConfig != null) {
                supplierAppId = apiConfig.optString("supplier_app_id");
            }
        } else {
            apiConfig = null;
        }

        if (apiConfig != null && !TextUtils.isEmpty(supplierAppId)) {
            Map<String, Object> result = new HashMap();

            try {
                String apiUrl = apiConfig.optString("supplier_url");
                String appId = apiConfig.optString("supplier_app_id");
                String appKey = apiConfig.optString("supplier_app_key");
                String custId = apiConfig.optString("supplier_cust_id");
                JSONObject body = new JSONObject();
                body.put("custId", custId);
                // Same Authorization derivation as in CellularCallback; the pre-21 path below
                // sends it as a header, while CellularCallback computes its own.
                String authorization = AesUtils.encrypt(appId + String.valueOf(System.currentTimeMillis()), StringUtils.md5(appKey).substring(3, 19).toLowerCase());
                authorization = authorization.toLowerCase();
                String data = body.toString();
                // From API 21 the request waits for a network that matches this NetworkRequest,
                // and CellularCallback sends the POST once it arrives, so the result is reported
                // asynchronously.
                if (Build.VERSION.SDK_INT >= 21) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) this.appContext.getSystemService("connectivity");
                    NetworkRequest.Builder builder = new NetworkRequest.Builder();
                    builder.addCapability(12);
                    builder.addTransportType(0);
                    NetworkRequest request = builder.build();
                    // The requestNetwork overload that takes a timeout exists only from API 26;
                    // with it, onUnavailable fires when no network arrives within timeout
                    // milliseconds.
                    if (Build.VERSION.SDK_INT >= 26) {
                        connectivityManager.requestNetwork(request, new CellularCallback(key, timeout, callback), timeout);
                    } else {
                        connectivityManager.requestNetwork(request, new CellularCallback(key, timeout, callback));
                    }
                } else {
                    // Before API 21 the POST goes through HttpDispatcher with the same headers,
                    // and the returned bytes are decoded as UTF-8 right here.
                    Map<String, String> header = new HashMap<String, String>();
                    header.put("seqId", AuthSdk.getInstance().getDeviceUuid());
                    header.put("appId", appId);
                    header.put("Authorization", authorization);
                    header.put("Content-Type", "application/json;charset=utf-8");
                    header.put("Accept", "application/json");
                    String responseHead = StringUtils.fromBytes(HttpDispatcher.post(apiUrl, data.getBytes(), timeout, header, null), "utf-8");
                    Logger.innerLog("OxHttpUtil", "[POST] url:" + apiUrl + "\njson param:" + data + "\nresponseHeader: " + header.keySet() + "\nresult:" + responseHead);
                    JSONObject responseJson = JsonUtil.parse(responseHead);
                    // A response that is not JSON yields no data object and falls through to
                    // 45030.
                    JSONObject responseData = responseJson == null ? null : responseJson.optJSONObject("data");

                    // The same sessionId rule as in CellularCallback: present, and its text is not
                    // "null".
                    if (responseData != null && responseData.optString("sessionId") != null) {

                        if (!"null".equals(responseData.optString("sessionId"))) {
                            String devToken = responseData.optString("sessionId");
                            result.put("code", "00000");
                            result.put("operator_type", "1");
                            result.put("supplier_tag", getSupplierTag());
                            result.put("dev_token", devToken);
                            callback.onResult(key,
                                    result,
                                    responseHead);
                            return;
                        }
                    }

                    result.put("code", "45030");
                    result.put("operator_type", "1");
                    result.put("supplier_tag", getSupplierTag());
                    callback.onResult(key,
                            result,
                            responseHead);
                }
            } catch (JSONException e) {
                // Only JSONException, which body.put can throw, is mapped to 45029; other
                // exceptions are not caught here.
                e.printStackTrace();
                result.put("code", "45029");
                result.put("operator_type", "1");
                result.put("supplier_tag", getSupplierTag());
                callback.onResult(key,
                        result,
                        null);
            }
        } else {
            // No supplier config cached, or another channel: the verification fails at once.
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("code", "45030");
            result.put("operator_type", "1");
            result.put("supplier_tag", getSupplierTag());
            callback.onResult(key,
                    result,
                    null);
        }
    }

    /**
     * Saves key, timeout and callback for retryLogin, then runs preLogin in page mode, where a
     * valid number launches OxLoginActivity instead of calling back.
     */
    @Override
    public void openAuthPage(String key, int timeout, LoginCallback callback) {
        this.callback = callback;
        this.phone = key;
        this.timeout = timeout;
        preLogin(key, true, timeout, callback);
    }

    /**
     * The same preLogin without the page: a valid number is reported straight to callback with
     * code 00000, and nothing is saved for retryLogin.
     */
    @Override
    public void oneClickLogin(String key, int timeout, LoginCallback callback) {
        preLogin(key, false, timeout, callback);
    }

    /**
     * Reruns verifyMobile with the arguments saved by the last openAuthPage; with no saved
     * callback it does nothing.
     */
    public void retryLogin() {
        if (this.callback != null) {
            this.verifyMobile(this.phone, this.timeout, this.callback);
        }
    }

    /*
    * 预登录
    * @param key 请求标识
    * @param openPage 是否打开授权页
    * @param timeout 超时时间
    * @param callback 回调函数
    * */
    private void preLogin(final String key, final boolean openPage, int timeout, final LoginCallback callback) {
        // The request params are a fixed version string, the AuthSdk common params, and the IMSI
        // when one can be read.
        Map<String, Object> params = new HashMap<String, Object>();
        //版本
        params.put("version", "2.3.1");
        AuthSdk.fillCommonParams(params);
        try {
            // Any Throwable while reading the IMSI is logged, and the request goes on without an
            // imsi field.
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService("phone");
            //IMSI
            String simOperator = DeviceInfo.getImsi(this.appContext, telephonyManager);

            if (!TextUtils.isEmpty(simOperator)) {
                params.put("imsi", simOperator);
            }
        } catch (Throwable e) {
            Logger.errorWithThrowable("imsi", "data null", e);
        }

        String preLoginUrl = AuthSdk.getInstance().buildUrl(AuthSdk.getInstance().getServiceUrl("path_prepare_login"));
        Logger.innerLog("post", "preLogin:" + new JSONObject(params).toString());
        // Encrypted params go to the encrypted URL; if encryptWithUid returns null, the same
        // params are posted as plain JSON to preLoginUrl.
        String encodParams = encryptWithUid(new JSONObject(params).toString());
        HttpClient.HttpCallback httpCallback = new HttpClient.HttpCallback() {

            // Only successful responses are handled here, and each branch depends on the service's
            // text field.
            @Override
            public final void onSuccess(String result) {
                Logger.innerLog("oxPrelogin", "onSuccess result:" + result);
                JSONObject resultJson;
                Map<String, Object> resultMap;
                resultJson = JsonUtil.parse(result);
                resultMap = new HashMap<String, Object>();

                // The text field is decoded from Base64 into the phone number. Without it the
                // answer is 45018 "Network request error.", which, unlike the other branches,
                // carries no supplier_tag.
                if (resultJson != null && !StringUtils.isEmpty(resultJson.optString("text"))) {

                    //获取手机号码
                    String phone = Base64Codec.decode(resultJson.optString("text"));
                    Logger.innerLog("oxPrelogin", "tel is:" + phone);

                    // A decoded number counts only if it is longer than 3 characters; "123" fails
                    // here and is reported as 45018 "access token failed.".
                    if (!StringUtils.isEmpty(phone) && phone.length() > 3) {
                        // In page mode callback is not called here; openAuthPage has already saved
                        // it for retryLogin.
                        if (openPage) {
                            HashMap<String, String> extras = new HashMap<String, String>();
                            LoginLauncher mLoginLauncher = new LoginLauncher();
                            Intent loginIntent = new Intent(CmccAuth.this.getContext(), OxLoginActivity.class);

                            if (!StringUtils.isEmpty(phone)) {
                                extras.put("securityphone", phone);
                            }

                            extras.put("operator_type", "1");
                            extras.put("supplier_tag", CmccAuth.this.getSupplierTag());
                            // Each collected extra is copied onto the Intent as a String extra.
                            Iterator<String> iterator = extras.keySet().iterator();

                            while (iterator.hasNext()) {
                                String extraKey = iterator.next();
                                loginIntent.putExtra(extraKey, (String) extras.get(extraKey));
                            }
                            //启动授权页面
                            mLoginLauncher.launch(CmccAuth.this.getContext(), loginIntent);
                            return;
                        }

                        // Without the page, success is reported with code 00000 and the raw
                        // service response, and no dev_token is set.
                        resultMap.put("code", "00000");
                        resultMap.put("operator_type", "1");
                        resultMap.put("supplier_tag", CmccAuth.this.getSupplierTag());
                        callback.onResult(key,
                                resultMap,
                                result);
                        return;
                    }

                    //移动接口请求失败
                    resultMap.put("code", "45018");
                    resultMap.put("operator_type", "1");
                    resultMap.put("msg", "access token failed.");
                    resultMap.put("supplier_tag", CmccAuth.this.getSupplierTag());
                    callback.onResult(key,
                            resultMap,
                            result);
                    return;
                }

                resultMap.put("code", "45018");
                resultMap.put("msg", "Network request error.");
                resultMap.put("operator_type", "1");
                callback.onResult(key,
                        resultMap,
                        result);
            }
        };

        if (encodParams != null) {
            HttpClient.postEncrypted(HttpClient.buildEncryptedUrl(preLoginUrl), encodParams, timeout, httpCallback);
        } else {
            HttpClient.post(preLoginUrl, new JSONObject(params).toString(), timeout, httpCallback);
        }
    }

    /*
     * 加uid前缀
     * @param params 原始参数
     * @return str
     * */
    private static String encryptWithUid(String params) {
        String encrypted = null;
        StringBuilder builder = new StringBuilder();

        try {
            String aesKey = AuthSdk.getInstance().getAesKey();

            if (!TextUtils.isEmpty(aesKey)) {
                // If the cache returns null for uid, StringBuilder.append writes the text "null"
                // as the prefix.
                encrypted = builder.append(CacheStore.getInstance().get("uid")).append(AesUtils.encrypt(params, aesKey, "AES/ECB/PKCS5Padding")).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encrypted;
    }

}
