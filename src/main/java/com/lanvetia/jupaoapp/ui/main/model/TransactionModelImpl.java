/*
 * Issues the trading screen's POST requests through OkGo and reports each outcome to the
 * IListener. The requests cover publishing, listing, market data, accepting a trade and today's
 * volume. All are tagged with this instance, so cancelTag stops them together. Publish and accept
 * carry no result data, so their callbacks take no arguments. marketTrade builds its request step
 * by step so the day parameter is sent only when non-zero. Today's volume reports failure as an
 * empty string rather than through onErrorData.
 */
package com.lanvetia.jupaoapp.ui.main.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lanvetia.jupaoapp.entity.MarketTradeBean;
import com.lanvetia.jupaoapp.entity.TodayTradeVolumBean;
import com.lanvetia.jupaoapp.entity.TradeBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.main.view.TransactionView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class TransactionModelImpl implements TransactionView.Model {
    private IListener iListener;

    public TransactionModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels every request below, as each is tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 发布交易
     */
    @Override
    public void publishTrade(HttpParams httpParams) {
        OkGo.<LjbResponse<Object>>post("https://api.stepapp.example/api/Trade/publish")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        // The body type is Object and is not read; reaching onSuccess alone is
                        // what the listener is told.
                        iListener.publishTrade();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * 交易列表
     */
    @Override
    public void getTradeList(HttpParams httpParams) {
        OkGo.<LjbResponse<List<TradeBean>>>post("https://api.stepapp.example/api/Trade/getTradeList")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<List<TradeBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<TradeBean>>> response) {
                        // The trade list is passed on as parsed, with no cache fallback, unlike
                        // the ranking list.
                        iListener.getTradeList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<TradeBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * 行情
     */
    @Override
    public void marketTrade(int day) {
        PostRequest<LjbResponse<MarketTradeBean>> request = OkGo.<LjbResponse<MarketTradeBean>>post("https://api.stepapp.example/api/Trade/market");
        // A day of 0 sends no day parameter at all; any other value is sent as given, e.g. day 5
        // posts day=5.
        if (day != 0)
            request.params("day", day);
        request.tag(this)
                .execute(new JsonCallback<LjbResponse<MarketTradeBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<MarketTradeBean>> response) {
                        // fiveDay is true only for day 5; e.g. day 0 or day 30 gives false.
                        iListener.marketTrade(response.body().getData(), day == 5);
                    }

                    @Override
                    public void onError(Response<LjbResponse<MarketTradeBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * 接收交易
     */
    @Override
    public void acceptTrade(HttpParams httpParams) {
        OkGo.<LjbResponse<Object>>post("https://api.stepapp.example/api/Trade/accept")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        // As with publishing, only success is signalled; the response data is not
                        // read.
                        iListener.acceptTrade();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * 获取今日市场交易量
     */
    @Override
    public void getTodayTradingVolume() {
        OkGo.<LjbResponse<TodayTradeVolumBean>>post("https://api.stepapp.example/api/Trade/getMarketDiamond")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<TodayTradeVolumBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<TodayTradeVolumBean>> response) {
                        // Reads the data's diamond field directly and passes it on as the volume
                        // string.
                        iListener.refreshTodayTradingVolume(response.body().getData().diamond);
                    }

                    @Override
                    public void onError(Response<LjbResponse<TodayTradeVolumBean>> response) {
                        super.onError(response);
                        // A failure passes an empty volume string instead of an error message, so
                        // onErrorData is not called for this request.
                        iListener.refreshTodayTradingVolume("");
                    }
                });
    }

    /**
     * publishTrade and acceptTrade carry no data; refreshTodayTradingVolume gets either the volume
     * or an empty string after a failed request.
     */
    public interface IListener {
        void onErrorData(String msg);

        void publishTrade();

        void getTradeList(List<TradeBean> data);

        void marketTrade(MarketTradeBean data, boolean fiveDay);

        void acceptTrade();

        void refreshTodayTradingVolume(String volume);
    }
}
