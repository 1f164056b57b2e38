/*
 * Routes order actions between an order screen and one OrderModelImpl. Each request (list,
 * details, cancel, pay, remind, confirm, express tracking, remove) forwards its HttpParams to the
 * model, and each listener method forwards the model's reply to the view unchanged. Several
 * replies, such as cancel() and remind(), carry no data, so the call itself is the signal.
 */
package com.lanvetia.jupaoapp.ui.mall.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.ExpressBean;
import com.lanvetia.jupaoapp.entity.OrderInfoBean;
import com.lanvetia.jupaoapp.entity.OrderListBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.ui.mall.model.OrderModelImpl;
import com.lanvetia.jupaoapp.ui.mall.view.OrderView;

import java.util.List;

public class OrderPresenter implements OrderView.Presenter, OrderModelImpl.IListener {
    private OrderView.View view;
    private OrderModelImpl model;

    public OrderPresenter(OrderView.View view) {
        this.view = view;
        // This presenter becomes the model's listener, which is how replies reach the overrides
        // below.
        this.model = new OrderModelImpl(this);
    }

    @Override
    public void onErrorData(String error) {
        view.onErrorData(error);
    }

    @Override
    public void getOrderList(List<OrderListBean> list) {
        view.getOrderList(list);
    }

    @Override
    public void getOrderInfo(OrderInfoBean bean) {
        view.getOrderInfo(bean);
    }

    @Override
    public void cancel() {
        view.cancel();
    }

    /**
     * Payment replies with a PayBean, the same type MallPresenter.addOrder delivers, so the view
     * gets payment details back rather than a bare signal.
     */
    @Override
    public void payment(PayBean bean) {
        view.payment(bean);
    }

    @Override
    public void remind() {
        view.remind();
    }

    @Override
    public void confirm() {
        view.confirm();
    }

    @Override
    public void getExpress(ExpressBean bean) {
        view.getExpress(bean);
    }

    @Override
    public void remove() {
        view.remove();
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void getOrderList(HttpParams params) {
        model.getOrderList(params);
    }

    @Override
    public void getOrderInfo(HttpParams params) {
        model.getOrderInfo(params);
    }

    @Override
    public void cancel(HttpParams params) {
        model.cancel(params);
    }

    @Override
    public void payment(HttpParams params) {
        model.payment(params);
    }

    @Override
    public void remind(HttpParams params) {
        model.remind(params);
    }

    @Override
    public void confirm(HttpParams params) {
        model.confirm(params);
    }

    @Override
    public void getExpress(HttpParams params) {
        model.getExpress(params);
    }

    /**
     * remove(HttpParams) is the request, and the no-argument remove() above is its reply.
     */
    @Override
    public void remove(HttpParams params) {
        model.remove(params);
    }
}
