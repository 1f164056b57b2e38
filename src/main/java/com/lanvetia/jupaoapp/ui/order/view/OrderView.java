/*
 * Groups the model, view and presenter interfaces for the user's trade orders. Model and Presenter
 * declare the same seven calls: cancelTag, plus six that take HttpParams to list, pay, finish,
 * cancel, reject or remove a trade. View answers each of the six with a matching callback. The
 * list call delivers UserTradeBean items, and failures arrive as a string through onErrorData.
 */
package com.lanvetia.jupaoapp.ui.order.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.UserTradeBean;

import java.util.List;

public class OrderView {



    public interface Model{
        void cancelTag();

        void cancelTrade(HttpParams params);

        void finishTrade(HttpParams params);

        void getUserTradeList(HttpParams params);

        void paymentTrade(HttpParams params);

        void rejectTrade(HttpParams params);

        void removeTrade(HttpParams params);
    }



    public interface View {
        void cancelTrade();

        void finishTrade();

        void getUserTradeList(List<UserTradeBean> userTradeBeanList);

        void onErrorData(String msg);

        void paymentTrade();

        void rejectTrade();

        void removeTrade();
    }

    public interface Presenter {
        void cancelTag();

        void cancelTrade(HttpParams params);

        void finishTrade(HttpParams params);

        void getUserTradeList(HttpParams params);

        void paymentTrade(HttpParams params);

        void rejectTrade(HttpParams params);

        void removeTrade(HttpParams params);
    }


}
