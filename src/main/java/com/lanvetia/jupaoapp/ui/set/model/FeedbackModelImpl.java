/*
 * Sends the three feedback requests (add, list, detail) as POSTs and reports each outcome through
 * the IListener given to the constructor. Every request is tagged with this instance, so cancelTag
 * aborts all of its pending calls at once. A success passes on the data field of the decoded
 * LjbResponse. A failure passes the exception message, run through StringUtils.isContainChinese,
 * to onErrorData.
 */
package com.lanvetia.jupaoapp.ui.set.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.FeedBackBean;
import com.lanvetia.jupaoapp.entity.FeedBackDetail;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.set.view.FeedbackView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class FeedbackModelImpl implements FeedbackView.Model {
    /**
     * Gets every callback; none of the callbacks checks it for null.
     */
    private IListener iListener;
    private final static String ADD_FEEDBACK = "https://api.app.example/api/Feedback/addFeedBack";
    private final static String GET_FEEDBACK_LIST = "https://api.app.example/api/Feedback/getList";
    private final static String getFeedBackDetail = "https://api.app.example/api/Feedback/detail";
    public FeedbackModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels only requests tagged with this object; requests made by other model instances
        // keep running.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void addFeedBack(HttpParams params) {
        OkGo.<LjbResponse<Object>>post(ADD_FEEDBACK)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        // The response body is not read; only the fact of success is passed on.
                        iListener.addFeedBack();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        // JsonCallback runs its own error handling before the listener is told.
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void getFeedBackList(HttpParams params) {
        OkGo.<LjbResponse<List<FeedBackBean>>>post(GET_FEEDBACK_LIST)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<List<FeedBackBean>>>(){
                    @Override
                    public void onSuccess(Response<LjbResponse<List<FeedBackBean>>> response) {
                        // The data field is passed on unchecked, so a null value reaches the
                        // listener as null; FeedBackFragment then keeps its old entries.
                        iListener.getFeedBackList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<FeedBackBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void getFeedBackDetail(HttpParams params) {
        OkGo.<LjbResponse<FeedBackDetail>>post(getFeedBackDetail)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<FeedBackDetail>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<FeedBackDetail>> response) {
                        // The detail payload is forwarded as decoded, with no null check.
                        iListener.getFeedBackDetail(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<FeedBackDetail>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }


    /**
     * Callback contract for users of this model. onErrorData is the single failure path shared by
     * all three requests, so it does not say which call failed.
     */
    public interface IListener{
        void onErrorData(String msg);
        void addFeedBack();
        void getFeedBackList(List<FeedBackBean> list);
        void getFeedBackDetail(FeedBackDetail detail);
    }
}
