/*
 * Read-only trade record: the amount on offer, its unit and total price, and the offering user in
 * a nested holder. Field names double as JSON keys for reflective parsing. The nested UserBean is
 * unrelated to the entity class of the same name.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class TradeBean implements Serializable {
    private String trade_id;
    /**
     * An int here, while the nested UserBean keeps its own diamond as text. Both this field and
     * unit_price are public, so they can be read without the getters.
     */
    public int diamond;
    public String unit_price;
    private String total_amount;
    private UserBean user;

    public String getTrade_id() {
        return trade_id;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean implements Serializable {
        private String head_pic;
        private String nickname;
        private String diamond;

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDiamond() {
            return diamond;
        }
    }
}
