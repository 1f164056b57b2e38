/*
 * Forwards the challenge list request and challenge applications from the view to
 * StepChallengeModelImpl. It relays the resulting list, the apply signal and errors back to the
 * view.
 */
package com.lanvetia.jupaoapp.ui.we.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.StepChallengeBean;
import com.lanvetia.jupaoapp.ui.we.model.StepChallengeModelImpl;
import com.lanvetia.jupaoapp.ui.we.view.StepChallengeView;

import java.util.List;

public class StepChallengePresenter implements StepChallengeView.Presenter, StepChallengeModelImpl.IListener {

    private StepChallengeView.View view;
    private StepChallengeModelImpl model;

    public StepChallengePresenter(StepChallengeView.View view) {
        this.view = view;
        model = new StepChallengeModelImpl(this);
    }


    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void getListChallenge(List<StepChallengeBean> data) {
        view.getListChallenge(data);
    }

    @Override
    public void applyChallenge() {
        // Called after the model's POST succeeds. It carries no data, so any updated challenge
        // state has to be fetched again through getListChallenge.
        view.applyChallenge();
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void getListChallenge() {
        model.getListChallenge();
    }

    @Override
    public void applyChallenge(HttpParams params) {
        model.applyChallenge(params);
    }
}
