/*
 * Sends the mall's shipping-address requests (add, list, edit, set default and delete) through
 * OkGo and reports each outcome to the IListener given at construction. Every request is tagged
 * with this instance, so one cancelTag call drops all of them. Each write request posts the
 * caller's HttpParams unchanged and reports only success, without reading the response body, while
 * the list request passes its data on. Every failure goes to the same onErrorData callback, so the
 * listener can't tell which request failed.
 */
package com.lanvetia.jupaoapp.ui.mall.address.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lanvetia.jupaoapp.entity.AddressListBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.address.view.AddressView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class AddressModelImpl implements AddressView.Model {


    /**
     * Receives every result; the presenter passes itself here, so all callbacks run through it.
     */
    private IListener iListener;

    public AddressModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels every pending request tagged with this instance, which covers each request built
        // below.
        OkGo.getInstance().cancelTag(this);
    }


    /**
     * Callbacks from this model, one per request plus a shared error path; they mirror
     * AddressView.View so the presenter can forward them one to one.
     */
    public interface IListener {
        void onAddAddress();
        void onEditAddress();

        void onSetDefault();
        void onDelAddress();

        void getAddressList(List<AddressListBean> list);

        void onErrorData(String msg);
    }

    /**
     * 添加收货地址
     */
    @Override
    public void addAddress(HttpParams params) {
        PostRequest<LjbResponse<Object>> request = OkGo.<LjbResponse<Object>>post("https://api.mall.example/api/Address/addAddress")
                .tag(this)
                .params(params);

        request.execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {

                // Success is reported without reading the response body, so the listener gets no
                // server data back.
                iListener.onAddAddress();

            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);

                // The exception message goes through StringUtils.isContainChinese, and the string
                // it returns is what the listener receives.
                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));

            }
        });

    }

    /**
     * 获取收货地址列表
     */
    @Override
    public void getAddressList() {
        // The network is tried first; cacheTime -1 keeps the stored copy without expiry, and
        // REQUEST_FAILED_READ_CACHE reads that copy only when the request fails and delivers it
        // through onCacheSuccess.
        GetRequest<LjbResponse<List<AddressListBean>>> request = OkGo.<LjbResponse<List<AddressListBean>>>get("https://api.mall.example/api/Address/getAddressList")
                .tag(this)
                .cacheTime(-1)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);

        request.execute(new JsonCallback<LjbResponse<List<AddressListBean>>>() {
            @Override
            public void onSuccess(Response<LjbResponse<List<AddressListBean>>> response) {


                iListener.getAddressList(response.body().getData());


            }

            @Override
            public void onError(Response<LjbResponse<List<AddressListBean>>> response) {
                super.onError(response);

                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));

            }

            @Override
            public void onCacheSuccess(Response<LjbResponse<List<AddressListBean>>> response) {
                super.onCacheSuccess(response);
                // Cached data goes to the same listener method as fresh data, so the listener
                // can't tell the two apart.
                iListener.getAddressList(response.body().getData());
            }
        });

    }

    /**
     * 编辑收货地址
     */
    @Override
    public void editAddress(HttpParams params) {

        PostRequest<LjbResponse<Object>> request = OkGo.<LjbResponse<Object>>post("https://api.mall.example/api/Address/editAddress")
                .tag(this)
                .params(params);

        request.execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {

                // As with add, only the fact of success is passed on.
                iListener.onEditAddress();

            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);

                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));

            }
        });

    }

    /**
     * 设置默认地址
     */
    @Override
    public void setDefault(HttpParams params) {

        PostRequest<LjbResponse<Object>> request = OkGo.<LjbResponse<Object>>post("https://api.mall.example/api/Address/setDefault")
                .tag(this)
                .params(params);

        request.execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {

                // The new default isn't returned, so the caller must reload the list to see it.
                iListener.onSetDefault();

            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);

                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));

            }
        });
    }

    /**
     * Posts the caller's params to the delete endpoint and, like the other writes, reports only
     * success or the error message.
     */
    @Override
    public void delAddress(HttpParams params) {

        PostRequest<LjbResponse<Object>> request = OkGo.<LjbResponse<Object>>post("https://api.mall.example/api/Address/delAddress")
                .tag(this)
                .params(params);

        request.execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {

                iListener.onDelAddress();

            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);

                iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));

            }
        });
    }
}
