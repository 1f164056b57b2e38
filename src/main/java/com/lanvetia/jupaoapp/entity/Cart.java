/*
 * Holds one cart line: ids, quantity, stock, price and display fields. goods_num is the only
 * writable field, so a quantity change can be applied to the object in place.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class Cart implements Serializable {
    /**
     * The ids are strings, so compare them with equals, not ==.
     */
    private String cart_id;
    private String goods_id;
    private String item_id;
    private int goods_num;
    private int store_count;
    private String goods_price;
    private String diamond;
    private String goods_name;
    private String spec_key_name;
    private String original_img;

    public String getCart_id() {
        return cart_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    /**
     * Accepts any int. It does not check the value against store_count or reject zero or negative
     * numbers, so callers must bound it.
     */
    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getStore_count() {
        return store_count;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public String getOriginal_img() {
        return original_img;
    }
}
