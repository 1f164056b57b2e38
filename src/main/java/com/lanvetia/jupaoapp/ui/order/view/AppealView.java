/*
 * Groups the model, view and presenter interfaces for complaints. Model and Presenter declare the
 * same five calls: four take HttpParams, and cancelTag takes none. View has one result callback
 * per request. Detail results arrive as a ComplainDetailBean and list results as a list of
 * ComplainBean, while any failure comes back as a message through onErrorData.
 */
package com.lanvetia.jupaoapp.ui.order.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.ComplainBean;
import com.lanvetia.jupaoapp.entity.ComplainDetailBean;

import java.util.List;

public class AppealView {


    public interface Model {

        void cancelComplain(HttpParams params);

        void cancelTag();

        void getDetailComplain(HttpParams params);

        void getListComplain(HttpParams params);

        void publishComplain(HttpParams params);
    }

    public interface View {
        void cancelComplain();

        void getDetailComplain(ComplainDetailBean complainDetailBean);

        void getListComplain(List<ComplainBean> complainBeanList);

        void onErrorData(String msg);

        void publishComplain();
    }

    public interface Presenter {

        void cancelComplain(HttpParams httpParams);

        void cancelTag();

        void getDetailComplain(HttpParams httpParams);

        void getListComplain(HttpParams httpParams);

        void publishComplain(HttpParams httpParams);
    }

}
