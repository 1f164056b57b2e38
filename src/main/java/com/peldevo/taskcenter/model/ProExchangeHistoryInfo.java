/*
 * Carries one response of goods exchanges: a status, then entries that each hold a product_id, a
 * code and an edittime, all as text. It has only getters, so entries stay as received.
 */
package com.peldevo.taskcenter.model;

import java.util.List;

/**
 * A page of coin-to-goods exchanges.
 */
public class ProExchangeHistoryInfo {
    private int status;
    private List<DataInfo> data;

    public int getStatus() {
        return status;
    }

    /**
     * Returned as stored, with no empty-list default.
     */
    public List<DataInfo> getData() {
        return data;
    }

    public static class DataInfo {
        private String product_id;
        private String code;
        private String edittime;

        public String getProduct_id() {
            return product_id;
        }

        public String getCode() {
            return code;
        }

        public String getEdittime() {
            return edittime;
        }
    }
}
