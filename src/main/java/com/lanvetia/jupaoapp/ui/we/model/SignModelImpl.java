/*
 * Fetches sign-in and experience data from the backend through OkGo and reports every outcome to
 * one IListener given at construction. Each public method starts one asynchronous GET request
 * tagged with this instance. Its callback unpacks the data from the LjbResponse body and calls the
 * matching listener method, or calls onErrorData with the exception message passed through
 * StringUtils.isContainChinese. The three reads (indexExp, getExpLog, getActiveLog) fall back to a
 * stored copy when the network request fails. signExp and finishStimulateAds are never cached and
 * only signal success. cancelTag drops all of this instance's pending requests at once.
 */
package com.lanvetia.jupaoapp.ui.we.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.ActiveLogBean;
import com.lanvetia.jupaoapp.entity.ExpLogBean;
import com.lanvetia.jupaoapp.entity.IndexExpBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.we.view.SignView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class SignModelImpl implements SignView.Model {

    /**
     * Every callback below calls this directly, so it has to be non-null before any request
     * completes.
     */
    private IListener iListener;

    public SignModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Each request in this class is tagged with this instance, so this one call cancels
        // whichever of them are still pending, across all five endpoints.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void indexExp() {
        // Network first: REQUEST_FAILED_READ_CACHE tries the server and reads the stored copy only
        // when that fails. A cacheTime of -1 makes that copy never expire, so data from any
        // earlier success can be shown after an outage.
        OkGo.<LjbResponse<IndexExpBean>>get("https://api.backend.example/api/Exp/index").tag(this)
                .cacheTime(-1L)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<IndexExpBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<IndexExpBean>> response) {
                        iListener.indexExp(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<IndexExpBean>> response) {
                        super.onError(response);
                        // The base callback's own error handling runs first. The exception's
                        // message then goes through StringUtils.isContainChinese, and the string
                        // that returns is what the listener receives.
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<IndexExpBean>> response) {
                        // Reached when the live request failed and the cached response was read
                        // instead. The listener gets it through the same indexExp method as fresh
                        // data, so it cannot tell the two apart.
                        super.onCacheSuccess(response);
                        iListener.indexExp(response.body().getData());
                    }
                });
    }

    @Override
    public void signExp() {
        // No cache mode is set, so a failed sign-in goes straight to onError. The body's data is
        // ignored and success is only signalled.
        OkGo.<LjbResponse<Object>>get("https://api.backend.example/api/Exp/sign").tag(this)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.onSignExp();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void getExpLog(HttpParams params) {
        // Uses the same network-then-cache policy as indexExp, with the caller's params appended
        // as query parameters of the GET.
        OkGo.<LjbResponse<List<ExpLogBean>>>get("https://api.backend.example/api/User/getExpLog").tag(this)
                .cacheTime(-1L)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<ExpLogBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<ExpLogBean>>> response) {
                        iListener.getExpLog(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<ExpLogBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<ExpLogBean>>> response) {
                        super.onCacheSuccess(response);
                        iListener.getExpLog(response.body().getData());
                    }
                });
    }

    @Override
    public void finishStimulateAds() {
        // Like signExp, this request is uncached and carries no data back; success only triggers
        // onFinishStimulateAds.
        OkGo.<LjbResponse<Object>>get("https://api.backend.example/api/Exp/stimulate").tag(this)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.onFinishStimulateAds();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void getActiveLog(HttpParams params) {
        // A cached read like getExpLog: a stored list is delivered through getActiveLog when the
        // network fails.
        OkGo.<LjbResponse<List<ActiveLogBean>>>get("https://api.backend.example/api/User/getActiveLog").tag(this)
                .cacheTime(-1L)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<ActiveLogBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<ActiveLogBean>>> response) {
                        iListener.getActiveLog(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<ActiveLogBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<ActiveLogBean>>> response) {
                        super.onCacheSuccess(response);
                        iListener.getActiveLog(response.body().getData());
                    }
                });
    }

    /**
     * These are the callbacks the requests above deliver to: one result method per request plus a
     * shared onErrorData. The receiver therefore has to tell errors from different requests apart
     * itself.
     */
    public interface IListener {

        void onErrorData(String msg);

        void indexExp(IndexExpBean indexExpBean);

        void onSignExp();

        void getExpLog(List<ExpLogBean> data);

        void onFinishStimulateAds();

        void getActiveLog(List<ActiveLogBean> data);
    }
}
