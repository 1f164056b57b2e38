/*
 * Connects an AppealView.View to AppealModelImpl in both directions. View-side calls that take
 * HttpParams are forwarded to the model, and results come back through the IListener methods and
 * go to the view unchanged. The methods are overloaded by name, so getListComplain(HttpParams)
 * starts a request while getListComplain(List) delivers its result.
 */
package com.lanvetia.jupaoapp.ui.order.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.ComplainBean;
import com.lanvetia.jupaoapp.entity.ComplainDetailBean;
import com.lanvetia.jupaoapp.ui.order.model.AppealModelImpl;
import com.lanvetia.jupaoapp.ui.order.view.AppealView;

import java.util.List;

public class AppealPresenter implements AppealView.Presenter, AppealModelImpl.IListener {
    private AppealView.View view;
    private AppealModelImpl model;

    public AppealPresenter(AppealView.View view) {
        this.view = view;
        // Builds the model with this presenter as its listener, so each presenter owns exactly one
        // model and that model's request tag.
        this.model = new AppealModelImpl(this);
    }

    @Override
    public void onErrorData(String err) {
        // All four complaint requests report failures here, so the view cannot tell from this call
        // which one failed.
        view.onErrorData(err);
    }


    @Override
    public void getListComplain(List<ComplainBean> list) {
        view.getListComplain(list);
    }

    @Override
    public void getDetailComplain(ComplainDetailBean detailData) {
        view.getDetailComplain(detailData);
    }

    @Override
    public void publishComplain() {
        view.publishComplain();
    }

    @Override
    public void cancelComplain() {
        view.cancelComplain();
    }

    @Override
    public void cancelTag() {
        // Cancels every request started through this presenter's model.
        model.cancelTag();
    }

    @Override
    public void getListComplain(HttpParams params) {
        model.getListComplain(params);
    }

    @Override
    public void getDetailComplain(HttpParams params) {
        model.getDetailComplain(params);
    }

    @Override
    public void publishComplain(HttpParams params) {
        model.publishComplain(params);

    }

    @Override
    public void cancelComplain(HttpParams params) {
        model.cancelComplain(params);
    }

}
