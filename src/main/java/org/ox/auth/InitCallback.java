/*
 * Wraps the caller's notifier for the init thread: it clears the initializing flag, marks the SDK
 * initialized and starts the carrier channels only when the result code is "00000", then forwards
 * the unchanged result.
 */
package org.ox.auth;

import org.json.JSONObject;
import org.ox.auth.carrier.AuthManager;
import org.ox.auth.util.JsonUtil;
import org.ox.base.OxNotifier;
import org.ox.base.OxRequestResult;

/**
 * Updates the SDK state when initialization finishes, then forwards the result.
 */
final class InitCallback implements OxNotifier {
    final AuthSdk authSdk;
    final OxNotifier callback;

    InitCallback(AuthSdk authSdk, OxNotifier callback) {
        this.authSdk = authSdk;
        this.callback = callback;
    }

    @Override
    public final void onActionResult(OxRequestResult ra) {
        // Cleared before the code is checked, so a failed init leaves both flags false and init
        // can be called again.
        this.authSdk.setInitializing(false);
        JSONObject json = JsonUtil.toJson(ra.getStrData());
        if ("00000".equals(json.optString("code"))) {
            this.authSdk.setInitialized(true);
            AuthManager.getInstance().initChannels();
        }
        // Forwarded after the state change, so on success the caller already sees isInitialized
        // return true.
        this.callback.onActionResult(ra);
    }
}
