/*
 * Sits between a feedback screen and FeedbackModelImpl. Each request method taking HttpParams is
 * passed unchanged to the model. The model reports back through the IListener methods, which this
 * class relays one-to-one to the view. The model is created in the constructor with this presenter
 * as its listener, so every result or error comes back here before it reaches the view.
 */
package com.lanvetia.jupaoapp.ui.set.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.FeedBackBean;
import com.lanvetia.jupaoapp.entity.FeedBackDetail;
import com.lanvetia.jupaoapp.ui.set.model.FeedbackModelImpl;
import com.lanvetia.jupaoapp.ui.set.view.FeedbackView;

import java.util.List;

public class FeedbackPresenter implements FeedbackView.Presenter, FeedbackModelImpl.IListener {
    private FeedbackView.View view;
    private FeedbackModelImpl model;

    public FeedbackPresenter(FeedbackView.View view) {
        this.view = view;
        model = new FeedbackModelImpl(this);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void addFeedBack(HttpParams params) {
        model.addFeedBack(params);
    }

    @Override
    public void getFeedBackList(HttpParams params) {
        model.getFeedBackList(params);
    }

    @Override
    public void getFeedBackDetail(HttpParams params) {
        model.getFeedBackDetail(params);
    }

    /**
     * Model errors go to the view's onErrorDatas, the one callback whose name differs from the
     * listener's.
     */
    @Override
    public void onErrorData(String message) {
        view.onErrorDatas(message);
    }

    @Override
    public void addFeedBack() {
        view.addFeedBack();
    }

    @Override
    public void getFeedBackList(List<FeedBackBean> list) {
        view.getFeedBackList(list);
    }

    @Override
    public void getFeedBackDetail(FeedBackDetail detail) {
        view.getFeedBackDetail(detail);
    }
}
