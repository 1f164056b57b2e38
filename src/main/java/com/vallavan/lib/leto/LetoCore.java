/*
 * Holds process-wide SDK settings in static fields and runs the start-up sequence. init calls
 * SdkApi, the WebView data-directory setup, SdkNative, ThirdDotManager and the coin config fetch,
 * in that order. It then sets up ads and FCM only when LetoComponent reports support for them, and
 * finishes with the toast config and GamePlayManager. init reads
 * skipWebViewDataDirectorySuffixSetting and showToastOnThirdparty, so their setters only affect
 * init when called before it, while setThirdpartyToast also applies its value at once.
 */
package com.vallavan.lib.leto;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vallavan.lib.leto.config.ServerConfig;
import com.vallavan.lib.leto.dot.ThirdDotManager;
import com.vallavan.lib.leto.mgc.GamePlayManager;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.listener.ILetoInitListener;
import com.pelnefen.game.base.so.SdkNative;
import com.pelnefen.game.base.util.ThirdpartyToastConfig;

import java.util.List;

public class LetoCore {
    /**
     * Returned by getFrameworkVersion, and distinct from the literal that getVersion returns.
     */
    public static final String DEFAULT_FRAMEWORK_VERSION = "3.3.0";

    /**
     * Stays ServerConfig.UNKNOW until setServerConfig replaces it.
     */
    public static ServerConfig mServerConfig = ServerConfig.UNKNOW;

    public static String _initialAppId = null;

    public static boolean showToastOnThirdparty = true;

    /**
     * When true, initWebViewDataDirectory returns at once and no process gets a WebView directory
     * suffix.
     */
    public static boolean skipWebViewDataDirectorySuffixSetting = false;

    public static String getFrameworkVersion() {
        return DEFAULT_FRAMEWORK_VERSION;
    }

    public static String getInitialAppId() {
        return _initialAppId;
    }

    /**
     * Finds the name by matching the current pid against ActivityManager's running-process list.
     * Returns "" when the context is null, the service or list is missing, nothing matches, or any
     * exception is thrown. The loop never breaks, so the last entry with a matching pid wins.
     */
    public static String getProcessName(Context context) {
        String processName = "";
        if (context == null) {
            return processName;
        }
        try {
            ActivityManager manager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                final int pid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
                if (runningApps != null && runningApps.size() > 0) {
                    for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                        if (procInfo != null && procInfo.pid == pid) {
                            processName = procInfo.processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return processName;
    }

    /**
     * @return 目前所使用的环境
     */
    public static ServerConfig getServerConfig() {
        return mServerConfig;
    }

    /**
     * @return 获取游戏引擎版本
     */
    public static String getVersion() {
        return "3.9.4";
    }

    /**
     * The WebView step runs right after SdkApi.init because the platform only accepts a
     * data-directory suffix before the first WebView in the process is created.
     */
    public static void init(final Context context) {
        SdkApi.init(context);
        initWebViewDataDirectory(context);
        SdkNative.soInit(context);
        ThirdDotManager.init(context);
        MGCApiUtil.getCoinConfig(context, null);
        // Ad setup is skipped entirely when LetoComponent reports no ad support.
        if (LetoComponent.supportAd()) {
            LetoComponent.initLetoAd(context);
        }
        if (LetoComponent.supportFcm()) {
            LetoComponent.initFcm(context);
        }
        ThirdpartyToastConfig.init(context);
        GamePlayManager.init(context);
        // Applied after ThirdpartyToastConfig.init so that a flag stored through
        // setThirdpartyToast before init is pushed again into the newly set-up config.
        ThirdpartyToastConfig.setThirdpartyToast(showToastOnThirdparty);
    }

    /**
     * Runs the same sequence as init(Context). The listener only reaches the ad setup, and a null
     * listener falls back to the one-argument initLetoAd. Without ad support the listener is never
     * used.
     */
    public static void init(final Context context, ILetoInitListener letoInitListener) {
        SdkApi.init(context);
        initWebViewDataDirectory(context);
        SdkNative.soInit(context);
        ThirdDotManager.init(context);
        MGCApiUtil.getCoinConfig(context, null);
        if (LetoComponent.supportAd()) {
            if (letoInitListener != null) {
                LetoComponent.initLetoAd(context, letoInitListener);
            } else {
                LetoComponent.initLetoAd(context);
            }
        }
        if (LetoComponent.supportFcm()) {
            LetoComponent.initFcm(context);
        }
        ThirdpartyToastConfig.init(context);
        GamePlayManager.init(context);
        // Applied after ThirdpartyToastConfig.init, as in the single-argument init.
        ThirdpartyToastConfig.setThirdpartyToast(showToastOnThirdparty);
    }

    /**
     * On API 28 and above, each non-main process gets its own WebView data directory named by its
     * process name, since processes may not share one. Any Throwable is swallowed, including the
     * IllegalStateException raised when a WebView already exists.
     */
    public static void initWebViewDataDirectory(Context context) {
        if (skipWebViewDataDirectorySuffixSetting) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // 9.0+
                String processName = getProcessName(context);
                // A failed lookup yields an empty name, which isMainProcess counts as main, so an
                // empty suffix is never passed.
                if (!isMainProcess(context)) {//判断不等于默认进程名称
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable tr) {
        }
    }

    /**
     * Compares the process name with the package name, which is the default process name. For
     * example, "com.example:game" gives false, while an empty lookup result gives true.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        boolean isMainProcess = true;
        if (!TextUtils.isEmpty(processName)) {
            isMainProcess = processName.equals(context.getPackageName());
        }
        return isMainProcess;
    }

    public static boolean isThirdpartyToast() {
        return ThirdpartyToastConfig.isThirdpartyToast();
    }

    /**
     * Forwarded only when ad support is present; otherwise the call does nothing.
     */
    public static void setAdInit(boolean isAdInit) {
        if (LetoComponent.supportAd()) {
            LetoComponent.setAdInit(isAdInit);
        }
    }

    public static void setAutoPreloadAd(boolean autoPreloadAd) {
        if (LetoComponent.supportAd()) {
            LetoComponent.setAdPreloadMode(autoPreloadAd);
        }
    }

    public static void setInitialAppId(String appId) {
        _initialAppId = appId;
    }

    /**
     * @param serverConfig 需要使用的环境
     */
    public static void setServerConfig(ServerConfig serverConfig) {
        mServerConfig = serverConfig;
    }

    public static void setSkipWebViewDataDirectorySuffixSetting(boolean skip) {
        skipWebViewDataDirectorySuffixSetting = skip;
    }

    /**
     * Stores the flag for later init calls and also applies it to ThirdpartyToastConfig right
     * away.
     */
    public static void setThirdpartyToast(boolean isThirdpartyToast) {
        showToastOnThirdparty = isThirdpartyToast;
        ThirdpartyToastConfig.setThirdpartyToast(showToastOnThirdparty);
    }
}
