/*
 * Connects the personal-settings view to PersonalModelImpl for five requests: editing the user,
 * verifying the current mobile, binding a new mobile, withdrawal and feedback. Each request method
 * forwards its HttpParams to the model, which is built with this presenter as its listener. The
 * model's matching callback is then handed straight to the view, and failures from any request
 * arrive through onErrorData.
 */
package com.lanvetia.jupaoapp.ui.set.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.VerifyMobileBean;
import com.lanvetia.jupaoapp.ui.set.model.PersonalModelImpl;
import com.lanvetia.jupaoapp.ui.set.view.PersonalView;

public class PersonalPresenter implements PersonalView.Presenter, PersonalModelImpl.IListener {
    private PersonalView.View view;
    private PersonalModelImpl model;

    public PersonalPresenter(PersonalView.View view) {
        this.view = view;
        model = new PersonalModelImpl(this);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void editUser(HttpParams params) {
        model.editUser(params);
    }

    @Override
    public void verifyOriginalMobile(HttpParams params) {
        model.verifyOriginalMobile(params);
    }

    @Override
    public void bindNewMobile(HttpParams params) {
        model.bindNewMobile(params);
    }

    @Override
    public void withdrawal(HttpParams params) {
        model.withdrawal(params);
    }

    @Override
    public void addFeedBack(HttpParams params) {
        model.addFeedBack(params);
    }

    @Override
    public void onErrorData(String message) {
        view.onErrorData(message);
    }

    @Override
    public void editUser() {
        view.editUser();
    }

    /**
     * Only the original-mobile check carries a result bean back to the view; the other success
     * callbacks pass nothing.
     */
    @Override
    public void verifyOriginalMobile(VerifyMobileBean bean) {
        view.verifyOriginalMobile(bean);
    }

    @Override
    public void bindNewMobile() {
        view.bindNewMobile();
    }

    @Override
    public void withdrawal() {
        view.withdrawal();
    }

    @Override
    public void addFeedBack() {
        view.addFeedBack();
    }
}
