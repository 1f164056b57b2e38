/*
 * Sits between a sign-in screen and SignModelImpl: the five request methods forward to the model,
 * and the model's IListener callbacks forward to the view. The model reports every request's
 * failure through the one onErrorData, so the view cannot tell from the callback alone which
 * request failed. For the cached reads, the view may receive indexExp, getExpLog or getActiveLog
 * data taken from storage after a network failure.
 */
package com.lanvetia.jupaoapp.ui.we.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.ActiveLogBean;
import com.lanvetia.jupaoapp.entity.ExpLogBean;
import com.lanvetia.jupaoapp.entity.IndexExpBean;
import com.lanvetia.jupaoapp.ui.we.model.SignModelImpl;
import com.lanvetia.jupaoapp.ui.we.view.SignView;

import java.util.List;

public class SignPresenter implements SignView.Presenter, SignModelImpl.IListener {

    private SignView.View view;
    private SignModelImpl model;

    public SignPresenter(SignView.View view) {
        this.view = view;
        model = new SignModelImpl(this);
    }

    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void indexExp(IndexExpBean data) {
        view.indexExp(data);
    }

    @Override
    public void onSignExp() {
        view.onSignExp();
    }

    @Override
    public void getExpLog(List<ExpLogBean> data) {
        view.getExpLog(data);
    }

    @Override
    public void onFinishStimulateAds() {
        view.onFinishStimulateAds();
    }

    @Override
    public void getActiveLog(List<ActiveLogBean> data) {
        view.getActiveLog(data);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void indexExp() {
        model.indexExp();
    }

    @Override
    public void signExp() {
        model.signExp();
    }

    @Override
    public void getExpLog(HttpParams params) {
        model.getExpLog(params);
    }

    @Override
    public void finishStimulateAds() {
        model.finishStimulateAds();
    }

    @Override
    public void getActiveLog(HttpParams params) {
        model.getActiveLog(params);
    }
}
