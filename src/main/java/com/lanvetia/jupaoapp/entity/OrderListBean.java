/*
 * Holds one order row of a list: id, number, status, totals and its goods. Unlike OrderInfoBean,
 * it carries order_id but has no address, contact or time fields.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {
    private String order_id;
    private String order_sn;
    /**
     * order_status is a raw int code, 0 when absent.
     */
    private int order_status;
    private String total_amount;
    private String diamond;
    /**
     * goods is null when omitted, so iterate only after a null check.
     */
    private List<GoodsBean> goods;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getDiamond() {
        return diamond;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * GoodsBean is static, so it can be built without an OrderListBean instance. Its prices stay
     * strings while goods_num is an int.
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
