/*
 * Links an ad screen to its data source: view requests pass to an AdModelImpl, and the model's
 * results and errors come back through the listener methods, which hand them to the view
 * unchanged.
 */
package com.lanvetia.jupaoapp.ui.mall.presenter;

import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.SinglePageBean;
import com.lanvetia.jupaoapp.ui.mall.model.AdModelImpl;
import com.lanvetia.jupaoapp.ui.mall.view.AdView;

import java.util.List;

public class AdPresenter implements AdView.Presenter, AdModelImpl.IListener {
    private AdView.View view;
    private AdModelImpl model;

    public AdPresenter(AdView.View view) {
        this.view = view;
        // The model receives this presenter as its listener, so its replies arrive in the
        // overrides below.
        this.model = new AdModelImpl(this);
    }

    @Override
    public void onErrorData(String error) {
        view.onErrorData(error);
    }

    @Override
    public void getAdList(List<AdBean> list, String flag) {
        view.getAdList(list,flag);
    }

    @Override
    public void getSinglePage(SinglePageBean bean) {
        view.getSinglePage(bean);
    }

    @Override
    public void getAdList(String flag) {
        model.getAdList(flag);
    }

    @Override
    public void getSinglePage(String id) {
        model.getSinglePage(id);
    }


    @Override
    public void cancelTag() {
        model.cancelTag();
    }
}
