/*
 * Connects an OrderView.View to OrderModelImpl in both directions. Calls that take HttpParams
 * start the matching trade request on the model. The same-named IListener methods without
 * parameters, or with a list, carry the results back to the view unchanged. The presenter adds no
 * state or checks of its own beyond holding the view and its one model.
 */
package com.lanvetia.jupaoapp.ui.order.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.UserTradeBean;
import com.lanvetia.jupaoapp.ui.order.model.OrderModelImpl;
import com.lanvetia.jupaoapp.ui.order.view.OrderView;

import java.util.List;

public class OrderPresenter implements OrderView.Presenter, OrderModelImpl.IListener {
    private OrderView.View view;
    private OrderModelImpl model;

    public OrderPresenter(OrderView.View view) {
        this.view = view;
        // Registers this presenter as the model's listener at construction, so results flow back
        // here without a separate setup call.
        this.model = new OrderModelImpl(this);
    }

    @Override
    public void onErrorData(String err) {
        // Every trade request reports failures here, so the view gets a single error path with no
        // sign of which call failed.
        view.onErrorData(err);
    }

    @Override
    public void getUserTradeList(List<UserTradeBean> list) {
        // The list is forwarded as received, including a null or empty one.
        view.getUserTradeList(list);
    }

    @Override
    public void cancelTrade() {
        view.cancelTrade();
    }

    @Override
    public void paymentTrade() {
        view.paymentTrade();
    }

    @Override
    public void finishTrade() {
        view.finishTrade();
    }

    @Override
    public void rejectTrade() {
        view.rejectTrade();
    }

    @Override
    public void removeTrade() {
        view.removeTrade();
    }

    @Override
    public void cancelTag() {
        // Drops all pending trade requests of this presenter's model, so none of the result
        // methods above fire afterwards.
        model.cancelTag();
    }

    @Override
    public void getUserTradeList(HttpParams params) {
        model.getUserTradeList(params);
    }

    @Override
    public void cancelTrade(HttpParams params) {
        model.cancelTrade(params);
    }

    @Override
    public void paymentTrade(HttpParams params) {
        model.paymentTrade(params);
    }

    @Override
    public void finishTrade(HttpParams params) {
        model.finishTrade(params);
    }

    @Override
    public void rejectTrade(HttpParams params) {
        model.rejectTrade(params);
    }

    @Override
    public void removeTrade(HttpParams params) {
        model.removeTrade(params);
    }

}
