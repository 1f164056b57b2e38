/*
 * Declares the order screen's contracts: Model and Presenter share the same eight HttpParams
 * requests plus cancelTag, and View has a reply for each and a shared onErrorData.
 */
package com.lanvetia.jupaoapp.ui.mall.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.ExpressBean;
import com.lanvetia.jupaoapp.entity.OrderInfoBean;
import com.lanvetia.jupaoapp.entity.OrderListBean;
import com.lanvetia.jupaoapp.entity.PayBean;

import java.util.List;

public class OrderView {
    public interface Model{

        void getOrderList(HttpParams params);

        void getOrderInfo(HttpParams params);

        void cancel(HttpParams params);

        void payment(HttpParams params);

        void remind(HttpParams params);

        void confirm(HttpParams params);

        void getExpress(HttpParams params);

        void remove(HttpParams params);

        void cancelTag();
    }

    public interface View{

        void getOrderList(List<OrderListBean> list);

        void getOrderInfo(OrderInfoBean bean);

        /**
         * cancel, remind, confirm and remove reply without data, so being called is the whole
         * result.
         */
        void cancel();

        /**
         * Payment replies with a PayBean, the same type that MallView.addOrder receives.
         */
        void payment(PayBean bean);

        void remind();

        void confirm();

        void getExpress(ExpressBean bean);

        void remove();

        /**
         * Errors from all eight requests share this one string callback.
         */
        void onErrorData(String error);
    }

    public interface Presenter{
        void getOrderList(HttpParams params);

        void getOrderInfo(HttpParams params);

        void cancel(HttpParams params);

        void payment(HttpParams params);

        void remind(HttpParams params);

        void confirm(HttpParams params);

        void getExpress(HttpParams params);

        void remove(HttpParams params);

        void cancelTag();
    }
}
