/*
 * Fetches ad lists and single content pages over HTTP with OkGo and reports each result to the
 * IListener given at construction. Every request is tagged with this instance, so cancelTag can
 * drop all of them at once. Both requests try the network first and fall back to a stored copy
 * when the request fails. Fresh and cached results reach the same listener method, while every
 * failure goes to onErrorData.
 */
package com.lanvetia.jupaoapp.ui.mall.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.SinglePageBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.view.AdView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class AdModelImpl implements AdView.Model {
    /**
     * Receives every result and error; each callback dereferences it without a null check, so the
     * constructor must be given a non-null listener.
     */
    private IListener iListener;

    public AdModelImpl(final IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels every request from this instance still in flight, because both request builders
        // below use tag(this).
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void getAdList(final String cat_id) {
        // cat_id is sent as a query parameter and also captured by the callback, so the listener
        // learns which category a returned list belongs to even when several categories load at
        // once. cacheTime(-1) keeps the stored copy without expiry, and REQUEST_FAILED_READ_CACHE
        // reads that copy only when the network request fails.
        OkGo.<LjbResponse<List<AdBean>>>get("https://api.mall-service.example/api/Ads/getAdList")
                .tag(this)
                .cacheTime(-1)
                .params("cat_id", cat_id)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<AdBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<AdBean>>> response) {
                        iListener.getAdList(response.body().getData(), cat_id);
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<AdBean>>> response) {
                        super.onError(response);
                        // super.onError runs JsonCallback's own handling first; then the exception
                        // message is passed through StringUtils.isContainChinese, and the String
                        // it returns is what the listener receives.
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<AdBean>>> response) {
                        super.onCacheSuccess(response);
                        // Cached data takes the same path as a fresh response, so the listener
                        // cannot tell which one it got.
                        iListener.getAdList(response.body().getData(), cat_id);
                    }
                });
    }

    @Override
    public void getSinglePage(String doc_id) {

        OkGo.<LjbResponse<SinglePageBean>>get("https://api.mall-service.example/api/Page/single")
                .tag(this)
                .cacheTime(-1)
                .params("doc_id", doc_id)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<SinglePageBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<SinglePageBean>> response) {
                        iListener.getSinglePage(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<SinglePageBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<SinglePageBean>> response) {
                        super.onCacheSuccess(response);
                        iListener.getSinglePage(response.body().getData());
                    }
                });
    }

    public interface IListener {
        void getAdList(List<AdBean> data, String cat_id);

        void getSinglePage(SinglePageBean single);

        void onErrorData(String msg);

    }
}
