/*
 * Runs the profile screen's user-info and token-refresh requests through OkGo and reports results
 * to the IListener passed in. Both requests are tagged with this instance, so cancelTag cancels
 * them together. A successful refresh stores the new token and spreads it to the shared OkGo
 * headers, Constant.TOKEN and SceneUtil without calling the listener. A failed refresh reports the
 * message and may open the login screen.
 */
package com.lanvetia.jupaoapp.ui.main.model;

import com.peldevo.scenemodule.SceneUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Constant;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.entity.UserBean;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.main.view.MeView;
import com.lanvetia.jupaoapp.utils.CommonUtil;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.io.IOException;

public class MeModelImpl implements MeView.Model {
    private IListener iListener;

    public MeModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels both requests below, since each is tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void getUserInfo() {
        OkGo.<LjbResponse<UserInfoBean>>post("https://api.stepapp.example/api/User/getUserInfo")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<UserInfoBean>> response) {
                        UserInfoBean data = response.body().getData();
                        // Listener first, then the same object is persisted via
                        // CommonUtil.saveUserInfo.
                        iListener.getUserInfo(data);
                        CommonUtil.saveUserInfo(data);
                    }

                    @Override
                    public void onError(Response<LjbResponse<UserInfoBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * 刷新token
     */
    @Override
    public void refreshToken(HttpParams httpParams) {
        OkGo.<LjbResponse<UserBean>>post("https://api.stepapp.example/api/Account/refreshToken")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<UserBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<UserBean>> response) {
                        //保存最新的token到sp
                        SharePreUtil.saveStringData(AppApplication.getInstance(), "token", response.body().getData().getAccess_token());
                        // The header, Constant.TOKEN and SceneUtil all take their value from
                        // AppApplication.getToken(), not from the response, and read it after the
                        // save above.
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("token", AppApplication.getInstance().getToken());
                        // Common headers are attached to later requests OkGo sends, so subsequent
                        // calls go out with this token.
                        OkGo.getInstance().addCommonHeaders(headers);
                        Constant.TOKEN = AppApplication.getInstance().getToken();
                        //保存最新的token到SceneUtil
                        SceneUtil.setTokenValue(AppApplication.getInstance().getToken());
                    }

                    @Override
                    public void onError(Response<LjbResponse<UserBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                        // A refused refresh: the user signs in again.
                        if (!(response.getException() instanceof IOException)) {
                            IntentUtils.startLoginActivity(AppApplication.getInstance());
                        }
                    }
                });
    }

    /**
     * Only two callbacks: refreshToken reports failures through onErrorData but has no success
     * callback.
     */
    public interface IListener {
        void onErrorData(String msg);

        void getUserInfo(UserInfoBean bean);
    }
}
