/*
 * Sends the complaint requests (list, detail, publish and cancel) as asynchronous OkGo POSTs and
 * reports each outcome to the single IListener given at construction. Every request is tagged with
 * this model instance, so one cancelTag call stops all of this model's pending calls. On success,
 * the list and detail calls pass the data unwrapped from LjbResponse to the listener, while
 * publish and cancel only signal that they finished. On failure, all four send a message through
 * the shared onErrorData callback.
 */
package com.lanvetia.jupaoapp.ui.order.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.ComplainBean;
import com.lanvetia.jupaoapp.entity.ComplainDetailBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.order.view.AppealView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class AppealModelImpl implements AppealView.Model {

    /**
     * Receives every success and error callback. It is set once in the constructor and never
     * replaced, so a null listener would fail only when the first response arrives.
     */
    private IListener iListener;

    public AppealModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels only the requests tagged with this instance and leaves other models' requests
        // running. Calling it before the listener's owner is torn down keeps late responses from
        // reaching it.
        OkGo.getInstance().cancelTag(this);
    }


    @Override
    public void getListComplain(HttpParams params) {
        // tag(this) ties the request to cancelTag, and params are sent unchanged as the request
        // parameters.
        OkGo.<LjbResponse<List<ComplainBean>>>post("https://api.app.example/api/Complain/getList").tag(this)
                .params(params).execute(new JsonCallback<LjbResponse<List<ComplainBean>>>() {
            @Override
            public void onSuccess(Response<LjbResponse<List<ComplainBean>>> response) {
                // Whatever getData returns is passed straight through, with no null or empty-list
                // check here.
                iListener.getListComplain(response.body().getData());
            }

            @Override
            public void onError(Response<LjbResponse<List<ComplainBean>>> response) {
                // The base JsonCallback error handling runs first. The exception message then goes
                // through StringUtils.isContainChinese, and its String result is what onErrorData
                // receives.
                super.onError(response);
                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
            }
        });
    }

    @Override
    public void getDetailComplain(HttpParams params) {
        OkGo.<LjbResponse<ComplainDetailBean>>post("https://api.app.example/api/Complain/getDetail").tag(this)
                .params(params).execute(new JsonCallback<LjbResponse<ComplainDetailBean>>() {
            @Override
            public void onSuccess(Response<LjbResponse<ComplainDetailBean>> response) {
                iListener.getDetailComplain(response.body().getData());
            }

            @Override
            public void onError(Response<LjbResponse<ComplainDetailBean>> response) {
                super.onError(response);
                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
            }
        });
    }

    @Override
    public void publishComplain(HttpParams params) {
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Complain/publish").tag(this)
                .params(params).execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {
                // The response body is never read, so reaching onSuccess alone counts as a
                // published complaint.
                iListener.publishComplain();
            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);
                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
            }
        });
    }

    @Override
    public void cancelComplain(HttpParams params) {
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Complain/cancel").tag(this)
                .params(params).execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {
                iListener.cancelComplain();
            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);
                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
            }
        });
    }


    /**
     * Callbacks from the model back to its owner: one per request kind plus a shared error
     * callback. AppealPresenter implements it.
     */
    public interface IListener {
        void onErrorData(String err);

        void getListComplain(List<ComplainBean> list);

        void getDetailComplain(ComplainDetailBean detailData);

        void publishComplain();

        void cancelComplain();
    }
}
