// Small replacement of the Leto game SDK's login store for this project: the logged-in game user,
// kept in the SDK user file (LetoFileUtil).
package com.pelnefen.game.base.login;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.util.LetoFileUtil;

public class LoginManager {

    public static void saveLoginInfo(Context context, LoginResultBean info) {
        LetoFileUtil.saveJson(context, new Gson().toJson(info), LetoFileUtil.DEFAULT_USER_INFO);
    }

    public static LoginResultBean getUserLoginInfo(Context context) {
        return LetoFileUtil.loadUserInfo(context);
    }

    /** The stored user's id, "" while nobody is logged in. */
    public static String getUserId(Context context) {
        LoginResultBean info = getUserLoginInfo(context);
        return info == null || info.getMem_id() == null ? "" : info.getMem_id();
    }

    public static String getUserToken(Context context) {
        LoginResultBean info = getUserLoginInfo(context);
        return info == null || info.getUser_token() == null ? "" : info.getUser_token();
    }

    /** Makes the uid the stored user's id. */
    public static void setUserLogin(Context context, String uid) {
        LoginResultBean info = getUserLoginInfo(context);
        if (info == null) info = new LoginResultBean();
        info.setMem_id(uid);
        saveLoginInfo(context, info);
    }

    /** An account that has not logged in has no id of its own. */
    public static boolean isTempAccount(String userId) {
        return TextUtils.isEmpty(userId);
    }
}
