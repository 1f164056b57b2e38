package org.ox.auth.carrier;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.ox.auth.ErrorCodes;

/**
 * Common part of a carrier channel: the channel config from the SDK server (supplier_app_id,
 * supplier_app_key, supplier_app_secret, supplier_tag, channel_tag) and the validity timer of a
 * pre-fetched number. A channel is initialized once its config has an app id (and, where it
 * starts a carrier SDK, that SDK started). A call the channel
 * does not override answers 45028 (log in another way).
 */
public abstract class AuthBase implements OperatorAuth {
    private Context context;
    private String appId;
    private String appKey;
    private String appSecret;
    private String supplierTag;
    private String channelTag;
    private boolean initialized;
    private boolean prepareLogin = true;
    private long cacheExpiresAt;

    @Override
    public void init(Context context, JSONObject json) {
        this.context = context;
        appId = json.optString("supplier_app_id");
        appKey = json.optString("supplier_app_key");
        appSecret = json.optString("supplier_app_secret");
        supplierTag = json.optString("supplier_tag");
        channelTag = json.optString("channel_tag");
        initialized = !TextUtils.isEmpty(appId);
    }

    @Override
    public void verifyMobile(String key, int timeout, LoginCallback callback) {
        unavailable(key, callback);
    }

    @Override
    public void openAuthPage(String key, int timeout, LoginCallback callback) {
        unavailable(key, callback);
    }

    @Override
    public void oneClickLogin(String key, int timeout, LoginCallback callback) {
        unavailable(key, callback);
    }

    private void unavailable(String key, LoginCallback callback) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", "45028");
        result.put("msg", ErrorCodes.getMessage("45028"));
        result.put("supplier_tag", supplierTag);
        callback.onLoginResult(key, result, null);
    }

    /** The carrier SDK's own init result: a channel whose SDK failed to start is not used. */
    protected void onInitResult(boolean ok) {
        initialized = ok;
    }

    protected Context getContext() {
        return context;
    }

    protected boolean isInitialized() {
        return initialized;
    }

    protected boolean isEnabled() {
        return initialized;
    }

    protected String getAppId() {
        return appId;
    }

    protected String getAppKey() {
        return appKey;
    }

    /** The second key a carrier SDK takes next to the app id: the app key. */
    protected String getSecondaryKey() {
        return appKey;
    }

    protected String getAppSecret() {
        return appSecret;
    }

    protected String getSupplierTag() {
        return supplierTag;
    }

    protected String getChannel() {
        return channelTag;
    }

    protected String getCarrierTag() {
        return channelTag;
    }

    protected void setPrepareLogin(boolean prepareLogin) {
        this.prepareLogin = prepareLogin;
    }

    /** A pre-fetched number stays usable for the given time. */
    protected void startTimer(long millis) {
        cacheExpiresAt = System.currentTimeMillis() + millis;
    }

    protected void cancelTimer() {
        cacheExpiresAt = 0;
    }

    protected boolean hasCachedParams() {
        return System.currentTimeMillis() < cacheExpiresAt;
    }
}
