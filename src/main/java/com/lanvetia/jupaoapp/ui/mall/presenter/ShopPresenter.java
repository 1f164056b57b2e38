/*
 * Backs a shop screen with one ShopModelImpl, forwarding category and cart-count requests to the
 * model and passing the model's replies to the view unchanged.
 */
package com.lanvetia.jupaoapp.ui.mall.presenter;

import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.GoodsCategory;
import com.lanvetia.jupaoapp.ui.mall.model.ShopModelImpl;
import com.lanvetia.jupaoapp.ui.mall.view.ShopView;

import java.util.List;

public class ShopPresenter implements ShopView.Presenter, ShopModelImpl.IListener {
    private ShopView.View view;
    private ShopModelImpl model;

    public ShopPresenter(ShopView.View view) {
        this.view = view;
        // Registering this presenter as the listener routes the model's replies into the overrides
        // below.
        this.model = new ShopModelImpl(this);
    }


    @Override
    public void cancelTag() {
        model.cancelTag();
    }


    @Override
    public void getCartSum() {
        model.getCartSum();
    }

    @Override
    public void getGoodsCategory() {
        model.getGoodsCategory();
    }

    /**
     * This list holds GoodsCategory items, a different type from the GoodsCategoryBean list that
     * MallPresenter delivers.
     */
    @Override
    public void getGoodsCategory(List<GoodsCategory> list) {
        view.getGoodsCategory(list);
    }

    @Override
    public void onGetCartSum(CartCountBean bean) {
        view.onGetCartSum(bean);
    }

    @Override
    public void onErrorData(String error) {
        view.onErrorData(error);
    }
}
