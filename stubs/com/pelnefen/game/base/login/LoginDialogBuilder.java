// Stand-in for the Leto game SDK's phone login dialog (its game server's sign-in is not available
// here): it says so.
package com.pelnefen.game.base.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.pelnefen.game.base.bean.LoginResultBean;

public class LoginDialogBuilder {

    public interface LoginCallback {
        void sendPhoneNumberSuccess();

        void sendPhoneNumberFail();

        void checkPhoneNumberSuccess();

        void checkPhoneNumberFail();

        void loginSuccess(LoginResultBean result);

        void loginFail();

        void switchAccount();
    }

    /** Shows that game sign-in is not available here; no login follows. */
    public Dialog show(Context context, LoginCallback callback) {
        return new AlertDialog.Builder(context).setMessage("游戏账号登录暂不可用").setPositiveButton("确定", null).show();
    }
}
