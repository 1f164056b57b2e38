/*
 * Handles order-level calls: listing orders, loading one order and its express data, and acting on
 * an order through cancel, payment, remind, confirm and remove. Each method issues one OkGo
 * request tagged with this instance, unwraps the LjbResponse data and reports it to the IListener
 * from the constructor. The three lookups fall back to a never-expiring cached copy when the
 * network fails. The action calls set no cache mode and report only success or failure. All
 * failures share onErrorData.
 */
package com.lanvetia.jupaoapp.ui.mall.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.ExpressBean;
import com.lanvetia.jupaoapp.entity.OrderInfoBean;
import com.lanvetia.jupaoapp.entity.OrderListBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.view.OrderView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class OrderModelImpl implements OrderView.Model {
    /**
     * Used by every callback without a null check, so it must be non-null.
     */
    private IListener iListener;

    public OrderModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels all of this instance's outstanding requests at once, because every builder in
        // the class tags with this.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void getOrderList(HttpParams params) {
        // All filters come from the caller's params. The list is cached, so a failed reload
        // returns the last stored copy through the same getOrderList method.
        OkGo.<LjbResponse<List<OrderListBean>>>get("https://api.mall-service.example/api/Order/getList")
                .tag(this)
                .cacheTime(-1)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<OrderListBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<OrderListBean>>> response) {
                        iListener.getOrderList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<OrderListBean>>> response) {
                        super.onError(response);
                        // super.onError runs JsonCallback's own handling before the String from
                        // StringUtils.isContainChinese reaches onErrorData; every request here
                        // reports failures this way.
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<OrderListBean>>> response) {
                        super.onCacheSuccess(response);
                        // Cached data arrives exactly like a live response, so the listener cannot
                        // tell them apart.
                        iListener.getOrderList(response.body().getData());
                    }
                });
    }

    @Override
    public void getOrderInfo(HttpParams params) {
        // Cached like the list, so after a network failure the listener may receive an order state
        // older than the server's.
        OkGo.<LjbResponse<OrderInfoBean>>get("https://api.mall-service.example/api/Order/getInfo")
                .tag(this)
                .cacheTime(-1)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<OrderInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<OrderInfoBean>> response) {
                        iListener.getOrderInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<OrderInfoBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<OrderInfoBean>> response) {
                        super.onCacheSuccess(response);
                        iListener.getOrderInfo(response.body().getData());
                    }
                });
    }

    @Override
    public void cancel(HttpParams params) {
        // Sent as a GET, with the order chosen by params and no cache mode. The response body is
        // not read, so success means only that the request completed without an error callback.
        OkGo.<LjbResponse<Object>>get("https://api.mall-service.example/api/Order/cancel")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.cancel();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void payment(HttpParams params) {
        // The only POST in this class; the PayBean it returns is passed through to payment.
        OkGo.<LjbResponse<PayBean>>post("https://api.mall-service.example/api/Order/payment")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<PayBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<PayBean>> response) {
                        iListener.payment(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<PayBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void remind(HttpParams params) {
        // Like cancel, a GET whose body is ignored, so the listener's remind() receives no data.
        OkGo.<LjbResponse<Object>>get("https://api.mall-service.example/api/Order/remind")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.remind();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void confirm(HttpParams params) {
        // Follows the same pattern as cancel and remind: there is no cache, and confirm() fires
        // with no data once the request succeeds.
        OkGo.<LjbResponse<Object>>get("https://api.mall-service.example/api/Order/confirm")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.confirm();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void getExpress(HttpParams params) {
        // Cached in the same way as the other lookups, so express data can come from the stored
        // copy when the request fails.
        OkGo.<LjbResponse<ExpressBean>>get("https://api.mall-service.example/api/Order/getExpress")
                .tag(this)
                .cacheTime(-1)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<ExpressBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<ExpressBean>> response) {
                        iListener.getExpress(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<ExpressBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<ExpressBean>> response) {
                        super.onCacheSuccess(response);
                        iListener.getExpress(response.body().getData());
                    }
                });
    }

    @Override
    public void remove(HttpParams params) {
        // Ignores the response body and signals remove() on success, leaving any list update to
        // the listener.
        OkGo.<LjbResponse<Object>>get("https://api.mall-service.example/api/Order/remove")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.remove();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * Four success methods carry data and four carry none, because their requests ignore the
     * response body; onErrorData is shared by all eight requests.
     */
    public interface IListener {
        void onErrorData(String msg);

        void getOrderList(List<OrderListBean> data);

        void getOrderInfo(OrderInfoBean data);

        void cancel();

        void payment(PayBean data);

        void remind();

        void confirm();

        void getExpress(ExpressBean data);

        void remove();
    }
}
