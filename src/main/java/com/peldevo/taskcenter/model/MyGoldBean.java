/*
 * Carries one response of the coin log: a status, the current credits, and entries whose ctype,
 * amount and addtime are all text rather than numbers.
 */
package com.peldevo.taskcenter.model;

import java.util.List;

/**
 * A page of the coin log, with the current credits.
 */
public class MyGoldBean {
    private int status;
    private int credits;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public int getCredits() {
        return credits;
    }

    /**
     * Returned as stored with no empty-list default, so check for null.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ctype;
        private String amount;
        private String addtime;

        public String getCtype() {
            return ctype;
        }

        public String getAmount() {
            return amount;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
