/*
 * Connects the profile screen to MeModelImpl. User-info and token-refresh requests go to the
 * model, and the model's user data and error messages come back through IListener and are handed
 * to the view unchanged. The view is stored before the model is built with this presenter as its
 * listener.
 */
package com.lanvetia.jupaoapp.ui.main.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.ui.main.model.MeModelImpl;
import com.lanvetia.jupaoapp.ui.main.view.MeView;

public class MePresenter implements MeView.Presenter, MeModelImpl.IListener {

    private MeModelImpl model;
    private MeView.View view;

    public MePresenter(MeView.View view) {
        this.view = view;
        model = new MeModelImpl(this);
    }

    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        view.getUserInfo(userInfoBean);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void getUserInfo() {
        model.getUserInfo();
    }

    @Override
    public void refreshToken(HttpParams httpParams){
        model.refreshToken(httpParams);
    };
}
