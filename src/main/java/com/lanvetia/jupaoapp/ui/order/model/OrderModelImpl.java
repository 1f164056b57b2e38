/*
 * Runs the order trade operations as asynchronous OkGo POSTs, each to its own endpoint, and
 * reports the results to the IListener passed in. The operations are fetching a user's trade list
 * and cancelling, paying, finishing, rejecting or removing a trade. Every request carries this
 * instance as its tag, so one cancelTag call drops all pending ones. Only the list call hands data
 * to the listener, while the five action calls ignore the body and just signal success. All
 * failures go to the same onErrorData callback, so that callback alone does not show which request
 * failed.
 */
package com.lanvetia.jupaoapp.ui.order.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.UserTradeBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.order.view.OrderView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class OrderModelImpl implements OrderView.Model {
    /**
     * The single receiver of all results. It is assigned only in the constructor, so it must be
     * non-null before any request completes.
     */
    private IListener iListener;

    public OrderModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels every request this instance started, whether a list fetch or a trade action, but
        // none started by other model instances.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void getUserTradeList(HttpParams params) {
        // tag(this) links the request to cancelTag, and the caller-built params are forwarded as
        // they are.
        OkGo.<LjbResponse<List<UserTradeBean>>>post("https://api.app.example/api/Trade/getUserTradeList").tag(this)
                .params(params).execute(new JsonCallback<LjbResponse<List<UserTradeBean>>>() {
            @Override
            public void onSuccess(Response<LjbResponse<List<UserTradeBean>>> response) {
                // The list from getData reaches the listener without any null or empty check.
                iListener.getUserTradeList(response.body().getData());

            }

            @Override
            public void onError(Response<LjbResponse<List<UserTradeBean>>> response) {
                // The base JsonCallback error handling runs before the listener is told. The
                // message passes through StringUtils.isContainChinese, and its String result is
                // forwarded.
                super.onError(response);
                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
            }
        });
    }

    @Override
    public void cancelTrade(HttpParams params) {
        // Typed as LjbResponse<Object> because no result data is read from the reply.
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Trade/cancel").tag(this)
                .params(params).execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {
                // Success carries no payload: the listener only learns that the cancel call
                // returned without error.
                iListener.cancelTrade();
            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);
                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
            }
        });
    }

    @Override
    public void paymentTrade(HttpParams params) {
        // Same pattern as the other action calls: the params are sent as given, and only
        // completion or an error is reported back.
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Trade/payment").tag(this)
                .params(params).execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {
                iListener.paymentTrade();
            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);
                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
            }
        });
    }

    @Override
    public void finishTrade(HttpParams params) {
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Trade/finish").tag(this)
                .params(params).execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {
                iListener.finishTrade();
            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);
                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
            }
        });
    }

    @Override
    public void rejectTrade(HttpParams params) {
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Trade/reject").tag(this)
                .params(params).execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {
                iListener.rejectTrade();
            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);
                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
            }
        });
    }

    @Override
    public void removeTrade(HttpParams params) {
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Trade/remove").tag(this)
                .params(params).execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {
                // Like the other actions, the listener method takes no arguments, so any data in
                // the reply is dropped.
                iListener.removeTrade();
            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);
                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
            }
        });
    }


    /**
     * Callbacks the model uses to report back, one per trade request plus a shared error callback.
     * OrderPresenter implements it.
     */
    public interface IListener {
        void onErrorData(String err);

        void getUserTradeList(List<UserTradeBean> list);

        void cancelTrade();

        void paymentTrade();

        void finishTrade();

        void rejectTrade();

        void removeTrade();

    }
}
