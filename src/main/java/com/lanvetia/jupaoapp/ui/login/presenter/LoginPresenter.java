/*
 * Connects the login view to LoginModelImpl in both directions. The view calls the request methods
 * here, and each one passes straight to the model. The model reports back through the IListener
 * methods, and each of those passes straight to the matching view method. The presenter adds no
 * logic, state or threading of its own, so results reach the view on whatever thread the network
 * callbacks use.
 */
package com.lanvetia.jupaoapp.ui.login.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.UserBean;
import com.lanvetia.jupaoapp.ui.login.model.LoginModelImpl;
import com.lanvetia.jupaoapp.ui.login.view.LoginView;

public class LoginPresenter implements LoginView.Presenter, LoginModelImpl.IListener {
    private LoginView.View view;
    private LoginModelImpl model;

    /**
     * Creates the model with this presenter as its listener, so each presenter owns exactly one
     * model and receives only that model's results.
     */
    public LoginPresenter(LoginView.View view) {
        this.view = view;
        model = new LoginModelImpl(this);
    }


    @Override
    public void onErrorData(String e) {
        view.onErrorData(e);
    }

    @Override
    public void onVerifyCode() {
        // The model's onVerifyCode is passed to the view as getVerifyCode, which is reached only
        // after the send-code request succeeds.
        view.getVerifyCode();
    }

    //注册成功
    @Override
    public void registerSuccess(UserBean response) {
        view.registerSuccess(response);

    }

    //登录成功
    @Override
    public void onLogin(UserBean response) {
        view.onLogin(response);

    }

    @Override
    public void paypwdUser() {
        view.paypwdUser();
    }

    @Override
    public void wechatAccount(UserBean response) {
        view.wechatAccount(response);
    }

    @Override
    public void bindMobile(UserBean response) {
        view.bindMobile(response);
    }

    @Override
    public void oneKeyLoginSuccess(UserBean response) {
        view.oneKeyLoginSuccess(response);
    }

    @Override
    public void oneKeyRegisterSuccess(UserBean response) {
        view.oneKeyRegisterSuccess(response);
    }

    @Override
    public void cancelTag() {
        // Cancels only the requests that this presenter's own model started.
        model.cancelTag();
    }

    @Override
    public void getRegister(HttpParams httpParams) {
        model.getRegister(httpParams);
    }

    @Override
    public void getVerifyCode(HttpParams params) {
        model.getVerifyCode(params);
    }

    @Override
    public void getLogin(HttpParams httpParams) {
        model.getLogin(httpParams);
    }

    @Override
    public void paypwdUser(HttpParams paramsString) {
        model.paypwdUser(paramsString);
    }

    @Override
    public void wechatAccount(HttpParams httpParams) {
        model.wechatAccount(httpParams);
    }

    @Override
    public void bindMobile(HttpParams httpParams) {
        model.bindMobile(httpParams);
    }

    @Override
    public void oneKeyLogin(HttpParams httpParams) {
        model.oneKeyLogin(httpParams);

    }

    @Override
    public void oneKeyRegister(HttpParams httpParams) {
        model.oneKeyRegister(httpParams);

    }
}
