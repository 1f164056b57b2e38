/*
 * Declares the mall screens' contracts: Model and Presenter list the same requests, mostly taking
 * HttpParams, and View lists one reply per request plus onErrorData. MallPresenter implements
 * Presenter and forwards each request to a model, and the model's replies reach View through that
 * presenter.
 */
package com.lanvetia.jupaoapp.ui.mall.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.entity.GoodsCategoryBean;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.entity.PayBean;

import java.util.List;

public class MallView {
    public interface Model{

        void getGoodsCategory();

        void getGoodsList(HttpParams params);

        void getGoodsInfo(HttpParams params);

        void addCart(HttpParams params);

        /**
         * The position and num given here are the values the view's onAddCart(params, position,
         * num) overload expects.
         */
        void addCart(HttpParams params,int position,int num);

        void getCartList();

        void removeCart(HttpParams params,int position);

        void getCartSum();

        void calculate(HttpParams params);

        void addOrder(HttpParams params);

        void buyNow(HttpParams params);

        void cancelTag();
    }

    public interface View{
        void getGoodsCategory(List<GoodsCategoryBean> list);

        void getGoodsList(List<Goods> list);

        void getGoodsInfo(GoodsDetailsBean bean);

        /**
         * View has two onAddCart overloads, and an implementer must handle both, since either may
         * be called.
         */
        void onAddCart();

        void getCartList(List<Cart> list);

        /**
         * Only a position comes back, with no cart data, so a view that wants fresh totals has to
         * request them again, for instance through getCartSum.
         */
        void onRemoveCart(int position);

        void onAddCart(HttpParams params,int position,int num);

        void onGetCartSum(CartCountBean bean);

        void calculate(CalculateBean bean);

        void addOrder(PayBean bean);

        /**
         * Both calculate and buyNow reply with a CalculateBean, through separate callbacks.
         */
        void buyNow(CalculateBean bean);

        /**
         * This is the single error callback for every request in this contract.
         */
        void onErrorData(String error);
    }

    public interface Presenter{
        void getGoodsCategory();

        void getGoodsList(HttpParams params);

        void getGoodsInfo(HttpParams params);

        void addCart(HttpParams params);

        void addCart(HttpParams params,int position,int num);

        void getCartList();

        void removeCart(HttpParams params,int position);

        void getCartSum();

        void calculate(HttpParams params);

        void addOrder(HttpParams params);

        void buyNow(HttpParams params);

        void cancelTag();
    }
}
