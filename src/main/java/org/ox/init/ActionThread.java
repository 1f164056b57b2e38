/*
 * Runs one queued action, identified by actionId, once the SDK is usable. It first checks the
 * network. It then checks that the SDK is initialized and that the cached app token exists and has
 * not expired. If so, the three login action types go to AuthManager and every other type goes to
 * a VerifyTask HTTP call. If not, it re-runs InitThread with the cached init params, and
 * RefreshNotifier resubmits this same instance to the thread pool when that succeeds. Every
 * failure result is stored in CacheStore under actionId before notifyResult is called.
 */
package org.ox.init;

import java.util.HashMap;
import java.util.Map;

import org.selmevik.StringUtils;
import org.selmevik.ThreadPool;
import org.selmevik.Values;
import org.json.JSONObject;
import org.ox.auth.AuthSdk;
import org.ox.auth.cache.CacheStore;
import org.ox.auth.carrier.AuthManager;
import org.ox.auth.util.JsonUtil;
import org.ox.auth.util.NetworkUtil;
import org.ox.base.OxNotifier;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;
import org.ox.logger.Logger;

public final class ActionThread implements Runnable {
    private static ActionThread instance;

    private String actionId;
    private int timeout;

    public ActionThread(String actionId, int timeout) {
        instance = this;
        this.actionId = actionId;
        this.timeout = timeout;
    }

    /**
     * Storing before notifying means a listener woken by notifyResult finds the result already
     * cached under the same actionId key.
     */
    private static void sendResult(String actionId, JSONObject jsonObject) {
        CacheStore.getInstance().put(actionId, jsonObject);
        AuthSdk.getInstance().notifyResult(actionId);
    }

    @Override
    public final void run() {
        Map<String, String> dataMap;
        // With no network the action ends at once with code 45003, and no retry or
        // re-initialization is attempted.
        if (!NetworkUtil.isNetworkAvailable(AuthSdk.getInstance().getAppContext())) {
            dataMap = new HashMap<>();
            dataMap.put("code", "45003");
            sendResult(actionId, new JSONObject(dataMap));
            return;
        }
        // active_time holds an absolute expiry in epoch seconds, written by InitThread. With a
        // stored 8200 and a current time of 8200 s, the check fails and re-initialization starts.
        long activeTimeEnd = Values.toLong(CacheStore.getInstance().get("active_time"));
        String appToken = Values.toText(CacheStore.getInstance().get("appToken"));
        boolean sdkReady = true;
        if (!AuthSdk.getInstance().isInitialized() || System.currentTimeMillis() / 1000 >= activeTimeEnd || StringUtils.isEmpty(appToken)) {
            sdkReady = false;
        }
        if (sdkReady) {
            OxRequestParam requestParam = CacheStore.getInstance().getParam(actionId);
            String actionType = requestParam.getActionType();
            // VerifyTask runs synchronously on this thread, so run() does not return until its
            // HTTP call and notification are done.
            if (!actionType.equals("get_mobile_auth_token") && !actionType.equals("get_onekey_login_token") && !actionType.equals("pre_login")) {
                new VerifyTask(actionId, requestParam, timeout).execute();
                return;
            }
            AuthManager.getInstance().dispatchLogin(actionId, actionType, timeout);
        } else {
            // Token missing or expired: initialize again, then retry this action
            Logger.innerLog("ActionThread", "SDK restart...");
            // The init params cached under app_init_params are the only input for
            // re-initialization, so without them the action fails with code -1.
            OxRequestParam requestParam = CacheStore.getInstance().getParam("app_init_params");
            if (requestParam == null) {
                dataMap = new HashMap<>();
                dataMap.put("code", "-1");
                dataMap.put("msg", "SDK initialization failed.");
                sendResult(actionId, new JSONObject(dataMap));
                return;
            }
            // The initializing flag stays set until RefreshNotifier clears it, whatever the init
            // outcome.
            AuthSdk.getInstance().setInitializing(true);
            AuthSdk.getInstance().setInitialized(false);
            RefreshNotifier notifier = new RefreshNotifier();
            InitThread initThread = new InitThread(requestParam, notifier);
            ThreadPool.getInstance().submit(initThread);
        }
    }

    /**
     * Non-static so that it can read the enclosing actionId and resubmit the enclosing
     * ActionThread.
     */
    private final class RefreshNotifier implements OxNotifier {
        private RefreshNotifier() {
        }

        @Override
        public final void onActionResult(OxRequestResult result) {
            JSONObject baseObject = null;
            AuthSdk.getInstance().setInitializing(false);
            AuthSdk.getInstance().setInitialized(false);
            Logger.innerLog("ActionThread", "refreshSdk result:" + result.toString());
            String jsonResult = result.getStrData();
            baseObject = JsonUtil.toJsonObject(jsonResult);
            if (baseObject != null) {
                String code = baseObject.optString("code");
                // On 00000 or 1 the same ActionThread is resubmitted, so run() repeats every
                // check, token expiry included, against the refreshed cache. Any other code passes
                // the init JSON through as this action's result.
                if ("00000".equals(code) || "1".equals(code)) {
                    AuthSdk.getInstance().setInitialized(true);
                    ThreadPool.getInstance().submit(ActionThread.this);
                } else {
                    sendResult(ActionThread.this.actionId, baseObject);
                }
            } else {
                // An init result that does not parse as JSON is reported as code 14023.
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("code", "14023");
                dataMap.put("msg", "SDK initialization failed.");
                sendResult(ActionThread.this.actionId, new JSONObject(dataMap));
            }
        }
    }
}
