// Stand-in for the WeBank face verification SDK for this project: face verification is not
// available here, so it always fails with an error.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
