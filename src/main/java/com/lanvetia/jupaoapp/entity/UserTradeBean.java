/*
 * Read-only record of one trade order between a buyer and a seller, each held in the shared nested
 * TraderBean. status and next_time are ints, and the amounts and time are text. There are no
 * setters, so the private fields are filled only by reflective JSON parsing with field names as
 * keys.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class UserTradeBean implements Serializable {
    private String trade_id;
    private String order_sn;
    /**
     * An int, so callers compare it numerically, unlike the text amounts below.
     */
    private int status;
    private String addtime;
    /**
     * An int, unlike addtime, which is kept as text.
     */
    private int next_time;
    private String diamond;
    private String unit_price;
    private String total_amount;
    private String pay_img;
    /**
     * buyer and seller use the same nested type, and either is null when its JSON object is
     * absent.
     */
    private TraderBean buyer;
    private TraderBean seller;

    public String getTrade_id() {
        return trade_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getStatus() {
        return status;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getNext_time() {
        return next_time;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getPay_img() {
        return pay_img;
    }

    public TraderBean getBuyer() {
        return buyer;
    }

    public TraderBean getSeller() {
        return seller;
    }

    public static class TraderBean implements Serializable {
        private String realname;
        private String mobile;
        private String alipay;

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAlipay() {
            return alipay;
        }
    }
}
