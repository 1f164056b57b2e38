/*
 * Model and Presenter each declare cancelTag and a parameterless aboutPage, whose result View
 * receives either as an AboutPageBean or as a message through onErrorData.
 */
package com.lanvetia.jupaoapp.ui.we.view;

import com.lanvetia.jupaoapp.entity.AboutPageBean;

public class OtherView {
    public interface View {
        void onErrorData(String msg);
        void aboutPage(AboutPageBean pageBean);
    }

    public interface Model {
        void cancelTag();
        void aboutPage();
    }

    public interface Presenter {
        void cancelTag();
        void aboutPage();
    }
}
