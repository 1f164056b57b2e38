/*
 * getListChallenge takes no arguments and yields a list of StepChallengeBean, while applyChallenge
 * takes HttpParams and its View callback carries no data; Model and Presenter match method for
 * method.
 */
package com.lanvetia.jupaoapp.ui.we.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.StepChallengeBean;

import java.util.List;

public class StepChallengeView {
    public interface View {
        void onErrorData(String msg);
        void getListChallenge(List<StepChallengeBean> stepChallengeBeans);
        void applyChallenge();
    }

    public interface Model {
        void cancelTag();
        void getListChallenge();
        void applyChallenge(HttpParams httpParams);
    }

    public interface Presenter {
        void cancelTag();
        void getListChallenge();
        void applyChallenge(HttpParams httpParams);
    }
}
