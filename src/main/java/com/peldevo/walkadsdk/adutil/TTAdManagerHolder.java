/*
 * Initialises TTAdSdk with a fixed configuration for the given app id and caches the TTAdManager
 * that get() returns. Both methods swallow exceptions, so get() returns null whenever the manager
 * could not be obtained.
 */
package com.peldevo.walkadsdk.adutil;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {

    /**
     * Cached after the first non-null fetch; a null result is fetched again on the next get().
     */
    private static TTAdManager ttAdManager;

    public static TTAdManager get() {
        try{
            if (ttAdManager == null) {
                ttAdManager = TTAdSdk.getAdManager();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ttAdManager;
    }
    /**
     * Errors while building the config or during init are only printed, so a failed init is silent
     * to the caller.
     */
    public static void initTTAdSdk(Context context,String appid){
        try {
            //默认配置的bulider模式
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(appid)
                    .useTextureView(false)//使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName("APP")
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(false)
                    .directDownloadNetworkType(4)
                    .supportMultiProcess(false)//是否支持多进程
                    .build();
            TTAdSdk.init(context,config);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
