/*
 * Contracts for the personal-settings screen. Presenter and Model declare the same five requests
 * plus cancelTag, each request taking HttpParams. View declares one result callback per request
 * plus onErrorData. Only verifyOriginalMobile returns data to the view, as a VerifyMobileBean.
 */
package com.lanvetia.jupaoapp.ui.set.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.VerifyMobileBean;

public class PersonalView {
    public interface Presenter {
        void cancelTag();

        void editUser(HttpParams params);

        void verifyOriginalMobile(HttpParams params);

        void bindNewMobile(HttpParams params);

        void withdrawal(HttpParams params);

        void addFeedBack(HttpParams params);

    }

    public interface View {
        void onErrorData(String message);

        void editUser();

        void verifyOriginalMobile(VerifyMobileBean bean);

        void bindNewMobile();

        void withdrawal();

        void addFeedBack();
    }


    public interface Model {
        void cancelTag();

        void editUser(HttpParams params);

        void verifyOriginalMobile(HttpParams params);

        void bindNewMobile(HttpParams params);

        void withdrawal(HttpParams params);

        void addFeedBack(HttpParams params);

    }
}
