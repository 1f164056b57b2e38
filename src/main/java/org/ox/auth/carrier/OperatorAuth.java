/*
 * Contract for operator logins: init first, then verifyMobile, openAuthPage or oneClickLogin, each
 * reporting through a LoginCallback.
 */
package org.ox.auth.carrier;

import android.content.Context;

import org.json.JSONObject;

/**
 * @Description: 运营商认证Interface
 */
public interface OperatorAuth {

    /**
     * 初始化运营商供应商信证
     */
    void init(Context context, JSONObject json);
    /**
     * 验证手机号
     */
    void verifyMobile(String mobile, int timeout, LoginCallback callback);
    /**
     * 打开认证页
     */
    void openAuthPage(String mobileTag, int timeout, LoginCallback callback);
    /**
     * 一键登录
     */
    void oneClickLogin(String mobileTag, int timeout, LoginCallback callback);
    /**
     * 预取号：默认同一键登录的取号，不打开认证页
     */
    default void preLogin(String mobileTag, int timeout, LoginCallback callback) {
        // Unless it is overridden, prefetching the number is oneClickLogin with the same
        // arguments.
        oneClickLogin(mobileTag, timeout, callback);
    }

}
