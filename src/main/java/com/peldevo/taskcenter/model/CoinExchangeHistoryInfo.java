/*
 * Holds one response listing coin-to-cash exchanges: a status, then entries with coins as a number
 * and amount and edittime as text. It has only getters.
 */
package com.peldevo.taskcenter.model;

import java.util.List;

/**
 * A page of coin-to-cash exchanges.
 */
public class CoinExchangeHistoryInfo {
    private int status;
    private List<DataInfo> data;

    public int getStatus() {
        return status;
    }

    /**
     * Returned as stored, with no empty-list default, so callers must check for null.
     */
    public List<DataInfo> getData() {
        return data;
    }

    public static class DataInfo {
        private int coins;
        private String amount;
        private String edittime;

        public int getCoins() {
            return coins;
        }

        public String getAmount() {
            return amount;
        }

        public String getEdittime() {
            return edittime;
        }
    }
}
