// Small replacement of the Leto game SDK's third-party request for this project: the user a request
// is made for.
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

import com.pelnefen.game.base.login.LoginManager;

public class ThirdpartyRequest {

    public String _userId;
    public String _guid;
    public String _token;

    public ThirdpartyRequest() {
    }

    /** A request for the logged-in game user. */
    public ThirdpartyRequest(Context context) {
        _userId = LoginManager.getUserId(context);
        _token = LoginManager.getUserToken(context);
    }
}
