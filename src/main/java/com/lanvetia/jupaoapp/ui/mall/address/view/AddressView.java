/*
 * Groups the three contracts of the address screen. Model starts the network requests, View
 * receives each outcome or an error message, and Presenter mirrors Model so the view can start the
 * same requests without holding the model.
 */
package com.lanvetia.jupaoapp.ui.mall.address.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.AddressListBean;

import java.util.List;

public class AddressView {

    public interface Model {
        void cancelTag();
        void addAddress(HttpParams params);
        void getAddressList();
        void editAddress(HttpParams params);
        void setDefault(HttpParams params);

        void delAddress(HttpParams params);
    }

    public interface View {
        void onAddAddress();
        void onEditAddress();

        void onSetDefault();
        void onDelAddress();

        void getAddressList(List<AddressListBean> list);


        /**
         * Shared by every request for its failures.
         */
        void onErrorData(String msg);


    }

    public interface Presenter {
        void cancelTag();
        void addAddress(HttpParams params);
        void getAddressList();
        void editAddress(HttpParams params);
        void setDefault(HttpParams params);

        void delAddress(HttpParams params);
    }

}
