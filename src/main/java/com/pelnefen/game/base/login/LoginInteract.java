/*
 * Signs a user in with a mobile number and SMS code. The inputs are checked locally, then a JSON
 * request carrying the current user ID and token is posted to the login/register endpoint. On a
 * non-null result the login info and mobile are stored, a GetCoinEvent is posted on the default
 * EventBus and the listener's onSuccess runs. HTTP failures go to onFail, and onFinish is passed
 * on after the request ends.
 */
package com.pelnefen.game.base.login;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.LoginMobileRequestBean;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.db.login.LoginDataStore;
import com.pelnefen.game.base.event.GetCoinEvent;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.PhoneUtil;

import net.http.client.HttpRequest;

import org.greenrobot.eventbus.EventBus;

public class LoginInteract {

    public static void submitLogin(final Context context, final String mobile, final String code,
                                   final LoginListener loginListener){
        // Validation failures return before any request and call only onFail, never onFinish. The
        // code is "-1" for a bad phone number and "-2" for an empty SMS code, each with a
        // localized string looked up by resource name.
        if(!PhoneUtil.isPhoneNumber(mobile)) {
            if(loginListener != null){
                loginListener.onFail("-1", context.getString(MResource.getIdByName(context, "R.string.leto_error_phone_format")));
            }
            return;
        }

        if(TextUtils.isEmpty(code)) {
            if(loginListener != null){
                loginListener.onFail("-2", context.getString(MResource.getIdByName(context, "R.string.leto_error_verify_code_null")));
            }
            return;
        }



        LoginMobileRequestBean loginMobileRequestBean = new LoginMobileRequestBean();
        // The stored user ID and token of the current session are sent together with the entered
        // mobile and code.
        loginMobileRequestBean.setMgc_mobile(LoginManager.getUserId(context));
        loginMobileRequestBean.setMobile(mobile);
        loginMobileRequestBean.setSmscode(code);
        loginMobileRequestBean.setSmstype("2");
        loginMobileRequestBean.setUser_token(LoginManager.getUserToken(context));

        Gson gson = new Gson();
        String json = gson.toJson(loginMobileRequestBean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
        // The decoder gets its auth key from the same HttpParamsBuild that encodes the request, so
        // both must come from one instance.
        HttpCallbackDecode<LoginResultBean> httpCallbackDecode = new HttpCallbackDecode<LoginResultBean>(context, httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(LoginResultBean loginResult) {
                handleLoginResult(loginResult);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (loginListener!=null){
                    loginListener.onFail(errCode,errMsg);
                }
            }

            @Override
            public void onFinish() {
                if (loginListener != null){
                    loginListener.onFinish();
                }
            }

            public void handleLoginResult(LoginResultBean loginResult) {
                // A null result calls neither onSuccess nor onFail, so in that case the listener
                // only sees onFinish.
                if (loginResult != null) {
                    LoginManager.saveLoginInfo(context, loginResult);
                    LoginDataStore.getInstance(context).saveMobile(mobile, "");

                    EventBus.getDefault().post(new GetCoinEvent());
                    if(loginListener != null){
                        loginListener.onSuccess(loginResult);
                    }
                }
            }
        };
        httpCallbackDecode.setShowTs(true);
        HttpRequest.post(SdkApi.getLoginRegister(), httpParamsBuild.getHttpParams(), httpCallbackDecode);

    }

    public interface LoginListener{
        void onSuccess(LoginResultBean loginResult);
        void onFail(String errCode, String errMsg);
        void onFinish();
    }
}
