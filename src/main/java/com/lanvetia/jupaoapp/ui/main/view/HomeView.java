/*
 * Declares the home screen's contract as three nested interfaces. Presenter and Model list the
 * same five requests, from step sync to user info, and View receives each result or a message
 * through onErrorData. The ranking and diamond requests carry OkGo HttpParams.
 */
package com.lanvetia.jupaoapp.ui.main.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.RankingListBean;
import com.lanvetia.jupaoapp.entity.ReceiveDiamondBean;
import com.lanvetia.jupaoapp.entity.UserInfoBean;

import java.util.List;

public class HomeView {

    public interface View {
        void onErrorData(String msg);

        /**
         * Gets back the synced step count, together with a string and a flag.
         */
        void syncSteps(int steps, String res, boolean booleanValue);

        void getRankingList(List<RankingListBean> rankingListBeans);

        void receiveDiamond(ReceiveDiamondBean receiveDiamondBean);

        void getUserInfo(UserInfoBean infoBean);
    }

    public interface Presenter {
        void cancelTag();

        void syncSteps(int steps);

        void getRankingList(HttpParams httpParams);

        void receiveDiamond(HttpParams httpParams);

        void getUserInfo();
    }

    public interface Model {
        void cancelTag();

        void syncSteps(int steps);

        void getRankingList(HttpParams httpParams);

        void receiveDiamond(HttpParams httpParams);

        void getUserInfo();
    }

}
