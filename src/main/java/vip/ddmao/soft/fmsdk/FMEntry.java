/*
 * Initializes the SDK from a Context: it stores the context and the test and log flags in static
 * fields, turns logging on or off, registers FMReceiver, clears FMCache and then initializes
 * TMSDKContext. TMSDKContext asks the anonymous config for its server, which is the test or
 * production host depending on the test flag, and ShanHuAD is initialized only when
 * TMSDKContext.init reports success.
 */
package vip.ddmao.soft.fmsdk;

import android.content.Context;

import com.tencent.ep.shanhuad.adpublic.ShanHuAD;
import com.tmsdk.module.coin.AbsTMSConfig;
import com.tmsdk.module.coin.TMSDKContext;

import vip.ddmao.soft.fmsdk.core.FMCache;
import vip.ddmao.soft.fmsdk.core.FMH5Browser;
import vip.ddmao.soft.fmsdk.core.FMLogger;
import vip.ddmao.soft.fmsdk.core.FMReceiver;

/**
 * SDK 入口
 *
 */
public class FMEntry {

    private static final String TCP_SERVER = "mazu.3g.qq.com";
    private static final String TCP_SERVER_TEST = "mazutest.3g.qq.com";

    private static Context gContext;
    /**
     * Both flags default to true until init overwrites them.
     */
    private static boolean gTestMode = true;
    private static boolean gShowLog = true;

    /**
     * 是否测试模式
     */
    public static boolean isTestMode() {
        return gTestMode;
    }

    /**
     * 是否在控制台显示日志
     */
    public static boolean isShowLog() {
        return gShowLog;
    }

    /**
     * 初始化SDK
     * @param context 应用程序的 context
     * @param testMode 是否测试模式
     * @param showLog 是否开启日志
     */
    public static void init(Context context, boolean testMode, boolean showLog) {
        gContext = context;
        gTestMode = testMode;
        gShowLog = showLog;
        FMLogger.setDebug(showLog);
        FMReceiver.register(context);
        FMCache.getInstance().init(context);
        initTmsdk();
    }

    /**
     * 获得应用程序的 context
     */
    public static Context getContext() {
        return gContext;
    }

    /**
     * 获得应用程序的 application context
     */
    public static Context getApplicationContext() {
        // Throws NullPointerException if called before init, since gContext is still null.
        return gContext.getApplicationContext();
    }


    private static void initTmsdk() {
        TMSDKContext.setTMSDKLogEnable(gShowLog);
        boolean coin = TMSDKContext.init(gContext, new AbsTMSConfig() {
            @Override
            public String getServerAddress() {
                String redirectAddress = "";
                // Read from gTestMode when TMSDKContext queries it, so the test flag passed to
                // init decides which host is used.
                if(gTestMode) {
                    redirectAddress = TCP_SERVER_TEST;
                    FMLogger.d("TMSDKContext getServerAddress:" + TCP_SERVER_TEST+"[测试环境]");
                } else {
                    redirectAddress = TCP_SERVER;
                    FMLogger.d("TMSDKContext getServerAddress:" + TCP_SERVER+"[正式环境]");
                }
                return redirectAddress;
            }
        });
        if (coin) {
            // The ad module gets the application context, an FMH5Browser and the product id from
            // the now-initialized TMSDKContext.
            ShanHuAD.init(getApplicationContext(), new FMH5Browser(), TMSDKContext.getCoinProductId());
        }

    }


}
