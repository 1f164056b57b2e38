/*
 * Singleton entry point that initializes the auth client, queues action requests onto a thread
 * pool and delivers their results to the caller's notifier. init checks its input, prepares
 * CacheStore and the carrier AuthManager, registers a log upload entry, then submits an InitThread
 * whose wrapped callback sets the initializing and initialized flags. sendRequest needs init to
 * have started; it stores each request in CacheStore under a generated action id and submits an
 * ActionThread, and notifyResult later reads the param and result back by that id. release clears
 * the caches, the service map and both flags, so init can run again.
 */
package org.ox.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.cmic.sso.sdk.auth.AuthnHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.selmevik.CacheEntry;
import org.selmevik.CacheManager;
import org.selmevik.ThreadPool;
import org.json.JSONObject;
import org.ox.auth.cache.CacheStore;
import org.ox.auth.cache.Prefs;
import org.ox.auth.carrier.AuthManager;
import org.ox.init.ActionThread;
import org.ox.init.InitThread;
import org.ox.logger.Logger;
import org.ox.logupload.LogUploadTask;
import org.ox.auth.util.JsonUtil;
import org.ox.auth.util.codec.TempCodeUtil;
import org.ox.base.OxNotifier;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;

public final class AuthSdk {

    private static AuthSdk instance;

    /**
     * Default request timeout in milliseconds, used when a request's own timeout still comes out
     * below 1000 ms after normalizing.
     */
    private int timeoutMillis = 3000;
    private String sdkTag = "";
    private String baseUrl = "";
    /**
     * sendRequest accepts requests while either this flag or initialized is true; init sets it and
     * InitCallback clears it.
     */
    boolean initializing = false;
    boolean initialized = false;

    private Context appContext = null;
    private OxNotifier callback = null;

    /**
     * Maps a service name to its URL path; loadApiMap fills it with built-in defaults first, then
     * lets server-supplied entries override them.
     */
    private HashMap<String, Object> apiMap = new HashMap<>();

    private CacheManager requestManager;

    /**
     * Last issued action id, kept so ids stay strictly increasing even when two requests arrive in
     * the same millisecond.
     */
    private long lastActionId = 0L;

    private AuthSdk() {
        // The pool is sized to one worker before it starts.
        ThreadPool.setDefaultSize(1);
        ThreadPool.getInstance().start();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static AuthSdk getInstance() {
        if (instance == null) {
            instance = new AuthSdk();
        }
        return instance;
    }


    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final int getTimeout() {
        return this.timeoutMillis;
    }

    public final void setTimeout(int timeout) {
        // values below 100 are taken as seconds
        if (timeout < 100) {
            timeout *= 1000;
        }
        // Anything still below 1000 ms falls back to 3000, including 100 to 999, zero and
        // negatives; e.g. 5 becomes 5000, 50 becomes 50000, 500 becomes 3000.
        if (timeout < 1000) {
            this.timeoutMillis = 3000;
        } else {
            this.timeoutMillis = timeout;
        }
    }


    public static void clearPhoneScript() {
        CacheStore.getInstance().remove("oxPhoneScript");
    }

    public static void setDebugMode(boolean isDebug) {
        Logger.setEnabled(isDebug);
        AuthManager.getInstance().setDebugMode(isDebug);
    }

    public static String getAesKey() {
        return (String) CacheStore.getInstance().get("aes_key");
    }


    public final void setInitializing(boolean initializing) {
        this.initializing = initializing;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }


    public final Context getAppContext() {
        return appContext;
    }


    /**
     * A missing name is only logged; the caller gets null back and must handle it.
     */
    public final String getServiceUrl(String apiName) {
        String url = (String) this.apiMap.get(apiName);
        if (TextUtils.isEmpty(url)) {
            Logger.errorTagged("url services", apiName + " : Non-existent network services");
        }
        return url;
    }

    /*
    * after init finished, notify result
    * */
    public final int init(Context context, OxRequestParam param, OxNotifier callback) {

        // Only an Activity context is accepted, and the callback, the param and its string data
        // must all be present; any failure returns -45040 before any state changes.
        if (context instanceof Activity) {
            if (callback == null || param == null || param.getStrData() == null) {
                return Integer.valueOf("-45040");
            }
        } else {
            return Integer.valueOf("-45040");
        }
        // The notifier is stored before the busy checks, so a repeated call replaces it even when
        // it then returns -45041 or 1.
        this.callback = callback;
        WeakReference<Context> wa = new WeakReference<>(context);
        appContext = context.getApplicationContext();
        if (this.initializing) {
            return Integer.valueOf("-45041");
        }
        if (this.initialized) {
            return 1;
        }
        // CacheStore gets the application context here, before the params are put into it below.
        CacheStore.getInstance().init(appContext);

        AuthManager.getInstance().init(this.appContext);

        //log
        CacheEntry entry = new CacheEntry(new LogUploadTask(), "debug_log", null, 300000L);
        if (requestManager == null) {
            requestManager = new CacheManager();
        }
        requestManager.put(entry);
        // The manager is started only when not already running, so a repeated init does not start
        // it twice.
        if (!requestManager.isEnabled()) {
            requestManager.start();
        }
        //endlog

        callback = new InitCallback(this, callback);
        // Flags are set before submitting, so a concurrent init returns -45041 and sendRequest
        // already accepts requests while initialization runs.
        this.initializing = true;
        this.initialized = false;
        CacheStore.getInstance().put("app_init_params", param);
        // The callback here is the InitCallback wrapper built just above, which updates the flags
        // before forwarding; this.callback keeps the caller's plain notifier for action results.
        InitThread thread = new InitThread(param, callback);
        ThreadPool.getInstance().submit(thread);
        return 0;
    }


    public final int sendRequest(OxRequestParam param) {
        // Returns -45042 before init, -45040 without an action type, -45043 when the pool is busy,
        // and 0 once the action is submitted.
        if (!this.initialized && !this.initializing) {
            return Integer.valueOf("-45042");
        }
        if (param.getActionType() == null) {
            return Integer.valueOf("-45040");
        }
        // A request is rejected rather than queued when more than one task is already waiting.
        if (ThreadPool.getInstance().getQueueSize() <= 1) {
            long id;
            synchronized (this) {
                // E.g. a clock of 5000 with lastActionId 5000 gives id 5001, so the cache keys of
                // two fast requests never collide.
                id = Math.max(System.currentTimeMillis(), lastActionId + 1);
                lastActionId = id;
            }
            String actionId = id + "";
            // ActionThread and notifyResult both find the request by this id.
            CacheStore.getInstance().put(actionId, param);
            int time = param.getTimeout();
            // Same normalization as setTimeout, except the fallback is the configured
            // timeoutMillis; e.g. 0 stays 0 and then falls back, while 8 becomes 8000.
            if (time < 100) {
                time = time * 1000;
            }
            if (time < 1000) {
                time = this.timeoutMillis;
            }
            ActionThread thread = new ActionThread(actionId, time);
            ThreadPool.getInstance().submit(thread);
        } else {
            return Integer.valueOf("-45043");
        }
        return 0;
    }

    public final void loadApiMap(JSONObject urls) {
        try {
            // Defaults are loaded only while the map is empty, so later calls only add or override
            // entries.
            if (this.apiMap.isEmpty()) {
                // The defaults are a Base64-encoded JSON object, decoded with flag 2
                // (Base64.NO_WRAP) and parsed into a map.
                Map<String, Object> nmp = JsonUtil.parseToMap(new String(Base64.decode("eyJwYXRoX3ZlcmlmeV9ieV9zYWkiOiJcL3JlcVwvYXBpXC9jbGllbnRcL1Nka1wvdmVyaWZ5QnlTYWkiLCJwYXRoX3ZlcmlmeV9ieV9zbXNfc3RhcnQiOiJcL3JlcVwvYXBpXC9jbGllbnRcL1Nka1wvdmVyaWZ5QnlTbXNTdGFydCIsInBhdGhfY2xpZW50X2xvZyI6IlwvcmVxXC9hcGlcL2NsaWVudFwvTG9nXC91cGxvYWRMb2ciLCJwYXRoX3JlZyI6IlwvcmVxXC9hcGlcL2NsaWVudFwvU2RrXC9yZWciLCJwYXRoX2ZldGNoX2NvbmZpZyI6IlwvcmVxXC9hcGlcL2NsaWVudFwvU2RrXC9mZXRjaENvbmZpZyIsInBhdGhfc2Vjb25kX251bWJlcl9jaGVjayI6IlwvcmVxXC9hcGlcL2NsaWVudFwvU2RrXC9zZWNvbmROdW1iZXJDaGVjayIsInBhdGhfY3JlYXRlX2FjY2Vzc190b2tlbiI6IlwvcmVxXC9hcGlcL2NsaWVudFwvU2RrXC9jcmVhdGVBY2Nlc3NUb2tlbiIsInBhdGhfdmVyaWZ5X2J5X3ZvaWNlX2NoZWNrIjoiXC9yZXFcL2FwaVwvY2xpZW50XC9TZGtcL3ZlcmlmeUJ5Vm9pY2VDaGVjayIsInBhdGhfZmV0Y2hfb25lX2tleV9jb25maWciOiJcL3JlcVwvYXBpXC9jbGllbnRcL1Nka1wvZmV0Y2hPbmVLZXlDb25maWciLCJwYXRoX3ZlcmlmeV9ieV9vbmVfa2V5IjoiXC9yZXFcL2FwaVwvY2xpZW50XC9TZGtcL3ZlcmlmeUJ5T25lS2V5IiwicGF0aF92ZXJpZnlfYnlfbmFtZV9pZF9tb2IiOiJcL3JlcVwvYXBpXC9jbGllbnRcL1Nka1wvdmVyaWZ5QnlOYW1lSWROb01vYmlsZSIsInBhdGhfdmVyaWZ5X2J5X25hbWVfaWQiOiJcL3JlcVwvYXBpXC9jbGllbnRcL1Nka1wvdmVyaWZ5QnlOYW1lSWRObyIsInBhdGhfZ2V0X3RlbF9ieV9vcGVyYXRvciI6IlwvcmVxXC9hcGlcL2NsaWVudFwvU2RrXC9nZXRUZWxCeU9wZXJhdG9yIiwicGF0aF91cGxvYWRfbG9nX2ZpbGUiOiJcL3JlcVwvYXBpXC9jbGllbnRcL0xvZ1wvdXBsb2FkTG9nIiwicGF0aF9iaW5kX3RlbCI6IlwvcmVxXC9hcGlcL2NsaWVudFwvU2RrXC9iaW5kVGVsIiwicGF0aF9uZXR3b3JrX2NoZWNrIjoiXC9yZXFcL2FwaVwvY2xpZW50XC9OZXR3b3JrXC9jaGVjayIsInBhdGhfY2hlY2tfZmFjdG9yM19uYW1lX2lkX21vYiI6IlwvcmVxXC9hcGlcL2NsaWVudFwvU2RrXC92ZXJpZnlCeU5hbWVJZE5vTW9iaWxlIiwicGF0aF9jaGVja19mYWN0b3IyX25hbWVfaWQiOiJcL3JlcVwvYXBpXC9jbGllbnRcL1Nka1wvdmVyaWZ5QnlOYW1lSWRObyIsInBhdGhfc2RrX2luaXQiOiJcL3JlcVwvYXBpXC9jbGllbnRcL0RldmVsb3BlclwvaW5pdCIsInBhdGhfdmVyaWZ5X2J5X3ZvaWNlX3N0YXJ0IjoiXC9yZXFcL2FwaVwvY2xpZW50XC9TZGtcL3ZlcmlmeUJ5Vm9pY2VDb2RlU3RhcnQiLCJwYXRoX3ZlcmlmeV9ieV9zbXNfY2hlY2siOiJcL3JlcVwvYXBpXC9jbGllbnRcL1Nka1wvdmVyaWZ5QnlTbXNDaGVjayIsInBhdGhfY29tbWFuZF9wdXNoIjoiXC9yZXFcL2FwaVwvY2xpZW50XC9Db21tYW5kXC9jb21tYW5kUHVzaCIsInBhdGhfdmVyaWZ5X2RldmVsb3BlciI6IlwvcmVxXC9hcGlcL2NsaWVudFwvRGV2ZWxvcGVyXC92ZXJpZnkiLCJwYXRoX3ZlcmlmeV9ieV9zZWNvbmRfbnVtYmVyX2NoZWNrIjoiXC9yZXFcL2FwaVwvY2xpZW50XC9TZGtcL3NlY29uZE51bWJlckNoZWNrIn0=",
                        2)));
                if (nmp != null) {
                    this.apiMap.putAll(nmp);
                }
            }

            // Put after the defaults, so a server entry replaces a default with the same key.
            if (urls != null) {
                Map<String, Object> up = JsonUtil.toMap(urls);
                this.apiMap.putAll(up);
            }
        } catch (Exception e) {
            // On failure the map keeps whatever was added before the exception.
            Logger.errorWithThrowable("apiMap", "", e);
        }
    }

    /**
     * time_diff must already be cached as a Long, since it is cast and unboxed; a missing app_id
     * is passed on as the string "null".
     */
    public static void fillCommonParams(Map<String, Object> map) {
        map.put("app_token", CacheStore.getInstance().get("appToken"));
        map.put("uid", CacheStore.getInstance().get("uid"));
        map.put("app_id", CacheStore.getInstance().get("app_id"));
        map.put("version", "2.3.1");
        map.put("os_type", "a");
        map.put("temp_code", TempCodeUtil.generate("2.3.1", String.valueOf(CacheStore.getInstance().get("app_id")),
                ((Long) CacheStore.getInstance().get("time_diff")).longValue()));
    }

    public final String getNetworkType2() {
        // get the different network types:
        return AuthnHelper.getInstance(appContext).getNetworkType(appContext).toString();
    }

    public final String buildUrl(String service) {
        return baseUrl + service + "?version=2.3.1";
    }

    /**
     * The callback is dropped first, so no notifyResult delivers anything while the caches are
     * being cleared.
     */
    public final void release() {
        this.callback = null;
        clearPhoneScript();
        CacheStore.getInstance().clear();
        this.apiMap.clear();

        if (ThreadPool.getInstance().isRunning()) {
            ThreadPool.getInstance().notifyWorkers();
        }
        //log
        if (this.requestManager != null && requestManager.isEnabled()) {
            requestManager.stop();
        }
        //endlog
        this.initialized = false;
        this.initializing = false;
    }

    public final void notifyResult(String actionId) {
        try {
            OxRequestParam param = CacheStore.getInstance().getParam(actionId);
            JSONObject data = CacheStore.getInstance().getResult(actionId);
            // A result is delivered only when the callback, the param and the result are all
            // present; otherwise both entries stay cached.
            if (this.callback != null && param != null && data != null) {
                OxRequestResult result = new OxRequestResult();
                result.setActionType(param.getActionType());
                result.setStrData(data.toString());
                result.setParam(param);
                this.callback.onActionResult(result);
                // The entries are removed only after the callback returns, so if it throws they
                // stay cached and the exception is logged.
                CacheStore.getInstance().removeParam(actionId);
                CacheStore.getInstance().removeResult(actionId);
            }

        } catch (Exception e) {
            Logger.error("notifyResult", "Exception", e);
        }
    }

    public static String getDeviceUuid() {
        // The id is generated once and persisted, so later calls return the same 32 hex
        // characters.
        String uu = Prefs.getString("dev_uuid", null);
        if (TextUtils.isEmpty(uu)) {
            uu = UUID.randomUUID().toString().replaceAll("-", "");
            Prefs.putString("dev_uuid", uu);
        }

        return uu;
    }
}
