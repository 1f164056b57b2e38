package com.lanvetia.jupaoapp.push;

import android.content.Context;

import com.lanvetia.jupaoapp.utils.SharePreUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * The JPush alias of the logged-in user (the user id): set after login, deleted at logout. The
 * preference "user_alias" records that it is set.
 */
public class PushUtils {
    private static final int ALIAS_SEQUENCE = 1;

    public static void initJG(Context context) {
        String userId = SharePreUtil.getStringData(context, "user_id", "");
        if (userId.isEmpty()) {
            return;
        }
        JPushInterface.setAlias(context, ALIAS_SEQUENCE, userId);
        SharePreUtil.saveBooleanData(context, "user_alias", true);
    }

    public static void unInitJG(Context context) {
        JPushInterface.deleteAlias(context, ALIAS_SEQUENCE);
        SharePreUtil.saveBooleanData(context, "user_alias", false);
    }
}
