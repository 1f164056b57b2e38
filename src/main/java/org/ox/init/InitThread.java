/*
 * Initializes the SDK against its backend. It waits for the network and resolves the base URL from
 * a cached or freshly fetched server list. It then posts a signed init request carrying the app
 * credentials and device and operator details. On success it caches the app token, its absolute
 * expiry, the uid, a clock offset and the channel config. It reports exactly one code to the
 * notifier. When more than five seconds have passed since this instance's last refresh, it then
 * starts a background thread that refreshes the server list and the API path config. ActionThread
 * relies on the active_time and appToken entries written here.
 */
package org.ox.init;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.selmevik.Log;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ox.auth.AuthSdk;
import org.ox.auth.cache.CacheStore;
import org.ox.auth.carrier.AuthManager;
import org.ox.auth.util.DeviceInfo;
import org.ox.auth.util.DeviceUtil;
import org.ox.auth.util.HttpClient;
import org.ox.auth.util.JsonUtil;
import org.ox.auth.util.NetworkInfo2;
import org.ox.auth.util.NetworkUtil;
import org.ox.auth.util.PackageSigner;
import org.ox.auth.util.crypto.Base64Codec;
import org.ox.auth.util.crypto.Md5Util;
import org.ox.logger.Logger;
import org.ox.base.OxNotifier;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;

public final class InitThread implements Runnable {
    private OxRequestParam requestParam;
    private OxNotifier notifier;
    /**
     * Held per instance and starting at 0, so the first run of each new InitThread always passes
     * the five-second check.
     */
    private long lastRunTime = 0;

    public InitThread(OxRequestParam oxRequestParam, OxNotifier oxNotifier) {
        notifier = oxNotifier;
        requestParam = oxRequestParam;
    }

    @Override
    public final void run() {
        // Starts at 10110, so a run that never reaches the init request, for example because no
        // base URL was found, reports 10110.
        String code = "10110";
        JSONObject initRequestParam = JsonUtil.toJsonObject(requestParam.getStrData());
        if (initRequestParam != null) {
            // Blocks this thread with no upper bound, polling once a second until the network is
            // available.
            while (!NetworkUtil.isNetworkAvailable(AuthSdk.getInstance().getAppContext())) {
                Log.sleep(1000);
                Logger.debug("wait for available network!");
            }
            // Loads the path map saved by an earlier background refresh, so
            // getServiceUrl("path_sdk_init") can resolve before any config is fetched in this run.
            JSONObject apiMap = JsonUtil.toJsonObject(CacheStore.getInstance().get("config_api_map"));
            AuthSdk.getInstance().loadApiMap(apiMap);
            // Use the cached server list, otherwise ask the fallback hosts for it
            Object serverAddressListObj = CacheStore.getInstance().get("server_address_list");
            // The cached list may be a Map or a JSON String, and both forms are handled below. Any
            // other type leaves baseUrl null.
            if (serverAddressListObj == null) {
                serverAddressListObj = this.fetchServerList();
            }
            String baseUrl = null;
            if (serverAddressListObj != null) {
                if (serverAddressListObj instanceof Map) {
                    Map<String, String> map = (Map<String, String>) serverAddressListObj;
                    baseUrl = map.get("svc_verification");
                } else if (serverAddressListObj instanceof String) {
                    JSONObject jsonObject = JsonUtil.toJsonObject(serverAddressListObj);
                    if (jsonObject != null) {
                        baseUrl = jsonObject.optString("svc_verification");
                    }
                }
            }
            boolean isSuccess = false;
            // Here isSuccess only means that a base URL was found. Without one no init request is
            // made and the code stays 10110.
            if (!TextUtils.isEmpty(baseUrl)) {
                isSuccess = true;
                AuthSdk.getInstance().setBaseUrl(baseUrl);
            }
            if (isSuccess) {
                String url = AuthSdk.getInstance().buildUrl(AuthSdk.getInstance().getServiceUrl("path_sdk_init"));
                Context context = AuthSdk.getInstance().getAppContext();
                Map<String, Object> jsonMap = new HashMap<>();
                String appId = initRequestParam.optString("app_id");
                String appSecret = initRequestParam.optString("app_secret");
                String androidId = AuthSdk.getInstance().getDeviceUuid();
                String deviceInfo;
                // Below API level 29 the manufacturer fills the first field. From 29 on that field
                // is left empty, so the string always keeps four $$-separated fields in the same
                // order.
                if (Build.VERSION.SDK_INT < 29) {
                    deviceInfo = DeviceUtil.getManufacturer(context) + "$$" + DeviceUtil.getAndroidId(context) + "$$" + NetworkInfo2.getNetworkType(context) + "$$" + androidId;
                } else {
                    deviceInfo = "$$" + DeviceUtil.getAndroidId(context) + "$$" + NetworkInfo2.getNetworkType(context) + "$$" + androidId;
                }
                String imsi = DeviceUtil.getClientId();
                String operatorInfo = DeviceInfo.getOperatorInfo(context, (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                DeviceUtil.getManufacturer(context);
                // A missing app_id or app_secret fails with 00001 without any request being made.
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
                    code = "00001";
                } else {
                    CacheStore.getInstance().put("app_id", appId);
                    CacheStore.getInstance().put("app_secret", appSecret);
                    String uid = (String) CacheStore.getInstance().get("uid");
                    String currentTime = String.valueOf(System.currentTimeMillis());
                    // The signature is the MD5 of appId, appSecret and the millisecond timestamp
                    // joined together. The same timestamp string is sent as current_time.
                    String signStr = appId + appSecret + currentTime;
                    signStr = Md5Util.md5(signStr);
                    jsonMap.put("os_type", "a");
                    jsonMap.put("bundle_id", AuthSdk.getInstance().getAppContext().getPackageName());
                    jsonMap.put("version", "2.3.1");
                    jsonMap.put("app_id", appId);
                    jsonMap.put("uid", (uid == null || "".equals(uid)) ? "" : uid);
                    jsonMap.put("app_signature", signStr);
                    jsonMap.put("current_time", currentTime);
                    // nextInt(8999) returns 0 to 8998, so the added suffix is always 1000 to 9998,
                    // four digits after the milliseconds times 10000. With a time of 123 and a
                    // rand of 42, the id is 1230000 + 1042 = 1231042.
                    int rand = new Random().nextInt(8999);
                    jsonMap.put("request_id", String.valueOf(new Date().getTime() * 10000 + (1000 + rand)));
                    jsonMap.put("device_info", deviceInfo);
                    jsonMap.put("client_other_info", operatorInfo + "$$" + imsi);
                    jsonMap.put("supplier_tag", "operator_all");
                    // client_tag is sent only when AuthManager reports that its SDK is available.
                    if (AuthManager.isSdkAvailable()) {
                        jsonMap.put("client_tag", "bj_cucc");
                    }
                    String packageSign = PackageSigner.getSignature(context);
                    jsonMap.put("package_sign", packageSign);
                    Map<String, String> extraMap = new HashMap<>();
                    extraMap.put("fetch_channel_info", "1");
                    jsonMap.put("extra", extraMap);
                    JSONObject jsonObj = new JSONObject(jsonMap);
                    String result = HttpClient.post(url, jsonObj.toString(), AuthSdk.getInstance().getTimeout(), null);
                    JSONObject baseObject = JsonUtil.toJsonObject(result);
                    if (baseObject != null) {
                        code = baseObject.optString("code");
                        String appToken = baseObject.optString("app_token");
                        String uidValue = baseObject.optString("uid");
                        // Only 00000 with a non-empty token and uid caches anything, and a missing
                        // token or uid turns the code into 15002. Other server codes pass through
                        // unchanged, with nothing cached.
                        if ("00000".equals(code)) {
                            if (TextUtils.isEmpty(appToken) || TextUtils.isEmpty(uidValue)) {
                                code = "15002";
                            } else {
                                long activeTime = baseObject.optLong("active_time");
                                long serverTime = baseObject.optLong("server_time", 0L);
                                String resAppToken = baseObject.optString("app_token");
                                String resUid = baseObject.optString("uid");
                                long currentTimeSec = System.currentTimeMillis() / 1000;
                                // The server's active_time is a lifetime in seconds, turned into
                                // an absolute expiry. With now at 1000 s and active_time at 7200,
                                // the stored value is 8200.
                                long activeTimeEnd = currentTimeSec + activeTime;
                                CacheStore.getInstance().put("active_time", activeTimeEnd);
                                CacheStore.getInstance().put("appToken", resAppToken);
                                // An absent or zero server_time stores an offset of 0. Otherwise
                                // the offset is server_time minus the local milliseconds.
                                if (serverTime != 0) {
                                    long timeDiff = serverTime - System.currentTimeMillis();
                                    CacheStore.getInstance().put("time_diff", timeDiff);
                                } else {
                                    CacheStore.getInstance().put("time_diff", 0L);
                                }
                                CacheStore.getInstance().put("uid", resUid);
                                String channelInfo = baseObject.optString("onekey_info");
                                // An empty onekey_info removes any stale channel config. Otherwise
                                // the value is Base64-decoded and handed to saveChannelConfig.
                                if (TextUtils.isEmpty(channelInfo)) {
                                    CacheStore.getInstance().remove("sp_key_channel_config");
                                } else {
                                    channelInfo = Base64Codec.decode(channelInfo);
                                    Logger.innerLog("InitThread", "ChannelInfo received");
                                    saveChannelConfig(channelInfo);
                                }
                            }
                        }
                    } else {
                        // Dropping the cached list makes the next run's lookup find nothing and
                        // call fetchServerList again.
                        CacheStore.getInstance().remove("server_address_list");
                        Logger.writeTypedRecord("error", "init_fail", "init request result：" + result, null);
                        code = "10110";
                    }
                }
            }
        } else {
            code = "00001";
        }
        // The notifier receives only the code, the init_sdk action type and the original param.
        // Tokens are read from CacheStore instead.
        if (notifier != null) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("code", code);
            OxRequestResult result = new OxRequestResult();
            result.setActionType("init_sdk");
            result.setStrData(new JSONObject(dataMap).toString());
            result.setParam(requestParam);
            notifier.onActionResult(result);
        } else {
            Logger.debug("oxNotifier is null");
        }
        // Refresh the server list and the API config in the background, at most every 5 seconds
        long currentTimeMillis = System.currentTimeMillis();
        // This refresh runs on a new thread after the notifier has returned, so its cache and
        // base-URL writes can land after the caller has moved on.
        if (currentTimeMillis - lastRunTime > 5000) {
            lastRunTime = currentTimeMillis;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The base URL and cache are replaced only by a list with a non-empty
                    // svc_verification. It is stored as a String, one of the two forms the next
                    // run accepts.
                    JSONObject serverAddressObj = JsonUtil.toJsonObject(fetchServerList());
                    if (serverAddressObj != null) {
                        String baseUrl = serverAddressObj.optString("svc_verification");
                        if (!TextUtils.isEmpty(baseUrl)) {
                            AuthSdk.getInstance().setBaseUrl(baseUrl);
                            CacheStore.getInstance().put("server_address_list", serverAddressObj.toString());
                        }
                    }
                    // fetchConfig is built with the base URL current at this point, which may have
                    // just been updated above.
                    JSONObject baseObject = requestFetchConfig();
                    if (baseObject != null) {
                        try {
                            // When sdk_status is present but lacks its inner field, "0" is stored.
                            JSONObject jsonObject = baseObject.optJSONObject("sdk_status");
                            if (jsonObject != null) {
                                String status = jsonObject.optString("sdk_status", "0");
                                CacheStore.getInstance().put("sdk_status", status);
                            }
                            // Saved as config_api_map and read back at the start of the next run.
                            JSONObject ApiMap = baseObject.optJSONObject("path");
                            AuthSdk.getInstance().loadApiMap(ApiMap);
                            CacheStore.getInstance().put("config_api_map", (Object) ApiMap);
                        } catch (Exception e) {
                            Logger.errorWithThrowable("InitThread", "requestFetchConfig error", e);
                        }
                    }
                    AuthSdk.getInstance().clearPhoneScript();
                }

            }).start();
        }
    }

    /**
     * The relative path is joined to the current base URL. The header map is read back after the
     * call for EtHttpResponseCode, which is logged when the body does not parse.
     */
    private JSONObject requestFetchConfig() {
        String configUrl = "/req/api/client/Sdk/fetchConfig";
        configUrl = AuthSdk.getInstance().buildUrl(configUrl);
        Map<String, Object> header = new HashMap<>();
        String configResult = HttpClient.get(configUrl, header);
        JSONObject baseObject = JsonUtil.toJsonObject(configResult);
        if (baseObject == null) {
            Logger.writeTypedRecord("error", "init_fail", "FetchConfig request code：" + (String) header.get("EtHttpResponseCode"), null);
        }
        return baseObject;
    }

    // Tries each host in turn until one returns a server list; the system property ox.server
    // (e.g. http://127.0.0.1:8080) puts this machine in their place
    final String fetchServerList() {
        String server = System.getProperty("ox.server");
        // When the property is set it replaces the built-in hosts entirely, with no fallback if it
        // fails.
        if (server != null) {
            return requestServerList(server);
        }
        // Each host is tried only if the previous one returned null. If all three fail, null is
        // returned and the caller finds no base URL.
        String result = requestServerList("https://sdk-config.example:6015");
        if (result == null) {
            result = requestServerList("http://203.0.113.10:6005");
        }
        if (result == null) {
            result = requestServerList("http://203.0.113.11:6005");
        }

        return result;
    }

    /**
     * Returns server_address_list as a JSON string only when the code is 00000 and the object is
     * present. A parsed reply with another code returns null without logging, while an unparseable
     * body is logged with the response code.
     */
    private static String requestServerList(String host) {
        String result = null;
        Map<String, Object> header = new HashMap<>();
        String url = host + "/server_list.html";
        String str = HttpClient.get(url, header);
        JSONObject data = JsonUtil.toJsonObject(str);
        if (data != null) {
            String code = data.optString("code");
            JSONObject serverAddressListObj = data.optJSONObject("server_address_list");
            if (serverAddressListObj != null && "00000".equals(code)) {
                result = serverAddressListObj.toString();
            }
        } else {
            Logger.writeTypedRecord("error", "init_fail", "host:" + host + " ,serverList request code：" + (String) header.get("EtHttpResponseCode"), null);
        }
        return result;
    }

    /**
     * Both keys are removed before parsing, so a payload that does not parse leaves neither.
     * Channels are keyed by operator_type, so a duplicate type keeps the later entry, and
     * non-object entries are skipped. Without a list, aes_key is still stored but no channel
     * config is written.
     */
    private static void saveChannelConfig(String channelInfo) {
        JSONObject baseObject = JsonUtil.toJsonObject(channelInfo);
        Map<String, Object> tempMap = new HashMap<>();
        CacheStore.getInstance().remove("sp_key_channel_config");
        CacheStore.getInstance().remove("aes_key");
        if (baseObject != null) {
            tempMap.put("aes_key", baseObject.optString("aes_key"));
            CacheStore.getInstance().put("aes_key", baseObject.optString("aes_key"));
            JSONArray list = baseObject.optJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    Map<String, Object> temp = new HashMap<>();
                    JSONObject channel = list.optJSONObject(i);
                    if (channel != null) {
                        String operatorType = channel.optString("operator_type");
                        String supplierAppId = channel.optString("channel_app_id");
                        String supplierAppKey = channel.optString("channel_app_key");
                        String supplierAppSecret = channel.optString("channel_app_secret");
                        String supplierTag = channel.optString("supplier_tag");
                        String supplierChannelTag = channel.optString("channel_tag");
                        temp.put("supplier_app_id", supplierAppId);
                        temp.put("supplier_app_key", supplierAppKey);
                        temp.put("supplier_app_secret", supplierAppSecret);
                        temp.put("supplier_tag", supplierTag);
                        temp.put("channel_tag", supplierChannelTag);
                        tempMap.put(operatorType, temp);
                    }
                }
                Logger.innerLog("InitThread","channelConfig:"+tempMap.keySet());
                CacheStore.getInstance().put("sp_key_channel_config", new JSONObject(tempMap).toString());
            }
        }
    }
}
