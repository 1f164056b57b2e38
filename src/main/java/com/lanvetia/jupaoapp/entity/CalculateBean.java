/*
 * Holds a cart calculation: the line items, a price summary, and the two top-level strings
 * diamond2cny and user_diamond. Prices, diamond amounts and integral are all strings and only
 * goods_num is an int, so totals must be parsed before they are compared or summed.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class CalculateBean implements Serializable {
    /**
     * cartList and cartPriceInfo are null when the answer omits them.
     */
    private List<CartListBean> cartList;
    private CartPriceInfoBean cartPriceInfo;
    private String diamond2cny;
    private String user_diamond;

    public List<CartListBean> getCartList() {
        return cartList;
    }

    public CartPriceInfoBean getCartPriceInfo() {
        return cartPriceInfo;
    }

    public String getDiamond2cny() {
        return diamond2cny;
    }

    public String getUser_diamond() {
        return user_diamond;
    }

    /**
     * CartListBean repeats Cart's display and price fields but has no ids, no stock count and no
     * setters, so it cannot be used to change a quantity.
     */
    public static class CartListBean implements Serializable {
        private String goods_name;
        private String spec_key_name;
        private String goods_price;
        private int goods_num;
        private String original_img;
        private String diamond;

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getDiamond() {
            return diamond;
        }
    }

    /**
     * CartPriceInfoBean holds the totals as returned. Nothing here checks them against the sum of
     * cartList.
     */
    public static class CartPriceInfoBean implements Serializable {
        private String goods_fee;
        private String diamond;
        private String integral;

        public String getGoods_fee() {
            return goods_fee;
        }

        public String getDiamond() {
            return diamond;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
