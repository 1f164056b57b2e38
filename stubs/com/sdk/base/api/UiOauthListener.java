// Stand-in for the China Telecom one-key login SDK (com.sdk.*) for this project: init succeeds
// quietly; every login fails with "one-key login is not available here".
package com.sdk.base.api;

import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.handler.UiHandler;

public interface UiOauthListener {
    void onSuccess(OauthResultMode result, UiHandler handler);

    void onFailed(OauthResultMode result, UiHandler handler);
}
