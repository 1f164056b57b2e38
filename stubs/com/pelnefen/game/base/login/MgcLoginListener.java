// Small replacement of the Leto game SDK's login listener for this project: what the login dialog
// reports.
package com.pelnefen.game.base.login;

import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;

public interface MgcLoginListener {

    void loginError(LoginErrorMsg errorMsg);

    void loginSuccess(LoginResultBean loginResultBean);
}
