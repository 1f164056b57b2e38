/*
 * Holds the ad screen's Model, View and Presenter interfaces; Model and Presenter declare
 * identical requests, and View declares the replies.
 */
package com.lanvetia.jupaoapp.ui.mall.view;

import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.SinglePageBean;

import java.util.List;

public class AdView {
    public interface Model{

        void getAdList(String flag);

        void getSinglePage(String id);

        void cancelTag();
    }

    public interface View{
        /**
         * The list comes with a flag, so replies for different flags stay distinguishable.
         */
        void getAdList(List<AdBean> list, String flag);

        void getSinglePage(SinglePageBean bean);

        void onErrorData(String error);
    }

    public interface Presenter{

        void getAdList(String flag);

        void getSinglePage(String id);

        void cancelTag();

    }
}
