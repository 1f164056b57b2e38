/*
 * Groups the three interfaces of the login screen's contract. Presenter and Model declare the same
 * request methods, so a presenter can forward each call unchanged. View declares the result
 * callbacks the presenter invokes when a request finishes.
 */
package com.lanvetia.jupaoapp.ui.login.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.UserBean;

public class LoginView {
    /**
     * Each request has one success callback here, and every failure goes to onErrorData.
     */
    public interface View {
        void onErrorData(String e);

        void registerSuccess(UserBean response);

        void getVerifyCode();

        void onLogin(UserBean response);

        void paypwdUser();

        void wechatAccount(UserBean response);

        void bindMobile(UserBean response);

        void oneKeyLoginSuccess(UserBean response);

        void oneKeyRegisterSuccess(UserBean response);
    }

    /**
     * Implementations take the request fields as HttpParams and answer asynchronously, so none of
     * these methods return a result.
     */
    public interface Model {
        void cancelTag();

        void getRegister(HttpParams params);

        void getVerifyCode(HttpParams params);

        void getLogin(HttpParams params);

        void paypwdUser(HttpParams paramsString);

        void wechatAccount(HttpParams params);

        void bindMobile(HttpParams params);

        void oneKeyLogin(HttpParams params);

        void oneKeyRegister(HttpParams httpParams);
    }

    public interface Presenter {
        void cancelTag();

        void getRegister(HttpParams params);

        void getVerifyCode(HttpParams params);

        void getLogin(HttpParams params);

        void paypwdUser(HttpParams paramsString);

        void wechatAccount(HttpParams params);

        void bindMobile(HttpParams params);

        void oneKeyLogin(HttpParams params);

        void oneKeyRegister(HttpParams httpParams);
    }
}
