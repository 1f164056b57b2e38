/*
 * A serializable goods record. It mixes private fields behind getters and setters with two public
 * fields, cash_price and is_super, that have no accessors and are read directly. goods_id, the
 * prices, diamond and give_integral are Strings, while is_recommend, virtual_sales_sum and
 * sales_sum are ints. goods_id is a String here, not the int used in FreePurchaseGoods.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class Goods implements Serializable {
    public String cash_price;
    private String supplier;
    /**
     * goods_id : 1
     * goods_name : 2
     * original_img : 3
     * is_recommend : 4
     * shop_price : 5
     * diamond : 6
     * give_integral : 7
     */

    
    private String goods_id;
    
    private String goods_name;
    
    private String original_img;
    
    private int is_recommend;
    
    private String shop_price;
    
    private String diamond;
    
    /**
     * shop_price, market_price and give_integral are Strings, so arithmetic needs parsing first,
     * and an unset value reads as null, not zero.
     */
    private String give_integral;
    
    public int is_super;
    
    private String market_price;
    
    /**
     * virtual_sales_sum and sales_sum are separate counters with separate setters, and the class
     * never adds them together.
     */
    private int virtual_sales_sum;
    
    private int sales_sum;

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getVirtual_sales_sum() {
        return virtual_sales_sum;
    }

    public void setVirtual_sales_sum(int virtual_sales_sum) {
        this.virtual_sales_sum = virtual_sales_sum;
    }

    public int getSales_sum() {
        return sales_sum;
    }

    public void setSales_sum(int sales_sum) {
        this.sales_sum = sales_sum;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getGive_integral() {
        return give_integral;
    }

    public void setGive_integral(String give_integral) {
        this.give_integral = give_integral;
    }

}
