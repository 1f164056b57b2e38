/*
 * Static entry point that forwards every call to one of two singletons: AuthSdk handles debug
 * mode, timeout, initialization, requests, network type and release, while AuthManager holds the
 * login-page theme and callbacks and closes the page. OxWebViewAdapter uses it by calling init
 * with itself as the notifier, then requestAction for each JavaScript request, and
 * finishAuthActivity after a token result.
 */
package org.ox.face;

import android.content.Context;

import org.ox.auth.AuthSdk;
import org.ox.auth.carrier.AuthManager;
import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.base.OxLoginThemeConfig;
import org.ox.base.OxNotifier;
import org.ox.base.OxRequestParam;

/**
 * 类名：{@link OxClientEntry}<br>
 * <p>
 * 功能描述：Ox客户端接口<br> </p>
 */
public final class OxClientEntry {

  public static final String SDK_VERSION = "2.3.1";

  /**
   * Private constructor; the class holds only static methods and is never instantiated.
   */
  private OxClientEntry() {
  }

  /**
   * <p>设置调试模式</>
   *
   * @param debug true则输出开发调试信息，否则，不输出
   */
  public static void setDebugMode(boolean debug) {
    AuthSdk.getInstance().setDebugMode(debug);
  }

  /**
   * <p>设置连接服务器时，使用的默认请求参数，毫秒</>
   *
   * @param timeout 表示协议连接超时的超时毫秒值
   */
  public static void setDefaultTimeout(int timeout) {
    AuthSdk.getInstance().setTimeout(timeout);
  }

  /**
   * <p>初始化客户端</>
   *
   * @param context      一般为Activity
   * @param resultNotify 回调函数
   */
  public static int init(Context context, OxRequestParam data,
                         OxNotifier resultNotify) {
    return AuthSdk.getInstance().init(context, data, resultNotify);
  }

  /**
   * 请求逻辑接口调用
   *
   * @param data 请求的数据
   */
  public static int requestAction(OxRequestParam data) {
    return AuthSdk.getInstance().sendRequest(data);
  }

  /**
   * <p>设置登陆授权页面主题风格</>
   */
  public static void setLoginThemeConfig(OxLoginThemeConfig loginThemeConfig) {
    AuthManager.getInstance().setThemeConfig(loginThemeConfig);
  }

  public static OxLoginThemeConfig getLoginThemeConfig() {
    return AuthManager.getInstance().getThemeConfig();
  }

  /**
   * <p>设置登陆授权页面回调</>
   */
  public static void setAuthLoginActivityCallback(OxAuthLoginActivityCallbacks callbacks) {
    AuthManager.getInstance().setCallbacks(callbacks);
  }

  /**
   * <p>关闭已经打开单登陆授权页面</>
   */
  public static void finishAuthActivity() {
    // Closing the page goes through AuthManager.release, whereas deinit releases AuthSdk; the two
    // are separate and neither calls the other here.
    AuthManager.getInstance().release();
  }

  /**
   * <p>获取当前网络类型</>
   */
  public static String getNetworkType() {
    return AuthSdk.getInstance().getNetworkType2();
  }

  /**
   * <p>析构，释放资源</>
   */
  public static void deinit() {
    AuthSdk.getInstance().release();
  }

}
