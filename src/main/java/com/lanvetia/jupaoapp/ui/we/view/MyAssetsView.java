/*
 * Groups three interfaces for the assets screen. Model and Presenter declare the same five request
 * methods, and View has one callback per request plus onErrorData for failures. property takes no
 * arguments and answers with a single PropertyBean, while the diamond, money and power log
 * requests take HttpParams and each answer with a list of its own bean type.
 */
package com.lanvetia.jupaoapp.ui.we.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.DiamondLogBean;
import com.lanvetia.jupaoapp.entity.MoneyLogBean;
import com.lanvetia.jupaoapp.entity.PowerLogBean;
import com.lanvetia.jupaoapp.entity.PropertyBean;

import java.util.List;

public class MyAssetsView {
    public interface View {
        void onErrorData(String msg);
        void property(PropertyBean propertyBean);
        void getDiamondLog(List<DiamondLogBean> powerLogBeans);
        void getMoneyLog(List<MoneyLogBean> moneyLogBeans);
        void getPowerLog(List<PowerLogBean> powerLogBeans);
    }

    public interface Model {
        void cancelTag();
        void property();
        void getDiamondLog(HttpParams httpParams);
        void getMoneyLog(HttpParams httpParams);
        void getPowerLog(HttpParams httpParams);
    }

    public interface Presenter {
        void cancelTag();
        void property();
        void getDiamondLog(HttpParams httpParams);
        void getMoneyLog(HttpParams httpParams);
        void getPowerLog(HttpParams httpParams);
    }
}
