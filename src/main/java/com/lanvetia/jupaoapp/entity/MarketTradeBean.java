/*
 * Holds a list of date and price points plus max and min strings. Every value stays a string, and
 * nothing here checks that max and min bound the listed prices.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class MarketTradeBean implements Serializable {
    private List<ListBean> list;
    private String max;
    private String min;

    public List<ListBean> getList() {
        return list;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public static class ListBean implements Serializable {
        private String date;
        private String price;

        public String getDate() {
            return date;
        }

        public String getPrice() {
            return price;
        }
    }
}
