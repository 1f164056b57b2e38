/*
 * Connects an assets screen to MyAssetsModelImpl. Requests from the view are delegated to the
 * model, and the model's results come back here as IListener calls that are forwarded unchanged to
 * the view. Each method name appears twice: once taking HttpParams or nothing to start a request,
 * and once taking data to deliver its result.
 */
package com.lanvetia.jupaoapp.ui.we.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.DiamondLogBean;
import com.lanvetia.jupaoapp.entity.MoneyLogBean;
import com.lanvetia.jupaoapp.entity.PowerLogBean;
import com.lanvetia.jupaoapp.entity.PropertyBean;
import com.lanvetia.jupaoapp.ui.we.model.MyAssetsModelImpl;
import com.lanvetia.jupaoapp.ui.we.view.MyAssetsView;

import java.util.List;

public class MyAssetsPresenter implements MyAssetsView.Presenter, MyAssetsModelImpl.IListener {

    private MyAssetsView.View view;
    private MyAssetsModelImpl model;

    public MyAssetsPresenter(MyAssetsView.View view) {
        this.view = view;
        // The model is created with this presenter as its listener, so model results pass through
        // here first. cancelTag reaches every request that model started.
        model = new MyAssetsModelImpl(this);
    }

    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void property(PropertyBean data) {
        view.property(data);
    }

    @Override
    public void getMoneyLog(List<MoneyLogBean> data) {
        view.getMoneyLog(data);
    }

    @Override
    public void getDiamondLog(List<DiamondLogBean> data) {
        view.getDiamondLog(data);
    }

    @Override
    public void getPowerLog(List<PowerLogBean> data) {
        view.getPowerLog(data);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void property() {
        model.property();
    }

    @Override
    public void getMoneyLog(HttpParams params) {
        model.getMoneyLog(params);
    }

    @Override
    public void getDiamondLog(HttpParams params) {
        model.getDiamondLog(params);
    }

    @Override
    public void getPowerLog(HttpParams params) {
        model.getPowerLog(params);
    }
}
