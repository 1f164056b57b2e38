/*
 * Declares the contract for the guide screen, where Model and Presenter declare identical methods
 * and View has a callback for each. studyExp takes no arguments and its callback onStudyExp
 * carries no data, while the FAQ and video requests take HttpParams and answer with lists of
 * FaqListBean and VideoListBean; onErrorData reports failures.
 */
package com.lanvetia.jupaoapp.ui.we.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.FaqListBean;
import com.lanvetia.jupaoapp.entity.VideoListBean;

import java.util.List;

public class NewFingerGuideView {
    public interface View {
        void onErrorData(String msg);
        void onStudyExp();
        void getListFaq(List<FaqListBean> faqListBeans);
        void getListVideo(List<VideoListBean> videoListBeans);
    }

    public interface Model {
        void cancelTag();
        void studyExp();
        void getListFaq(HttpParams httpParams);
        void getListVideo(HttpParams httpParams);
    }

    public interface Presenter {
        void cancelTag();
        void studyExp();
        void getListFaq(HttpParams httpParams);
        void getListVideo(HttpParams httpParams);
    }
}
