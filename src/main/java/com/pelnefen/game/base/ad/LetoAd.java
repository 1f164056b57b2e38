/*
 * Static entry point for the ad module: init sets up AdManager and the push app manager, and the
 * setters pass switches to AdManager or hold the landing-page flag.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;

import com.vallavan.lib.leto.api.adpush.PushAppManager;
import com.pelnefen.game.base.listener.ILetoInitListener;

public class LetoAd {
    public static boolean _disableLandingPage = false;

    /**
     * 初始化LetoAd模块。
     */
    public static void init(Context context) {
        AdManager.initialize(context);
        PushAppManager.init(context);
    }

    /**
     * Same as init(Context), except that AdManager is also given the listener.
     */
    public static void init(Context context, ILetoInitListener letoInitListener) {
        AdManager.initializeWithListener(context, letoInitListener);
        PushAppManager.init(context);
    }

    public static boolean isDisableLandingPage() {
        return _disableLandingPage;
    }

    /**
     * @param disable true:禁用外部跳转,false:允许外部跳转
     */
    public static void setDisableLandingPage(boolean disable) {
        _disableLandingPage = disable;
    }

    /**
     * Passes the switch straight to AdManager; nothing is stored here.
     */
    public static void setAdInit(boolean enabled) {
        AdManager.setAutoInitEnabled(enabled);
    }

    public static void setAutoPreload(boolean enabled) {
        AdManager.setAutoPreloadEnabled(enabled);
    }

}
