// Stand-in for the WeBank face verification SDK for this project: face verification is not
// available here, so it always fails with an error.
package com.webank.facelight.api.result;

public class WbFaceError {
    private final String domain;
    private final String code;
    private final String desc;
    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    /** The error every call of this stand-in reports. */
    public static WbFaceError notAvailable() {
        return new WbFaceError("WBFaceErrorDomainNotAvailable", "-1",
                "face verification is not available here", "no face verification service here");
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }
}
