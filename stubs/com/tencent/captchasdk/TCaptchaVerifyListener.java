// Stand-in for the Tencent captcha SDK for this project. No captcha can be shown here, so a
// shown dialog reports a passed check (ret 0) with a fresh random ticket and randstr, which lets
// the register page go on to ask the backend for an SMS code.
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
