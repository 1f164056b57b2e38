/*
 * Sits between the address screen and AddressModelImpl. Calls from the view pass to the model
 * unchanged, and each model callback passes back to the view unchanged. The constructor registers
 * the presenter as the model's listener, so results reach the view only through it, and cancelTag
 * stops the model's pending requests.
 */
package com.lanvetia.jupaoapp.ui.mall.address.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.AddressListBean;
import com.lanvetia.jupaoapp.ui.mall.address.model.AddressModelImpl;
import com.lanvetia.jupaoapp.ui.mall.address.view.AddressView;

import java.util.List;

public class AddressPresenter implements AddressView.Presenter, AddressModelImpl.IListener {


    private AddressView.View view;
    private AddressModelImpl model;

    public AddressPresenter(AddressView.View view) {
        this.view = view;
        // Passing this makes every network result come back through the IListener methods below.
        model = new AddressModelImpl(this);
    }

    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void onAddAddress() {
        view.onAddAddress();
    }

    @Override
    public void getAddressList(List<AddressListBean> list) {
        view.getAddressList(list);
    }

    @Override
    public void onEditAddress() {
        view.onEditAddress();
    }

    @Override
    public void onSetDefault() {
        view.onSetDefault();
    }

    @Override
    public void onDelAddress() {
        view.onDelAddress();
    }

    @Override
    public void cancelTag() {
        // The model cancels all of its tagged requests at once.
        model.cancelTag();
    }

    @Override
    public void addAddress(HttpParams params) {
        model.addAddress(params);
    }

    @Override
    public void getAddressList() {
        model.getAddressList();
    }

    @Override
    public void editAddress(HttpParams params) {
        model.editAddress(params);
    }

    @Override
    public void setDefault(HttpParams params) {
        model.setDefault(params);
    }

    @Override
    public void delAddress(HttpParams params) {
        model.delAddress(params);
    }
}
