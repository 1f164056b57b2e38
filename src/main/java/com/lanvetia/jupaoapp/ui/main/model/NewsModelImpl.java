/*
 * Loads the news screen's article list, article detail and message list with GET requests through
 * OkGo, and passes each result to the IListener. All three follow one pattern. Each is tagged with
 * this instance, so cancelTag cancels them together. Each keeps a cache entry that never expires,
 * and uses REQUEST_FAILED_READ_CACHE so a failed request falls back to the stored response. Cached
 * and fresh data reach the same listener method, and request errors go to onErrorData.
 */
package com.lanvetia.jupaoapp.ui.main.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.ArticleBean;
import com.lanvetia.jupaoapp.entity.ArticleDetailsBean;
import com.lanvetia.jupaoapp.entity.OtherNewsBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.main.view.NewsView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class NewsModelImpl implements NewsView.Model {
    private IListener iListener;

    public NewsModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels all three requests, which each set tag(this).
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void getArticleList(HttpParams httpParams) {
        // For a GET, the caller's httpParams are appended to the URL as query parameters.
        OkGo.<LjbResponse<List<ArticleBean>>>get("https://api.stepapp.example/api/Article/getArticleList")
                .tag(this)
                .params(httpParams)
                .cacheTime(-1L)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<ArticleBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<ArticleBean>>> response) {
                        iListener.getArticleList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<ArticleBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<ArticleBean>>> response) {
                        super.onCacheSuccess(response);
                        // A cache hit delivers the last stored list through the same callback as a
                        // fresh load, so the listener sees no difference.
                        iListener.getArticleList(response.body().getData());
                    }
                });
    }

    @Override
    public void getArticleDetail(HttpParams httpParams) {
        OkGo.<LjbResponse<ArticleDetailsBean>>get("https://api.stepapp.example/api/Article/getArticleDetail")
                .tag(this)
                .params(httpParams)
                .cacheTime(-1L)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<ArticleDetailsBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<ArticleDetailsBean>> response) {
                        iListener.getArticleDetail(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<ArticleDetailsBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<ArticleDetailsBean>> response) {
                        super.onCacheSuccess(response);
                        // The cached detail goes to the same getArticleDetail callback as a fresh
                        // one.
                        iListener.getArticleDetail(response.body().getData());
                    }
                });
    }

    @Override
    public void getMsgList(HttpParams httpParams) {
        OkGo.<LjbResponse<List<OtherNewsBean>>>get("https://api.stepapp.example/api/Message/getMsgList")
                .tag(this)
                .params(httpParams)
                .cacheTime(-1L)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<OtherNewsBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<OtherNewsBean>>> response) {
                        iListener.getMsgList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<OtherNewsBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<OtherNewsBean>>> response) {
                        super.onCacheSuccess(response);
                        // Cached messages reach getMsgList exactly like a fresh response.
                        iListener.getMsgList(response.body().getData());
                    }
                });
    }

    /**
     * One callback per request plus onErrorData, which receives the error text from any of the
     * three.
     */
    public interface IListener {
        void onErrorData(String msg);

        void getArticleList(List<ArticleBean> data);

        void getArticleDetail(ArticleDetailsBean bean);

        void getMsgList(List<OtherNewsBean> data);
    }
}
