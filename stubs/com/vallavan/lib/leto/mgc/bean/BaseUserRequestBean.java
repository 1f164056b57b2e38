// Small replacement of the Leto game SDK's user request bean for this project: the user a request
// is made for.
package com.vallavan.lib.leto.mgc.bean;

import android.content.Context;

import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.login.LoginManager;

public class BaseUserRequestBean extends BaseRequestBean {

    public String mobile;

    /** A request for the logged-in game user. */
    public BaseUserRequestBean(Context context) {
        mobile = LoginManager.getUserId(context);
        setUser_token(LoginManager.getUserToken(context));
    }
}
