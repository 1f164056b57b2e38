// Stand-in for the China Telecom one-key login SDK (com.sdk.*) for this project: init succeeds
// quietly; every login fails with "one-key login is not available here".
package com.sdk.base.framework.bean;

public class OauthResultMode {
    private final int code;
    private final String msg;
    private final Object object;

    public OauthResultMode(int code, String msg, Object object) {
        this.code = code;
        this.msg = msg;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "code=" + code + ", msg=" + msg;
    }
}
