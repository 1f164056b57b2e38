/*
 * Groups the three contracts of the feedback screen. Presenter and Model declare the same request
 * methods, each taking HttpParams. View receives the outcomes: a signal that a new entry was
 * added, a list of FeedBackBean, one FeedBackDetail, or an error message.
 */
package com.lanvetia.jupaoapp.ui.set.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.FeedBackBean;
import com.lanvetia.jupaoapp.entity.FeedBackDetail;

import java.util.List;

public class FeedbackView {
    public interface Presenter {
        void cancelTag();

        void addFeedBack(HttpParams params);

        void getFeedBackList(HttpParams params);

        void getFeedBackDetail(HttpParams params);

    }

    public interface View {
        void onErrorDatas(String message);

        void addFeedBack();

        void getFeedBackList(List<FeedBackBean> mList);

        void getFeedBackDetail(FeedBackDetail detail);
    }

    public interface Model {
        void cancelTag();

        void addFeedBack(HttpParams params);

        void getFeedBackList(HttpParams params);

        void getFeedBackDetail(HttpParams params);
    }
}
