/*
 * Fetches the mall's goods categories and cart total over HTTP with OkGo and reports each outcome
 * to the IListener given at construction. Both requests follow one pattern. Each is tagged with
 * this object so cancelTag can abort both together. Each is cached with no expiry and read from
 * that cache when the network request fails. Fresh and cached bodies reach the same listener
 * method, and failures of either request go to onErrorData.
 */
package com.lanvetia.jupaoapp.ui.mall.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.GoodsCategory;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.view.ShopView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class ShopModelImpl implements ShopView.Model {
    /**
     * Sole receiver of results for both requests; it is set once in the constructor and never
     * replaced.
     */
    private IListener iListener;

    public ShopModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void getGoodsCategory() {
        // The tag lets cancelTag drop this call. A cacheTime of -1 keeps the stored entry without
        // expiry. REQUEST_FAILED_READ_CACHE tries the network first and falls back to that entry
        // only when the request fails.
        OkGo.<LjbResponse<List<GoodsCategory>>>get("https://api.mall.example/api/Goods/getGoodsCategory")
                .tag(this)
                .cacheTime(-1L)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<GoodsCategory>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<GoodsCategory>>> response) {
                        // Only the data part of the LjbResponse wrapper reaches the listener;
                        // nothing else in the body is inspected here.
                        iListener.getGoodsCategory(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<GoodsCategory>>> response) {
                        super.onError(response);
                        // The exception's message goes through StringUtils.isContainChinese, and
                        // its String result becomes the text handed to the listener.
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<GoodsCategory>>> response) {
                        super.onCacheSuccess(response);
                        // A cached list is passed to the same method as a fresh one, so the
                        // listener cannot tell them apart.
                        iListener.getGoodsCategory(response.body().getData());
                    }
                });
    }

    @Override
    public void getCartSum() {
        // Same tagging and cache policy as the category request, so a failed cart request can
        // still deliver the last stored count through onCacheSuccess.
        OkGo.<LjbResponse<CartCountBean>>get("https://api.mall.example/api/Cart/getCartSum")
                .tag(this)
                .cacheTime(-1L)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<CartCountBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<CartCountBean>> response) {
                        iListener.onGetCartSum(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<CartCountBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<CartCountBean>> response) {
                        super.onCacheSuccess(response);
                        iListener.onGetCartSum(response.body().getData());
                    }
                });
    }

    /**
     * Callback contract for the caller: one method per successful request, plus one error method
     * shared by both requests.
     */
    public interface IListener {
        void getGoodsCategory(List<GoodsCategory> data);

        void onErrorData(String msg);

        void onGetCartSum(CartCountBean data);
    }

    @Override
    public void cancelTag() {
        // Cancels every in-flight request started with this instance as its tag, which covers both
        // fetch methods.
        OkGo.getInstance().cancelTag(this);
    }
}
