/*
 * Sends the login screen's account requests to the server and reports each outcome through a
 * listener. Each request method posts the caller's HttpParams to one endpoint with OkGo, tags the
 * call with this instance, and uses a JsonCallback to parse the reply into an LjbResponse. On
 * success the matching listener method receives the unwrapped data, or no argument for the two
 * requests typed with Object. On failure the exception message is passed through
 * StringUtils.isContainChinese and then to onErrorData. Every request carries the same tag, so
 * cancelTag drops all of this instance's requests that are still pending.
 */
package com.lanvetia.jupaoapp.ui.login.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.UserBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.login.view.LoginView;
import com.lanvetia.jupaoapp.utils.KLog;
import com.lanvetia.jupaoapp.utils.StringUtils;

/**
 * Implements the request half of the login contract. It keeps no state besides the listener, so
 * several requests can be in flight at once and their callbacks arrive in whatever order the
 * server answers.
 */
public class LoginModelImpl implements LoginView.Model {
    /**
     * Used inside every callback without a null check, so the constructor must be given a non-null
     * listener.
     */
    private IListener iListener;

    /**
     * Each request method below reaches a different success method here, and all of them share
     * onErrorData for failures.
     */
    public interface IListener {
        void registerSuccess(UserBean response);

        /**
         * Receives the failure text after it has passed through StringUtils.isContainChinese, not
         * the raw exception message.
         */
        void onErrorData(String e);

        void onVerifyCode();

        void onLogin(UserBean response);

        void paypwdUser();

        void wechatAccount(UserBean response);//微信登录

        void bindMobile(UserBean response);//绑定手机号

        void oneKeyLoginSuccess(UserBean response);//一键登录

        void oneKeyRegisterSuccess(UserBean response);//一键注册
    }

    public LoginModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
       // Cancels by the tag that each request method attaches, so only requests started by this
       // instance are affected.
       OkGo.getInstance().cancelTag(this);
    }

    //注册
    @Override
    public void getRegister(HttpParams httpParams) {
        // Posts the registration fields. The success branch hands over only the data part of the
        // LjbResponse and drops the rest of the envelope.
        OkGo.<LjbResponse<UserBean>>post("https://api.app.example/api/Account/register")//
                .tag(this)//
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<UserBean>>() {

                    @Override
                    public void onSuccess(Response<LjbResponse<UserBean>> response) {

                        iListener.registerSuccess(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<UserBean>> response) {
                        // super.onError runs first, so the base callback's own error handling
                        // happens before the listener is told.
                        super.onError(response);
                        // The listener receives the string returned for the exception's message,
                        // not the exception itself.
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                });
    }

    //获取验证码
    @Override
    public void getVerifyCode(HttpParams params) {
        // The reply body is typed as Object and never read: success alone triggers onVerifyCode,
        // with no payload.
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Sms/send")//
                .tag(this)//
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.onVerifyCode();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        // Unlike the other failure paths, this one also logs the whole response
                        // before notifying the listener.
                        KLog.e("TAG", response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    //登录
    @Override
    public void getLogin(HttpParams httpParams) {
        // Posts the credential fields; a successful reply's UserBean goes to onLogin.
        OkGo.<LjbResponse<UserBean>>post("https://api.app.example/api/Account/login")//
                .tag(this)//
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<UserBean>>() {

                    @Override
                    public void onSuccess(Response<LjbResponse<UserBean>> response) {

                        iListener.onLogin(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<UserBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                });
    }

    /**
     * Works like the verify-code request: the Object body is ignored, and the listener's
     * paypwdUser is called without arguments.
     */
    @Override
    public void paypwdUser(HttpParams paramsString) {
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/User/paypwd")//
                .tag(this)//
                .params(paramsString)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.paypwdUser();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void wechatAccount(HttpParams httpParams) {
        // Posts the WeChat login fields and passes the returned UserBean to wechatAccount, so the
        // listener can tell this result apart from a normal login.
        OkGo.<LjbResponse<UserBean>>post("https://api.app.example/api/Account/wechat")//
                .tag(this)//
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<UserBean>>() {

                    @Override
                    public void onSuccess(Response<LjbResponse<UserBean>> response) {

                        iListener.wechatAccount(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<UserBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                });
    }

    @Override
    public void bindMobile(HttpParams httpParams) {
        // Posts the phone-binding fields; the UserBean in the reply goes to bindMobile.
        OkGo.<LjbResponse<UserBean>>post("https://api.app.example/api/Account/bindMobile")//
                .tag(this)//
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<UserBean>>() {

                    @Override
                    public void onSuccess(Response<LjbResponse<UserBean>> response) {

                        iListener.bindMobile(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<UserBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                });
    }

    @Override
    public void oneKeyLogin(HttpParams httpParams) {
        // One-key login and one-key registration differ from the plain login and register only in
        // endpoint and in which listener method receives the UserBean.
        OkGo.<LjbResponse<UserBean>>post("https://api.app.example/api/OneKey/login")//
                .tag(this)//
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<UserBean>>() {

                    @Override
                    public void onSuccess(Response<LjbResponse<UserBean>> response) {
                        iListener.oneKeyLoginSuccess(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<UserBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                });

    }

    @Override
    public void oneKeyRegister(HttpParams httpParams) {
        OkGo.<LjbResponse<UserBean>>post("https://api.app.example/api/OneKey/register")//
                .tag(this)//
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<UserBean>>() {

                    @Override
                    public void onSuccess(Response<LjbResponse<UserBean>> response) {

                        iListener.oneKeyRegisterSuccess(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<UserBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                });
    }
}
