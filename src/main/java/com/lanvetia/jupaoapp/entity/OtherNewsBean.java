/*
 * Holds one message: a title, text, send time, and a ParamsBean with two int codes and an order
 * id.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class OtherNewsBean implements Serializable {
    private String title;
    private String message;
    private String send_time;
    private ParamsBean params;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSend_time() {
        return send_time;
    }

    public ParamsBean getParams() {
        return params;
    }

    /**
     * ParamsBean's type and trade_type are int codes whose meanings are not defined here and
     * default to 0, and order_id is a string. params itself is null when the message has none.
     */
    public static class ParamsBean implements Serializable {
        private int type;
        private String order_id;
        private int trade_type;

        public int getType() {
            return type;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getTrade_type() {
            return trade_type;
        }
    }
}
