/*
 * Forwards the view's about-page request to OtherModelImpl, and passes the resulting AboutPageBean
 * or error message back to the view unchanged.
 */
package com.lanvetia.jupaoapp.ui.we.presenter;

import com.lanvetia.jupaoapp.entity.AboutPageBean;
import com.lanvetia.jupaoapp.ui.we.model.OtherModelImpl;
import com.lanvetia.jupaoapp.ui.we.view.OtherView;

public class OtherPresenter implements OtherView.Presenter, OtherModelImpl.IListener {

    private OtherView.View view;
    private OtherModelImpl model;

    public OtherPresenter(OtherView.View view) {
        this.view = view;
        // The model is built with this presenter as its listener, which ties the model's callbacks
        // to this presenter.
        model = new OtherModelImpl(this);
    }

    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void aboutPage(AboutPageBean data) {
        view.aboutPage(data);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void aboutPage() {
        model.aboutPage();
    }
}
