// Small replacement of the Leto game SDK's user sync listener for this project: what a user sync
// reports.
package com.pelnefen.game.base.listener;

import com.pelnefen.game.base.bean.LoginResultBean;

public interface SyncUserInfoListener {

    void onSuccess(LoginResultBean data);

    void onFail(String code, String msg);
}
