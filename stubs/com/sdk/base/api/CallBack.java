// Stand-in for the China Telecom one-key login SDK (com.sdk.*) for this project: init succeeds
// quietly; every login fails with "one-key login is not available here".
package com.sdk.base.api;

public interface CallBack<T> {
    void onSuccess(int code, String msg, int status, T response, String seq);

    void onFailed(int code, int status, String msg, String seq);
}
