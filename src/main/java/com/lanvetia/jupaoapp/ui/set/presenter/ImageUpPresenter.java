/*
 * Forwards image-upload requests from the view to ImageUpModelImpl and relays the model's answers
 * back unchanged. A successful upload arrives as a list of strings in upImage(List), and a failure
 * arrives in onErrorData.
 */
package com.lanvetia.jupaoapp.ui.set.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.ui.set.model.ImageUpModelImpl;
import com.lanvetia.jupaoapp.ui.set.view.ImageUpView;

import java.util.List;

public class ImageUpPresenter implements ImageUpView.Presenter, ImageUpModelImpl.IListener {
    private ImageUpView.View view;
    private ImageUpModelImpl model;

    public ImageUpPresenter(ImageUpView.View view) {
        this.view = view;
        model = new ImageUpModelImpl(this);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void upImage(HttpParams params) {
        model.upImage(params);
    }

    @Override
    public void onErrorData(String message) {
        view.onErrorData(message);
    }

    @Override
    public void upImage(List<String> list) {
        view.upImage(list);
    }
}
