/*
 * Routes the mall screens' calls through one MallModelImpl: each request method passes its
 * HttpParams, or nothing, straight to the model, and each listener method passes the model's reply
 * straight to the view. A request and its reply usually share a name but differ in arguments; for
 * example, calculate(HttpParams) asks and calculate(CalculateBean) answers. Nothing is checked,
 * cached or transformed here.
 */
package com.lanvetia.jupaoapp.ui.mall.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.entity.GoodsCategoryBean;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.ui.mall.model.MallModelImpl;
import com.lanvetia.jupaoapp.ui.mall.view.MallView;

import java.util.List;

public class MallPresenter implements MallView.Presenter,MallModelImpl.IListener {
    private MallView.View view;
    private MallModelImpl model;

    public MallPresenter(MallView.View view) {
        this.view = view;
        // The model is created with this presenter as its listener, so every reply from it comes
        // back through the overrides in this class and on to the same view.
        this.model = new MallModelImpl(this);
    }

    @Override
    public void onErrorData(String error) {
        // The view gets only the error string, with no sign of which request failed.
        view.onErrorData(error);
    }

    @Override
    public void getGoodsCategory(List<GoodsCategoryBean> list) {
        view.getGoodsCategory(list);
    }

    @Override
    public void getGoodsList(List<Goods> list) {
        view.getGoodsList(list);
    }

    @Override
    public void getGoodsInfo(GoodsDetailsBean bean) {
        view.getGoodsInfo(bean);
    }

    @Override
    public void onAddCart() {
        view.onAddCart();
    }

    @Override
    public void getCartList(List<Cart> list) {
        view.getCartList(list);
    }

    /**
     * Among the requests, only removeCart takes a lone position, so this index pairs with that
     * call.
     */
    @Override
    public void onRemoveCart(int position) {
        view.onRemoveCart(position);
    }

    /**
     * The position and num are passed to the view unchanged, so it can tell which row this
     * add-to-cart result belongs to.
     */
    @Override
    public void onAddCart(HttpParams params, int position, int num) {
        view.onAddCart(params,position,num);
    }

    @Override
    public void onGetCartSum(CartCountBean bean) {
        view.onGetCartSum(bean);
    }

    @Override
    public void calculate(CalculateBean bean) {
        view.calculate(bean);
    }

    @Override
    public void addOrder(PayBean bean) {
        view.addOrder(bean);
    }

    /**
     * Both buyNow and calculate reply with a CalculateBean, so the view receives the same type
     * through two different callbacks.
     */
    @Override
    public void buyNow(CalculateBean bean) {
        view.buyNow(bean);
    }


    /**
     * This only forwards to the model; the presenter itself holds nothing that needs releasing.
     */
    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void getGoodsCategory() {
        model.getGoodsCategory();
    }

    @Override
    public void getGoodsList(HttpParams params) {
        model.getGoodsList(params);
    }

    @Override
    public void getGoodsInfo(HttpParams params) {
        model.getGoodsInfo(params);
    }

    @Override
    public void addCart(HttpParams params) {
        model.addCart(params);
    }

    /**
     * This overload sends the row context (position, num) along with the request. The plain
     * addCart(params) has no row context and reports through onAddCart().
     */
    @Override
    public void addCart(HttpParams params, int position, int num) {
        model.addCart(params,position,num);
    }

    @Override
    public void getCartList() {
        model.getCartList();
    }

    @Override
    public void removeCart(HttpParams params, int position) {
        model.removeCart(params,position);
    }

    /**
     * The cart count is requested with no params, unlike most requests here, and the answer
     * arrives in onGetCartSum.
     */
    @Override
    public void getCartSum() {
        model.getCartSum();
    }

    @Override
    public void calculate(HttpParams params) {
        model.calculate(params);
    }

    @Override
    public void addOrder(HttpParams params) {
        model.addOrder(params);
    }

    @Override
    public void buyNow(HttpParams params) {
        model.buyNow(params);
    }
}
