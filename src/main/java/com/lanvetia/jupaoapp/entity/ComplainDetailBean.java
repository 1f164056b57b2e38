/*
 * Holds one complaint: its reason, status and time, the two users involved, and the trade it
 * concerns. The users and the trade are read-only nested objects. UserBean and TradeBean are
 * static nested classes, so they can be created without an outer instance during deserialization.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class ComplainDetailBean implements Serializable {
    private String reason;
    /**
     * status is a raw int code whose meanings are not defined here. It is 0 when absent.
     */
    private int status;
    private String addtime;
    private UserBean accuser_user;
    private UserBean defendant_user;
    private TradeBean trade;

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getAddtime() {
        return addtime;
    }

    public UserBean getAccuser_user() {
        return accuser_user;
    }

    public UserBean getDefendant_user() {
        return defendant_user;
    }

    public TradeBean getTrade() {
        return trade;
    }

    /**
     * One UserBean type serves both accuser_user and defendant_user, and either one can be null on
     * its own.
     */
    public static class UserBean implements Serializable {
        private String nickname;
        private String mobile;

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * TradeBean keeps its amounts and prices as strings, and nothing here checks them against one
     * another.
     */
    public static class TradeBean implements Serializable {
        private String order_sn;
        private String diamond;
        private String unit_price;
        private String total_amount;
        private String addtime;

        public String getOrder_sn() {
            return order_sn;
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

        public String getAddtime() {
            return addtime;
        }
    }
}
