/*
 * Contract for the trading screens, as nested View, Presenter and Model interfaces. Presenter and
 * Model declare the same six requests: market data selected by an int kType, the trade list,
 * accepting and publishing a trade, today's volume, and cancelTag. The View callbacks publishTrade
 * and acceptTrade carry no data.
 */
package com.lanvetia.jupaoapp.ui.main.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.MarketTradeBean;
import com.lanvetia.jupaoapp.entity.TradeBean;

import java.util.List;

public class TransactionView {
    public interface View{
        /**
         * Besides the market data, gets a flag for whether a logo is shown.
         */
        void marketTrade(MarketTradeBean marketTradeBean,boolean showLogo);

        void onErrorData(String msg);

        void getTradeList(List<TradeBean> tradeBeans);

        void refreshTodayTradingVolume(String volume);

        void publishTrade();

        void acceptTrade();
    }

    public interface Presenter{
        void marketTrade(int kType);

        void getTradeList(HttpParams httpParams);

        void acceptTrade(HttpParams httpParams);

        void publishTrade(HttpParams httpParams);

        void cancelTag();

        void getTodayTradingVolume();
    }

    public interface Model{
        void marketTrade(int kType);

        void getTradeList(HttpParams httpParams);

        void acceptTrade(HttpParams httpParams);
        void publishTrade(HttpParams httpParams);

        void cancelTag();
        void getTodayTradingVolume();
    }
}
