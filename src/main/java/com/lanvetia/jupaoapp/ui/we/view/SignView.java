/*
 * Declares the contract for the sign-in and experience screen, in which Model and Presenter
 * declare the same six methods. indexExp answers with an IndexExpBean, and the two log requests
 * take HttpParams and answer with lists. signExp and finishStimulateAds report completion through
 * callbacks that carry no data, and onErrorData carries failures.
 */
package com.lanvetia.jupaoapp.ui.we.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.ActiveLogBean;
import com.lanvetia.jupaoapp.entity.ExpLogBean;
import com.lanvetia.jupaoapp.entity.IndexExpBean;

import java.util.List;

public class SignView {
    public interface View {
        void onErrorData(String msg);
        void indexExp(IndexExpBean indexExpBean);
        void onSignExp();
        void getExpLog(List<ExpLogBean> expLogBeans);
        void getActiveLog(List<ActiveLogBean> activeLogBeans);
        void onFinishStimulateAds();
    }

    public interface Model {
        void cancelTag();
        void indexExp();
        void signExp();
        void getExpLog(HttpParams httpParams);
        void getActiveLog(HttpParams httpParams);
        void finishStimulateAds();
    }

    public interface Presenter {
        void cancelTag();
        void indexExp();
        void signExp();
        void getExpLog(HttpParams httpParams);
        void getActiveLog(HttpParams httpParams);
        void finishStimulateAds();
    }
}
