/*
 * Sits between the home screen and HomeModelImpl, passing each request from the view to the model
 * and each model result back to the view unchanged. The constructor stores the view before
 * building the model with this presenter as its listener, so every model reply passes through here
 * before reaching the view. Most methods come in same-named pairs: the variant taking an int,
 * HttpParams or nothing starts work in the model, and the variant taking a result object delivers
 * that result to the view.
 */
package com.lanvetia.jupaoapp.ui.main.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.RankingListBean;
import com.lanvetia.jupaoapp.entity.ReceiveDiamondBean;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.ui.main.model.HomeModelImpl;
import com.lanvetia.jupaoapp.ui.main.view.HomeView;

import java.util.List;

public class HomePresenter implements HomeView.Presenter, HomeModelImpl.IListener {

    private HomeModelImpl model;
    private HomeView.View view;

    public HomePresenter(HomeView.View view) {
        this.view = view;
        model = new HomeModelImpl(this);
    }

    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void syncSteps(int point,String message,boolean status) {
        view.syncSteps(point,message,status);
    }

    @Override
    public void receiveDiamond(ReceiveDiamondBean data) {
        view.receiveDiamond(data);
    }

    @Override
    public void getRankingList(List<RankingListBean> rankingListBeans) {
        view.getRankingList(rankingListBeans);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void syncSteps(int step) {
        model.syncSteps(step);
    }

    @Override
    public void receiveDiamond(HttpParams params) {
        model.receiveDiamond(params);
    }

    @Override
    public void getRankingList(HttpParams params) {
        model.getRankingList(params);
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        view.getUserInfo(userInfoBean);
    }

    @Override
    public void getUserInfo() {
        model.getUserInfo();
    }
}
