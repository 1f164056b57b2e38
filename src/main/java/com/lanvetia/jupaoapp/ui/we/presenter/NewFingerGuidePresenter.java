/*
 * Relays between a guide screen and NewFingerGuideImpl. FAQ and video list requests and studyExp
 * go to the model. Their results (the two lists, the onStudyExp signal and errors) return here and
 * are handed to the view as they are.
 */
package com.lanvetia.jupaoapp.ui.we.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.FaqListBean;
import com.lanvetia.jupaoapp.entity.VideoListBean;
import com.lanvetia.jupaoapp.ui.we.model.NewFingerGuideImpl;
import com.lanvetia.jupaoapp.ui.we.view.NewFingerGuideView;

import java.util.List;

public class NewFingerGuidePresenter implements NewFingerGuideView.Presenter, NewFingerGuideImpl.IListener {

    private NewFingerGuideView.View view;
    private NewFingerGuideImpl model;

    public NewFingerGuidePresenter(NewFingerGuideView.View view) {
        this.view = view;
        // The model is created here with this presenter as its listener. cancelTag is the only
        // method offered here for stopping its pending requests.
        model = new NewFingerGuideImpl(this);
    }

    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void getListFaq(List<FaqListBean> data) {
        view.getListFaq(data);
    }

    @Override
    public void getListVideo(List<VideoListBean> data) {
        view.getListVideo(data);
    }

    @Override
    public void onStudyExp() {
        view.onStudyExp();
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void getListFaq(HttpParams params) {
        model.getListFaq(params);
    }

    @Override
    public void getListVideo(HttpParams params) {
        model.getListVideo(params);
    }

    @Override
    public void studyExp() {
        model.studyExp();
    }
}
