/*
 * Bridges a WebView page to the authorization SDK through one shared adapter instance.
 * registerWebView enables JavaScript, exposes this object to the page as window.oxWeb and
 * initializes the SDK with the app credentials, passing the adapter as the result notifier. Page
 * calls to oxJsCallNative become OxRequestParam requests sent through OxClientEntry, and each
 * result returns in onActionResult, is wrapped as JSON and pushed to the page's ox_native_to_js
 * function. Token requests also notify the activity listener at start and finish, then close the
 * authorization page.
 */
package org.ox.face;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.ox.auth.util.JsonUtil;
import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.base.OxNotifier;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;
import org.ox.logger.Logger;

/**
 * 类名：{@link OxWebViewAdapter}<br>
 * <p>
 * 功能描述：webview wapper 类<br>
 * 使用步骤：
 * <pre>
 * 1. {@code registerWebView}
 * 2. {@code setAuthLoginActivityListener 可选}
 * 3. {@code OxClientEntry.deinit()}
 * </pre>
 * </p>
 */
public final class OxWebViewAdapter implements OxNotifier {
  /**
   * Raw JSON of the last page request; it is reported to the listener on start and again with the
   * token result, so an overlapping request replaces it.
   */
  private String mUserRequestData;
  private static OxWebViewAdapter mAdapter;
  private WebView mWebView;
  private Activity mContext;
  private AbstractAuthLoginActivityListener mActivityListener = null;

  // 授权页面事件回调
  public static abstract class AbstractAuthLoginActivityListener extends OxAuthLoginActivityCallbacks {
    /**
     * 请求开始，可以抛出提示。
     */
    public abstract void onRequestStart(String requestData);

    /**
     * 请求结果返回
     */
    public abstract void onRequestFinish(String requestData, String result);
  }

  private OxWebViewAdapter() {
  }

  /**
   * Synchronized lazy singleton; registerWebView exposes this same instance to the page, so a
   * second registration rebinds the shared fields to the new WebView.
   */
  public static synchronized OxWebViewAdapter getInstance() {
    if (mAdapter == null) {
      mAdapter = new OxWebViewAdapter();
    }
    return mAdapter;
  }

  @JavascriptInterface
  public final void oxJsCallNative(String actionType, String params) {
    // Merges the action type into the page's params object, so ("x", "{\"request_id\":\"7\"}")
    // becomes {"request_id":"7","action_type":"x"}, overwriting any action_type already there;
    // params that are not a JSON object are logged and dropped.
    try {
      Logger.debug("oxJsCallNative params:" + params);
      JSONObject jsonObject = new JSONObject(params);
      jsonObject.put("action_type", actionType);
      oxJsCallNative(jsonObject.toString());
    } catch (Exception e) {
      Logger.errorTagged("ERROR: jsCallJava ", e.toString());
    }
  }

  @JavascriptInterface
  public final void finishAuthActivity() {
    OxClientEntry.finishAuthActivity();
  }

  public final void setAuthLoginActivityListener(AbstractAuthLoginActivityListener listener) {
    mActivityListener = listener;
    // A null listener is replaced with the no-op MyAbstractAuthLoginActivityListener, so after
    // this method the field is never null.
    if (listener == null) {
      mActivityListener = new MyAbstractAuthLoginActivityListener();
    }
    OxClientEntry.setAuthLoginActivityCallback(mActivityListener);
  }

  /**
   * webview需要setJavaScriptEnabled(true),
   * 回调函数在UIthread中
   * js调用方式: window.oxWeb.oxJsCallNative(actionType, params)
   */
  public final void registerWebView(Activity context, WebView webView, String appId, String appSecret) {
    mContext = context;
    mWebView = webView;
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.addJavascriptInterface(getInstance(), "oxWeb");
    this.init(appId, appSecret);
  }

  private void init(String appId, String appSecret) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("app_id", appId);
      jsonObject.put("app_secret", appSecret);
      OxRequestParam data = new OxRequestParam();
      data.setActionType("init_sdk");
      data.setStrData(jsonObject.toString());
      data.setExtra(null);
      OxClientEntry.init(mContext, data, this);
      // Re-applies the stored listener, which keeps one set before registration and otherwise
      // installs the no-op one.
      setAuthLoginActivityListener(mActivityListener);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void oxJsCallNative(String params) {
    try {
      Logger.debugTagged("oxJsCallNative", "params:" + params);
      JSONObject json = JsonUtil.toJsonObject(params);
      // Input that does not parse to an object or lacks action_type is only logged; nothing is
      // sent.
      if (null != json) {
        String actionType = json.optString("action_type", null);
        if (actionType != null) {
          mUserRequestData = params;

          // Runs before the request is sent and relies on registerWebView having set the listener;
          // otherwise the exception is caught here and the request is dropped.
          if ("get_onekey_login_token".equals(actionType)) {
            // 授权
            mActivityListener.onRequestStart(mUserRequestData);
          }

          OxRequestParam data = new OxRequestParam();
          data.setActionType(actionType);
          data.setStrData(params);
          OxClientEntry.requestAction(data);
        } else {
          Logger.errorTagged("ox_js_call_native", "-1,request action is null");
        }
      } else {
        Logger.errorTagged("ox_js_call_native", "json format error...");
      }
    } catch (Exception e) {
      Logger.error("ox_js_call_native", "json format error...", e);
    }
  }

  @Override
  public final void onActionResult(OxRequestResult actionResult) {
    JSONObject jsonObject = new JSONObject();
    try {
      String userData = actionResult.getStrData();
      String userParam = actionResult.getParam().getStrData();
      // The original request_id is echoed back so the page can match replies to requests; a
      // missing id gives an empty string from optString.
      if (userParam != null) {
        JSONObject tmp = new JSONObject(userParam);
        // 返回时把之前的requestId带回去
        jsonObject.put("request_id", tmp.optString("request_id"));
      }
      jsonObject.put("action_type", actionResult.getParam().getActionType());
      // The result string must itself be a JSON object; otherwise the exception is caught and
      // nothing reaches the page.
      JSONObject result = new JSONObject(userData);
      jsonObject.put("result", result);
      jsonObject.put("extra", actionResult.getParam().getExtra());
      this.postResult(jsonObject.toString());

      if (actionResult.getActionType().equals("get_onekey_login_token")) {
        // 授权结果
        mActivityListener.onRequestFinish(mUserRequestData, jsonObject.toString());
        // 授权结束后关闭授权页面
        OxClientEntry.finishAuthActivity();
      }
    } catch (Exception e) {
      Logger.error("OxWebViewAdapter", "", e);
    }
  }

  private void postResult(final String result) {
    Logger.debugTagged("OxWebViewAdapter", "actionResult:" + result);
    // Results arriving before registerWebView are dropped; post moves loadUrl onto the WebView's
    // thread, and quote turns {"a":1} into the literal "{\"a\":1}".
    if (mWebView != null) {
      mWebView.post(new Runnable() {
        @Override
        public void run() {
          // 结果作为转义后的JS字符串字面量传入
          mWebView.loadUrl("javascript:" + "ox_native_to_js" + "(" + JSONObject.quote(result) + ")");
        }
      });
    }
  }

  private class MyAbstractAuthLoginActivityListener extends AbstractAuthLoginActivityListener {

    @Override
    public void onRequestStart(String requestData) {

    }

    @Override
    public void onLayoutCompleted(Activity activity, View rootView) {

    }

    @Override
    public void onLayoutError(String requestData, Exception e) {

    }

    @Override
    public void onRequestFinish(String requestData, String result) {

    }
  }
}
