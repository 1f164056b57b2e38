/*
 * Contract for the user-info screen: Presenter and Model each declare a user info fetch, a token
 * refresh driven by OkGo HttpParams, and cancelTag, while View receives the user bean or an error
 * message.
 */
package com.lanvetia.jupaoapp.ui.main.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.UserInfoBean;

public class MeView {
    public interface View{
        void getUserInfo(UserInfoBean userInfoBean);

        void onErrorData(String msg);
    }

    public interface Presenter{
        void getUserInfo();

        void cancelTag();

        void refreshToken(HttpParams httpParams);
    }

    public interface Model{
        void getUserInfo();
        void cancelTag();

        void refreshToken(HttpParams httpParams);
    }
}
