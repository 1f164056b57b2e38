// Stand-in for the WeBank face verification SDK for this project: face verification is not
// available here, so it always fails with an error.
package com.webank.facelight.api.result;

/** A failed verification. */
public class WbFaceVerifyResult {
    private final WbFaceError error;

    public WbFaceVerifyResult(WbFaceError error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return false;
    }

    public WbFaceError getError() {
        return error;
    }

    public String getLiveRate() {
        return "";
    }

    public String getSimilarity() {
        return "";
    }
}
