/*
 * Application subclass that, in onCreate, records itself as the shared instance and then sets up
 * logging, analytics, push, the OkGo HTTP stack, layout scaling, several ad SDKs and a
 * step-counting service in a fixed order. getUid and getToken read the stored "user_id" and
 * "token" strings through SharePreUtil. The token is copied into the OkGo common headers and into
 * Constant.TOKEN once, at startup. A lifecycle callback registered through setApplication keeps
 * AppManager's activity list in step with created and destroyed activities. The same callback
 * counts started activities, and isForeground reads that count.
 */
package com.lanvetia.jupaoapp.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.peldevo.scenemodule.SceneUtil;
import com.peldevo.scenemodule.model.GDTInfo;
import com.iBookStar.views.YmConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.Constant;
import com.lzy.okgo.model.HttpHeaders;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.utils.AppManager;
import com.lanvetia.jupaoapp.utils.KLog;
import com.lanvetia.jupaoapp.utils.PackageUtil;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.Utils;
import com.lanvetia.jupaoapp.utils.uuid.DeviceUuidFactory;
import com.qq.e.comm.managers.GDTADManager;
import com.today.step.lib.TodayStepManager;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import okhttp3.OkHttpClient;

import org.ox.face.OxClientEntry;

import vip.ddmao.soft.fmsdk.FMEntry;

public class AppApplication extends Application {
    /**
     * Assigned in onCreate; from then on getInstance returns the running Application.
     */
    private static AppApplication instance;

    /**
     * Passes "" as the default, so a user id that was never saved comes back as the empty string.
     */
    public String getUid() {
        return SharePreUtil.getStringData(AppApplication.getInstance(), "user_id", "");
    }


    public String getToken() {
        return SharePreUtil.getStringData(AppApplication.getInstance(), "token", "");
    }

    public static AppApplication getInstance() {
        if (null == instance) {
            instance = new AppApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every init call below, so the getInstance().getToken() call inside
        // initOkGo reads preferences through this running instance.
        instance = this;
        Utils.init(this);
        KLog.init(false);
        initUMeng();
        initOkGo();
        // Registered in Application.onCreate, which runs before any activity of the process is
        // created, so AppManager and appCount see every activity.
        setApplication(this);
        configUnits();
        initJPush();
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
        initKSSDK(this);
        initBytedanceAD();
        initAdConfig();
        YmConfig.initNovel(this, "YOUR_NOVEL_APP_ID");
        //app初始化
        FMEntry.init(this, true, true);
        TodayStepManager.startTodayStepService(this);
    }

    /**
     * Hands the GDT app id and three ad slot ids to SceneUtil in a GDTInfo, then lets SceneUtil
     * run its own KS SDK setup and in-app features; this is separate from the KsAdSDK.init call
     * made by initKSSDK earlier in onCreate.
     */
    public void initAdConfig() {
        GDTInfo gdtInfo = new GDTInfo();
        gdtInfo.setGDT_Appid("YOUR_GDT_APP_ID");
        gdtInfo.setGDT_VideoId("3091175488199551");           // 激励视频广告
        gdtInfo.setGDT_ExpressId("4051174384486454");        // 模板Banner广告
        gdtInfo.setGDT_InteractionId("8061073344383425");     // 插屏广告
        SceneUtil.initGDTConfig(gdtInfo);
        SceneUtil.initKSSDK(this, "YOUR_KS_APP_ID");  //快手广告
        SceneUtil.initSdkInApp(this); //Sdk玩法
    }

    /**
     * Static so it can run with any Context; the app name passed to the SDK comes from that
     * context's app_name string resource.
     */
    public static void initKSSDK(Context context) {
        /*
        * 第一个参数:appId
        * 第二个参数:appName
        * 第三个是否显示通知栏
        * */
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName(context.getString(R.string.app_name))
                .showNotification(true)
                .debug(true)
                .build());
    }

    /**
     * preInit runs on every launch, but the full UMConfigure.init only runs once "auth_umeng" has
     * been stored as true; with no stored flag the default is false, so a first launch does only
     * preInit.
     */
    private void initUMeng() {
        //初始化组件化基础库, 所有友盟业务SDK都必须调用此初始化接口。
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "1");
        if (SharePreUtil.getBooleanData(this, "auth_umeng", false)) {
            //初始化common库
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    private void initBytedanceAD() {
        TTAdSdk.init(this, new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build());
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        JAnalyticsInterface.init(this);
        JAnalyticsInterface.setDebugMode(false);            // 设置是否开启debug，true表示开启，false表示关闭。如果不调用该接口，则默认为关闭。
        JAnalyticsInterface.initCrashHandler(this);         // 初始化 crash 监听服务，将应用 crash 事件在 JiguangData 报表中显示。
    }

    /**
     * 单位转换   分装
     */
    private void configUnits() {
        // Layouts are scaled against a 750 × 1334 design canvas in the MM subunit, so sizes
        // written in mm are converted relative to that width and height.
        AutoSizeConfig.getInstance().getUnitsManager()
                .setDesignSize(750, 1334)
                .setSupportSubunits(Subunits.MM);
    }

    /**
     * okgo配置
     */
    private void initOkGo() {

        // This single builder is passed to OkGo at the end, so the interceptor, timeouts and
        // cookie jar set on it apply to every OkGo request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        // The body-level logger is attached only when the app's ApplicationInfo carries
        // FLAG_DEBUGGABLE; builds without that flag send requests unlogged.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            builder.addInterceptor(loggingInterceptor);                             //添加OkGo默认debug日志
        }
        //超时时间设置，默认60秒
        builder.readTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        //自动管理cookie（或者叫session的保持）
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));              //使用数据库保持cookie，如果cookie不过期，则一直有效
        //https使用系统默认的证书校验

        // 其他统一的配置
        HttpHeaders headers = new HttpHeaders();
        // The header value is read once, when onCreate runs; with no stored token it is the ""
        // default.
        String token = getInstance().getToken();
        headers.put("token", token);

        // The factory object is not kept and only the static getUuid result is used; string
        // concatenation turns a null uuid into the text "null".
        new DeviceUuidFactory(getBaseContext());
        headers.put("uuid", "" + DeviceUuidFactory.getUuid());

        headers.put("DeviceInfo", PackageUtil.getDeviceInfo(this));
        headers.put("version", PackageUtil.getVersionCode(this));
        headers.put("mediumType", "android");

        OkGo.getInstance().init(this)                                           //必须调用初始化
                .addCommonHeaders(headers)                      //全局公共头
                .setOkHttpClient(builder.build())                               //设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)      //全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(0);                              //全局统一超时重连次数，默认为三次，那么最差的情况会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0
        // Receives the same startup token that went into the common header.
        Constant.TOKEN = getToken();

    }


    /**
     * Each call registers one more callback, so two calls would add every activity to AppManager
     * twice and count each start twice.
     */
    public synchronized static void setApplication(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Going up on each start and down on each stop, appCount equals the number of
                // started but not yet stopped activities: A starts (1), B starts (2), A stops (1).
                appCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

    /**
     * Static, so it is shared by every registered callback and by every caller of isForeground.
     */
    private static int appCount = 0;

    /**
     * False before the first onStart and after the last started activity stops, for example when
     * every screen of the app has gone to the background.
     */
    public boolean isForeground() {
        return appCount > 0;
    }

    static volatile boolean mBresult = false;

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Calls OxClientEntry.deinit after the base class's own onTerminate.
        OxClientEntry.deinit();
    }
}
