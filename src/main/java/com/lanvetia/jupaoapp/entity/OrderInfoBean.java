/*
 * Holds one order's full details: number, status, time, delivery contact and address, totals, and
 * the goods bought. Amounts stay strings and order_status is a raw int code, so callers must parse
 * and map them. GoodsBean is a static nested class, so its items can be created without an outer
 * instance.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable {
    private String order_sn;
    /**
     * order_status is 0 when absent, and the meanings of its values are not defined here.
     */
    private int order_status;
    private String add_time;
    private String consignee;
    private String mobile;
    private String address;
    private String total_amount;
    private String diamond;
    private String give_integral;
    /**
     * goods is null rather than empty when omitted.
     */
    private List<GoodsBean> goods;

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getGive_integral() {
        return give_integral;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * This GoodsBean has the same fields as OrderListBean.GoodsBean and the same fields as
     * CalculateBean.CartListBean, but it is a distinct type, so a list of one cannot be assigned
     * to a list of another.
     */
    public static class GoodsBean implements Serializable {
        private String goods_name;
        private String spec_key_name;
        private int goods_num;
        private String goods_price;
        private String original_img;
        private String diamond;

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getDiamond() {
            return diamond;
        }
    }
}
