/*
 * Declares the shop screen's contracts: requests for the cart count and goods categories, and View
 * replies that include an error callback.
 */
package com.lanvetia.jupaoapp.ui.mall.view;

import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.GoodsCategory;

import java.util.List;

public class ShopView {
    public interface Model{

        void getCartSum();

        void cancelTag();

        void getGoodsCategory();
    }

    public interface View{

        /**
         * This uses GoodsCategory, not MallView's GoodsCategoryBean.
         */
        void getGoodsCategory(List<GoodsCategory> list);

        void onGetCartSum(CartCountBean bean);

        void onErrorData(String error);
    }

    public interface Presenter{

        void getCartSum();

        void cancelTag();

        void getGoodsCategory();
    }
}
