/*
 * Requests the FAQ list and paged video list, and posts a study action, reporting each outcome to
 * the listener it was built with. Every request carries this instance as its tag, so cancelTag
 * stops all pending ones. The two list requests fall back to a cached copy that never expires when
 * the network fails, and they deliver that copy through the same listener methods as fresh data.
 * Failures without a usable cache reach onErrorData as the text StringUtils.isContainChinese
 * produces from the exception message.
 */
package com.lanvetia.jupaoapp.ui.we.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.FaqListBean;
import com.lanvetia.jupaoapp.entity.VideoListBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.we.view.NewFingerGuideView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class NewFingerGuideImpl implements NewFingerGuideView.Model {

    private IListener iListener;

    public interface IListener {

        void getListFaq(List<FaqListBean> faqBeans);

        void getListVideo(List<VideoListBean> videoListBeanList);

        void onStudyExp();

        void onErrorData(String msg);

    }

    public NewFingerGuideImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void getListFaq(HttpParams httpParams) {
        // The caller's params become part of the request, so the fallback copy is the one stored
        // under those same params.
        OkGo.<LjbResponse<List<FaqListBean>>>get("https://api.example/api/Faq/getList")
                .tag(this)
                .cacheTime(-1)
                .params(httpParams)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<FaqListBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<FaqListBean>>> response) {
                        iListener.getListFaq(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<FaqListBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<FaqListBean>>> response) {
                        super.onCacheSuccess(response);
                        // Cached FAQ data reaches the listener through getListFaq, just like fresh
                        // data.
                        iListener.getListFaq(response.body().getData());
                    }
                });
    }

    @Override
    public void getListVideo(HttpParams httpParams) {
        // OkGo builds its default cache key from the URL and query, so each page and num pair
        // falls back to its own stored copy.
        OkGo.<LjbResponse<List<VideoListBean>>>get("https://api.example/api/Video/getList")
                .tag(this)
                .cacheTime(-1)
                .params(httpParams)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<VideoListBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<VideoListBean>>> response) {
                        iListener.getListVideo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<VideoListBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<VideoListBean>>> response) {
                        super.onCacheSuccess(response);
                        // Cached pages come through the same getListVideo callback, so the
                        // fragment replaces or appends them exactly as it does live pages.
                        iListener.getListVideo(response.body().getData());
                    }
                });
    }

    @Override
    public void studyExp() {
        // A POST with no parameters. The response body is ignored, and only the fact of success
        // reaches onStudyExp.
        OkGo.<LjbResponse<Object>>post("https://api.example/api/Exp/study")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<Object>>() {

                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.onStudyExp();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

}
