/*
 * Holds a money string and a list of activities. Every value is a string, including quantity and
 * activity_time, so arithmetic and date handling are left to the caller.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class BenefitIndexBean implements Serializable {
    private String money;
    /**
     * activity is null, not empty, when the key is missing, so check it before iterating.
     */
    private List<ActivityBean> activity;

    public String getMoney() {
        return money;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    /**
     * thumb and url are stored as received, without any checking.
     */
    public static class ActivityBean implements Serializable {
        private String thumb;
        private String title;
        private String activity_time;
        private String quantity;
        private String url;

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getUrl() {
            return url;
        }
    }
}
