/*
 * Fetches the about-page content and passes it to the listener given at construction. The request
 * is tagged with this instance, so cancelTag cancels it if it is still pending. When the network
 * call fails, a previously stored copy that never expires is served instead through the same
 * aboutPage callback. Without such a copy, the error text from StringUtils.isContainChinese goes
 * to onErrorData.
 */
package com.lanvetia.jupaoapp.ui.we.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.AboutPageBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.we.view.OtherView;
import com.lanvetia.jupaoapp.utils.StringUtils;

public class OtherModelImpl implements OtherView.Model {

    private IListener iListener;

    public interface IListener {

        void aboutPage(AboutPageBean aboutPageBean);

        void onErrorData(String msg);
    }

    public OtherModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void aboutPage() {
        // REQUEST_FAILED_READ_CACHE reads the stored copy only after the network request fails,
        // and cacheTime(-1) keeps that copy from expiring.
        OkGo.<LjbResponse<AboutPageBean>>get("https://api.example/api/Page/about")
                .tag(this)
                .cacheTime(-1)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<AboutPageBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<AboutPageBean>> response) {
                        iListener.aboutPage(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<AboutPageBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<AboutPageBean>> response) {
                        super.onCacheSuccess(response);
                        // Cached content is reported through aboutPage, the same callback as a
                        // fresh response.
                        iListener.aboutPage(response.body().getData());
                    }
                });
    }
}
