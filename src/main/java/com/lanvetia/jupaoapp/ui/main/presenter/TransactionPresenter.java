/*
 * Forwards the trading screen's actions to TransactionModelImpl and relays each model outcome back
 * to the view: publishing and accepting trades, loading the trade list, a market trade request by
 * price, and today's volume. Publish and accept report back with no data, so the view learns only
 * that they finished. The market request returns a bean with a status flag, and the volume arrives
 * as a string. The model is created with this presenter as its listener, so every reply passes
 * through here first.
 */
package com.lanvetia.jupaoapp.ui.main.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.MarketTradeBean;
import com.lanvetia.jupaoapp.entity.TradeBean;
import com.lanvetia.jupaoapp.ui.main.model.TransactionModelImpl;
import com.lanvetia.jupaoapp.ui.main.view.TransactionView;

import java.util.List;

public class TransactionPresenter implements TransactionView.Presenter, TransactionModelImpl.IListener {

    private TransactionModelImpl model;
    private TransactionView.View view;

    public TransactionPresenter(TransactionView.View view) {
        this.view = view;
        model = new TransactionModelImpl(this);
    }

    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void publishTrade() {
        view.publishTrade();
    }

    @Override
    public void marketTrade(MarketTradeBean data, boolean status) {
        view.marketTrade(data, status);
    }

    @Override
    public void getTradeList(List<TradeBean> tradeBeans) {
        view.getTradeList(tradeBeans);
    }

    @Override
    public void acceptTrade() {
        view.acceptTrade();
    }

    @Override
    public void refreshTodayTradingVolume(String volume) {
        view.refreshTodayTradingVolume(volume);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void publishTrade(HttpParams params) {
        model.publishTrade(params);
    }

    @Override
    public void marketTrade(int price) {
        model.marketTrade(price);
    }

    @Override
    public void getTradeList(HttpParams params) {
        model.getTradeList(params);
    }

    @Override
    public void acceptTrade(HttpParams params) {
        model.acceptTrade(params);
    }

    @Override
    public void getTodayTradingVolume() {
        model.getTodayTradingVolume();
    }


}
