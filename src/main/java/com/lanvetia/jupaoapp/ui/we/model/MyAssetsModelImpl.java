/*
 * Fetches the user's asset summary and three kinds of log from the server and hands each result to
 * the listener it was built with. Every request is tagged with this instance, so cancelTag drops
 * whichever of the four are still pending. Each success passes only the data part of the
 * LjbResponse envelope to the matching listener method. Every failure first runs JsonCallback's
 * own error handling and then sends onErrorData the text that StringUtils.isContainChinese derives
 * from the exception message.
 */
package com.lanvetia.jupaoapp.ui.we.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.DiamondLogBean;
import com.lanvetia.jupaoapp.entity.MoneyLogBean;
import com.lanvetia.jupaoapp.entity.PowerLogBean;
import com.lanvetia.jupaoapp.entity.PropertyBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.we.view.MyAssetsView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class MyAssetsModelImpl implements MyAssetsView.Model {

    /**
     * Gets every result and error from the OkGo callbacks below.
     */
    private IListener iListener;

    /**
     * Has one callback per request method plus a single shared onErrorData, so an error callback
     * alone does not say which request failed.
     */
    public interface IListener {

        void property(PropertyBean propertyBean);

        void getMoneyLog(List<MoneyLogBean> moneyLogBeans);

        void getDiamondLog(List<DiamondLogBean> diamondLogBeans);

        void getPowerLog(List<PowerLogBean> powerLogBeans);

        void onErrorData(String msg);

    }

    public MyAssetsModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels only requests tagged with this instance, which covers all four endpoints here.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void property() {
        // Takes no parameters, unlike the three log requests below.
        OkGo.<LjbResponse<PropertyBean>>get("https://api.example/api/User/property")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<PropertyBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<PropertyBean>> response) {
                        // Only the envelope's data reaches the listener, and the other contents of
                        // LjbResponse are dropped here.
                        iListener.property(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<PropertyBean>> response) {
                        // The superclass handling runs before the listener is told.
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void getMoneyLog(HttpParams httpParams) {
        // The caller's HttpParams go onto the GET query unchanged, so any paging keys are up to
        // the caller.
        OkGo.<LjbResponse<List<MoneyLogBean>>>get("https://api.example/api/User/getMoneyLog")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<List<MoneyLogBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<MoneyLogBean>>> response) {
                        iListener.getMoneyLog(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<MoneyLogBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void getDiamondLog(HttpParams httpParams) {
        // Same pattern as getMoneyLog, with a different entity type and listener method.
        OkGo.<LjbResponse<List<DiamondLogBean>>>get("https://api.example/api/User/getDiamondLog")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<List<DiamondLogBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<DiamondLogBean>>> response) {
                        iListener.getDiamondLog(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<DiamondLogBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void getPowerLog(HttpParams httpParams) {
        // Same pattern again, with results delivered to getPowerLog.
        OkGo.<LjbResponse<List<PowerLogBean>>>get("https://api.example/api/User/getPowerLog")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<List<PowerLogBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<PowerLogBean>>> response) {
                        iListener.getPowerLog(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<PowerLogBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

}
