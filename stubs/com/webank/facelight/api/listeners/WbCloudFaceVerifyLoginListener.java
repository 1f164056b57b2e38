// Stand-in for the WeBank face verification SDK for this project: face verification is not
// available here, so it always fails with an error.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
