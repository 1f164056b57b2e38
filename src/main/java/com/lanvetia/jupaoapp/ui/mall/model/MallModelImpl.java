/*
 * Wraps the mall's goods, cart and checkout endpoints: each method builds one OkGo request, tags
 * it with this instance and hands the data unwrapped from LjbResponse to the IListener passed to
 * the constructor. The read-only lookups are GETs: categories, the goods list, goods detail, the
 * cart list and the cart count. When the network fails, they fall back to a never-expiring cached
 * copy, which reaches the same listener method as live data. Cart changes and checkout steps are
 * POSTs with no cache mode set. Every failure reaches the single onErrorData method, so that call
 * alone does not show which request failed.
 */
package com.lanvetia.jupaoapp.ui.mall.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.entity.GoodsCategoryBean;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.view.MallView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class MallModelImpl implements MallView.Model {
    /**
     * Shared by all callbacks in this class; each one calls it without a null check, so it must be
     * non-null.
     */
    private IListener iListener;

    public MallModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels every pending request this instance started, since each builder below uses
        // tag(this). Requests started by other model instances carry a different tag object and
        // are not affected.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void getGoodsCategory() {
        // No parameters are sent, so the whole category list comes back in one response. With
        // REQUEST_FAILED_READ_CACHE and cacheTime(-1), a failed request falls back to the last
        // stored copy, which never expires.
        OkGo.<LjbResponse<List<GoodsCategoryBean>>>get("https://api.mall-service.example/api/Goods/getGoodsCategory")
                .tag(this)
                .cacheTime(-1)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<GoodsCategoryBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<GoodsCategoryBean>>> response) {
                        iListener.getGoodsCategory(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<GoodsCategoryBean>>> response) {
                        super.onError(response);
                        // super.onError runs JsonCallback's own handling first; then the exception
                        // message is passed through StringUtils.isContainChinese, and the String
                        // it returns goes to the listener. Every other request in this class
                        // reports errors the same way.
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<GoodsCategoryBean>>> response) {
                        super.onCacheSuccess(response);
                        // Called with the stored copy when the live request fails, through the
                        // same listener method as onSuccess.
                        iListener.getGoodsCategory(response.body().getData());
                    }
                });
    }

    @Override
    public void getGoodsList(HttpParams params) {
        // The caller supplies every query parameter in params; this method adds none of its own
        // and does not check them.
        OkGo.<LjbResponse<List<Goods>>>get("https://api.mall-service.example/api/Goods/getGoodsList")
                .tag(this)
                .params(params)
                .cacheTime(-1)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<Goods>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<Goods>>> response) {
                        iListener.getGoodsList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<Goods>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<Goods>>> response) {
                        super.onCacheSuccess(response);
                        iListener.getGoodsList(response.body().getData());
                    }
                });
    }

    @Override
    public void getGoodsInfo(HttpParams params) {
        // As with getGoodsList, the caller's params alone decide which goods are fetched. The
        // detail is cached, so a later failed request can still return the last stored copy.
        OkGo.<LjbResponse<GoodsDetailsBean>>get("https://api.mall-service.example/api/Goods/getGoodsInfo")
                .tag(this)
                .params(params)
                .cacheTime(-1)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<GoodsDetailsBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<GoodsDetailsBean>> response) {
                        iListener.getGoodsInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<GoodsDetailsBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<GoodsDetailsBean>> response) {
                        super.onCacheSuccess(response);
                        iListener.getGoodsInfo(response.body().getData());
                    }
                });
    }

    @Override
    public void addCart(HttpParams params) {
        // Unlike the reads, this POST sets no cache mode, so a failed add is reported only through
        // onErrorData. The response data is not read, and the listener gets a bare onAddCart().
        OkGo.<LjbResponse<Object>>post("https://api.mall-service.example/api/Cart/add")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.onAddCart();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void addCart(final HttpParams params, final int position, final int num) {
        // This sends the same request as addCart(params). It also captures the caller's params,
        // row position and num and hands them back on success, so the listener updates that
        // row only after the server has accepted the change.
        OkGo.<LjbResponse<Object>>post("https://api.mall-service.example/api/Cart/add")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.onAddCart(params, position, num);
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void getCartList() {
        // Cart contents are read with a GET and cached like the goods requests. After a failed
        // refresh, the listener may therefore receive an older cart than the server holds.
        OkGo.<LjbResponse<List<Cart>>>get("https://api.mall-service.example/api/Cart/getCartList")
                .tag(this)
                .cacheTime(-1)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<Cart>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<Cart>>> response) {
                        iListener.getCartList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<Cart>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<Cart>>> response) {
                        super.onCacheSuccess(response);
                        iListener.getCartList(response.body().getData());
                    }
                });
    }

    @Override
    public void getCartSum() {
        // Fetches only the summary CartCountBean and reports it through onGetCartSum. Like the
        // other reads, it falls back to the cached copy when the request fails.
        OkGo.<LjbResponse<CartCountBean>>get("https://api.mall-service.example/api/Cart/getCartSum")
                .tag(this)
                .cacheTime(-1)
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

    @Override
    public void removeCart(HttpParams params, final int position) {
        // position is captured and returned only on success, so the row should be dropped in
        // onRemoveCart rather than before the request. If the list changes in between, that index
        // may point at a different row.
        OkGo.<LjbResponse<Object>>post("https://api.mall-service.example/api/Cart/remove")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.onRemoveCart(position);
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void calculate(HttpParams params) {
        // Posts the caller's params and passes on the CalculateBean the server returns; nothing is
        // computed locally.
        OkGo.<LjbResponse<CalculateBean>>post("https://api.mall-service.example/api/Cart/calculate")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<CalculateBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<CalculateBean>> response) {
                        iListener.calculate(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<CalculateBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void addOrder(HttpParams params) {
        // Places the order and passes the resulting PayBean to addOrder. Because no cache mode is
        // set, a network failure produces only onErrorData and never stale payment data.
        OkGo.<LjbResponse<PayBean>>post("https://api.mall-service.example/api/Cart/addOrder")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<PayBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<PayBean>> response) {
                        iListener.addOrder(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<PayBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void buyNow(HttpParams params) {
        // Returns the same CalculateBean type as calculate, but through the separate buyNow
        // listener method, so the caller can tell the two results apart.
        OkGo.<LjbResponse<CalculateBean>>post("https://api.mall-service.example/api/Cart/buyNow")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<CalculateBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<CalculateBean>> response) {
                        iListener.buyNow(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<CalculateBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * Each success method receives the data unwrapped from LjbResponse for one request, while
     * onErrorData is shared by every request in the class.
     */
    public interface IListener {
        void onErrorData(String msg);

        void getGoodsCategory(List<GoodsCategoryBean> data);

        void getGoodsList(List<Goods> data);

        void getGoodsInfo(GoodsDetailsBean data);

        /**
         * Receives exactly the params, position and num passed to the matching
         * three-argument addCart call.
         */
        void onAddCart(HttpParams params, int position, int num);

        /**
         * Called by the one-argument addCart, which carries no row details back.
         */
        void onAddCart();

        void getCartList(List<Cart> data);

        void onGetCartSum(CartCountBean data);

        /**
         * Receives the position that was given to removeCart, once the server has accepted the
         * removal.
         */
        void onRemoveCart(int position);

        void calculate(CalculateBean data);

        void addOrder(PayBean data);

        void buyNow(CalculateBean data);
    }
}
