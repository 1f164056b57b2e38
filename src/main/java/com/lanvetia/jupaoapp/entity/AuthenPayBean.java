/*
 * Pairs a PayBean with a FaceBean of signing fields in one object. Either one is null when the
 * data omits it.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class AuthenPayBean implements Serializable {
    private PayBean pay;
    private FaceBean face;

    public PayBean getPay() {
        return pay;
    }

    public FaceBean getFace() {
        return face;
    }

    /**
     * FaceBean's fields are all read-only strings. nonceStr is camel case while the others use
     * underscores, so a parser that matches by field name needs the keys spelled exactly that way.
     */
    public static class FaceBean implements Serializable {
        private String nonceStr;
        private String user_id;
        private String license;
        private String sign;
        private String order_sn;

        public String getNonceStr() {
            return nonceStr;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getLicense() {
            return license;
        }

        public String getSign() {
            return sign;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
