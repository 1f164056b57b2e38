// Stand-in for the China Unicom one-key login SDK for this project (see UniAccountHelper): init
// succeeds quietly; answers for the device's number, the setting app.phone.
package com.unicom.xiaowo.account.shield;

public interface ResultListener {
    void onResult(String json);
}
