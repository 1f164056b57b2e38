/*
 * Login screen. Taps start one of several flows, and each ends in a presenter call whose answer
 * comes back through the LoginView callbacks. The one-key flow spans several calls: the tap
 * records the mode in oneKeyRegister, starts the carrier SDK if oxReady is false, then asks for a
 * token. The SDK answers through onActionResult on its own thread, which hops to the UI thread and
 * ends in onOneKeyToken. Every success goes through loginSuccess, which saves the user, installs
 * the token header for later requests and replaces this screen with HomeActivity.
 */
package com.lanvetia.jupaoapp.ui.login;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.EventActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.UserBean;
import com.lanvetia.jupaoapp.ui.login.presenter.LoginPresenter;
import com.lanvetia.jupaoapp.ui.login.view.LoginView;
import com.lanvetia.jupaoapp.ui.main.HomeActivity;
import com.lanvetia.jupaoapp.utils.CommonUtil;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.utils.ox.ActionResult;
import com.lanvetia.jupaoapp.utils.ox.OxSdkCode;
import com.lanvetia.jupaoapp.view.LoginPopupWindow;
import com.lanvetia.jupaoapp.wxapi.WXpayUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Constant;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONException;
import org.json.JSONObject;
import org.ox.base.OxActionType;
import org.ox.base.OxNotifier;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;
import org.ox.face.OxClientEntry;

/**
 * Entry screen when no user is stored. It offers the carrier one-key login or register (the
 * carrier SDK gives a verify token for this phone's number, sent to OneKey/login or
 * OneKey/register), WeChat login (the auth code comes back as event 1010; an account without a
 * phone goes on to BindPhoneActivity), and through the "other ways" popup the SMS-code login, plus
 * register with phone and SMS code.
 */
public class LoginActivity extends EventActivity implements LoginView.View, View.OnClickListener, OxNotifier {
    /**
     * Credentials put into the INIT_SDK request that initOneKey builds.
     */
    private static final String OX_APP_ID = "YOUR_OX_APP_ID";
    private static final String OX_APP_SECRET = "YOUR_OX_APP_SECRET";
    /**
     * Created in initView; each request made through it answers through one of this class's view
     * callbacks.
     */
    private LoginPresenter presenter;
    /**
     * True while a one-key token is asked for registering, false for logging in.
     */
    private boolean oneKeyRegister;
    /**
     * Set once the carrier SDK is known to be up, either from a synchronous 1 returned by init or
     * from an asynchronous "00000" result; after that, taps skip initialization.
     */
    private boolean oxReady;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The presenter must exist before any click can reach onClick, because every login path
        // calls it.
        presenter = new LoginPresenter(this);
        findViewById(R.id.tv_onekey_login).setOnClickListener(this);
        findViewById(R.id.tv_onekey_register).setOnClickListener(this);
        findViewById(R.id.tv_other_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.iv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_service).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_onekey_login:
                requestOneKeyToken(false);
                break;
            case R.id.tv_onekey_register:
                requestOneKeyToken(true);
                break;
            case R.id.tv_other_login:
                // The popup's two choices open either the SMS-code login or registration; it is
                // anchored at the bottom of the screen.
                new LoginPopupWindow(this, new LoginPopupWindow.OnSelectListener() {
                    @Override
                    public void onLogin() {
                        IntentUtils.startLoginByCodeActivity(LoginActivity.this);
                    }

                    @Override
                    public void onUnbind() {
                        IntentUtils.startRegisterActivity(LoginActivity.this);
                    }
                }).showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_register:
                IntentUtils.startRegisterActivity(this);
                break;
            case R.id.iv_wechat:
                // Without the WeChat app installed, the auth request cannot be sent, so the user
                // gets a toast and nothing else happens.
                if (!WXpayUtils.getWXAPI().isWXAppInstalled()) {
                    ToastUtils.showShort("请先安装微信");
                    return;
                }
                // Asks WeChat for an auth code with user-info scope. The code does not come back
                // here: it arrives later as event 1010 in initEvent.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_login";
                WXpayUtils.getWXAPI().sendReq(req);
                break;
            case R.id.tv_service:
                // Both legal links open in the in-app web view with a title and a fixed page
                // address.
                IntentUtils.startWebViewActivity(mContext, "服务条款", "http://www.app.example/agreement.html");
                break;
            case R.id.tv_privacy:
                IntentUtils.startWebViewActivity(mContext, "隐私条款", "http://www.app.example/privacy.html");
                break;
        }
    }

    /**
     * The carrier SDK is started on the first one-key tap; the token is asked for once it is up.
     */
    private void requestOneKeyToken(boolean register) {
        // Recorded before the request because the token arrives asynchronously, and onOneKeyToken
        // reads this flag to choose login or register.
        oneKeyRegister = register;
        showProgressDialog();
        int code;
        // On the first tap, initOneKey runs. If it returns 1, the SDK is usable at once and the
        // token is requested straight away. Another non-negative result requests nothing here; the
        // token is then requested in onActionResult when INIT_SDK reports "00000". A negative
        // result from either step falls through to the error below.
        if (oxReady) {
            code = requestToken();
        } else {
            code = initOneKey();
            if (code == 1) {
                oxReady = true;
                code = requestToken();
            }
        }
        // Only negative codes count as failure here, and showProgressError replaces the progress
        // dialog with the message.
        if (code < 0) {
            showProgressError("一键登录不可用，请使用其他方式登录");
        }
    }

    /**
     * Builds the INIT_SDK request with the app credentials as a JSON string and registers this
     * activity as the notifier for results. If building the JSON fails, it returns -1, which the
     * caller treats as unavailable.
     */
    private int initOneKey() {
        try {
            JSONObject json = new JSONObject();
            json.put("app_id", OX_APP_ID);
            json.put("app_secret", OX_APP_SECRET);
            OxRequestParam param = new OxRequestParam();
            param.setActionType(OxActionType.INIT_SDK);
            param.setStrData(json.toString());
            return OxClientEntry.init(this, param, this);
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * The token request carries an empty JSON object as its data. Its return value is checked for
     * a negative code by the caller.
     */
    private int requestToken() {
        OxRequestParam param = new OxRequestParam();
        param.setActionType(OxActionType.GET_ONEKEY_LOGIN_TOKEN);
        param.setStrData("{}");
        return OxClientEntry.requestAction(param);
    }

    /**
     * Results of the carrier SDK arrive off the main thread.
     */
    @Override
    public void onActionResult(OxRequestResult result) {
        // Parsed with fastjson. When the SDK sends no data, actionResult is null, and both
        // branches treat null as a failure.
        ActionResult actionResult = result.getStrData() == null ? null : JSON.parseObject(result.getStrData(), ActionResult.class);
        // Results for any other action type are ignored.
        if (OxActionType.INIT_SDK.equals(result.getActionType())) {
            runOnUiThread(() -> {
                if (actionResult != null && "00000".equals(actionResult.getCode())) {
                    // Marks the SDK as ready so later taps call requestToken directly.
                    oxReady = true;
                    if (requestToken() < 0) {
                        showProgressError("一键登录不可用，请使用其他方式登录");
                    }
                } else {
                    showOneKeyError(actionResult);
                }
            });
        } else if (OxActionType.GET_ONEKEY_LOGIN_TOKEN.equals(result.getActionType())) {
            runOnUiThread(() -> onOneKeyToken(actionResult));
        }
    }

    private void showOneKeyError(ActionResult actionResult) {
        // A null result is shown as the message for code "-1"; otherwise the SDK's code and
        // message choose the text.
        showProgressError(actionResult == null ? OxSdkCode.msgByCode("-1", null)
                : OxSdkCode.msgByCode(actionResult.getCode(), actionResult.getMsg()));
    }

    private void onOneKeyToken(ActionResult actionResult) {
        // The SDK's auth screen is closed first, whether the token succeeded or not.
        OxClientEntry.finishAuthActivity();
        if (actionResult == null || !"00000".equals(actionResult.getCode())) {
            showOneKeyError(actionResult);
            return;
        }
        // The server checks these three values from the SDK result: the phone number, the verify
        // token and its order id.
        HttpParams params = new HttpParams();
        params.put("mobile", actionResult.getTel());
        params.put("verify_token", actionResult.getVerify_token());
        params.put("verify_order_id", actionResult.getVerify_order_id());
        // Chooses register or login from the mode recorded at the tap. The presenter answers with
        // oneKeyRegisterSuccess, oneKeyLoginSuccess or onErrorData.
        if (oneKeyRegister) {
            presenter.oneKeyRegister(params);
        } else {
            presenter.oneKeyLogin(params);
        }
    }

    @Override
    public void initEvent(MessageEvent event) {
        // 1010: the WeChat auth code, posted by the WeChat callback screen.
        if (event.getEventCode() == 1010) {
            // The progress dialog stays until wechatAccount or onErrorData dismisses it.
            showProgressDialog();
            HttpParams params = new HttpParams();
            params.put("code", (String) event.getData());
            presenter.wechatAccount(params);
        }
    }

    @Override
    public void wechatAccount(UserBean bean) {
        dissmissProgressDialog();
        // An empty user_info or an empty mobile both count as not yet bound to a phone.
        if (bean.getUser_info() == null || TextUtils.isEmpty(bean.getUser_info().getMobile())) {
            // Only the session is kept, so bindMobile is sent as this WeChat account; the user is
            // stored once the phone is bound.
            SharePreUtil.saveStringData(mContext, "token", bean.getAccess_token());
            SharePreUtil.saveStringData(mContext, "refresh_token", bean.getRefresh_token());
            // Installed now so the binding requests made from the next screen carry this session's
            // token.
            setTokenHeader();
            IntentUtils.startBindActivity(this);
        } else {
            loginSuccess(bean);
        }
    }

    @Override
    public void oneKeyLoginSuccess(UserBean bean) {
        loginSuccess(bean);
    }

    @Override
    public void oneKeyRegisterSuccess(UserBean bean) {
        loginSuccess(bean);
    }

    /**
     * The user is saved before HomeActivity starts. finish() removes this screen, so Back from
     * home does not return to login.
     */
    private void loginSuccess(UserBean bean) {
        dissmissProgressDialog();
        saveUser(bean);
        startActivity(HomeActivity.class, null);
        finish();
    }

    /**
     * bean.getUser_info() must not be null here, because its bind_wx value is read directly. The
     * profile and tokens are stored first; setTokenHeader runs last and takes the token from
     * AppApplication.getToken() rather than from bean.
     */
    public void saveUser(UserBean bean) {
        CommonUtil.saveUserInfo(bean.getUser_info());
        SharePreUtil.saveStringData(mContext, "token", bean.getAccess_token());
        SharePreUtil.saveStringData(mContext, "refresh_token", bean.getRefresh_token());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "bind_wx", bean.getUser_info().getBind_wx());
        setTokenHeader();
    }

    /**
     * Adds the token to OkGo's common headers, so every later request sends it, and also copies it
     * into Constant.TOKEN.
     */
    private void setTokenHeader() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", AppApplication.getInstance().getToken());
        OkGo.getInstance().addCommonHeaders(headers);
        Constant.TOKEN = AppApplication.getInstance().getToken();
    }

    /**
     * Failures from any presenter request end here; the progress dialog is closed and the message
     * stays on screen as a long toast.
     */
    @Override
    public void onErrorData(String e) {
        dissmissProgressDialog();
        ToastUtils.showLong(e);
    }

    /**
     * These callbacks belong to the shared LoginView contract; this screen does not use them and
     * leaves them empty.
     */
    @Override
    public void registerSuccess(UserBean response) {
    }

    @Override
    public void getVerifyCode() {
    }

    @Override
    public void onLogin(UserBean response) {
    }

    @Override
    public void paypwdUser() {
    }

    @Override
    public void bindMobile(UserBean response) {
    }
}
