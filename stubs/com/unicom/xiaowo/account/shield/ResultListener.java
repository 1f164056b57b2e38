// Stand-in for the China Unicom one-key login SDK for this project: init succeeds quietly; every
// request answers resultCode 1, "one-key login is not available here".
package com.unicom.xiaowo.account.shield;

public interface ResultListener {
    void onResult(String json);
}
