// Stand-in for the Leto game SDK's login dialog (its game server's sign-in is not available here):
// it says so and reports a failed login.
package com.pelnefen.game.base.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.pelnefen.game.base.bean.LoginErrorMsg;

public class LoginDialog {

    /** Shows that game sign-in is not available here and reports the login as failed. */
    public Dialog show(Context context, MgcLoginListener listener) {
        Dialog dialog = new AlertDialog.Builder(context).setMessage("游戏账号登录暂不可用").setPositiveButton("确定", null).show();
        if (listener != null) {
            LoginErrorMsg error = new LoginErrorMsg();
            error.setCode("-1");
            error.setMsg("游戏账号登录暂不可用");
            listener.loginError(error);
        }
        return dialog;
    }
}
