/*
 * Contracts for image upload: Presenter and Model each start an upload from HttpParams, and View
 * gets the resulting strings or an error.
 */
package com.lanvetia.jupaoapp.ui.set.view;

import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class ImageUpView {
    public interface Presenter {
        void cancelTag();

        void upImage(HttpParams params);
    }

    public interface View {
        void onErrorData(String message);

        void upImage(List<String> list);
    }


    public interface Model {
        void cancelTag();

        void upImage(HttpParams params);
    }
}
