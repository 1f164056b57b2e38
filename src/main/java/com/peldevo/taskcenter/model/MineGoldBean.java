/*
 * Carries a status and a data block with credits, todaycoin as a float, a unit text, channel_rate,
 * and money as a double; every field is read-only.
 */
package com.peldevo.taskcenter.model;

/**
 * The user's coins on the task platform.
 */
public class MineGoldBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        // data is returned as stored, so it is null when unset and must be checked before credits
        // or money are read.
        return data;
    }

    public static class DataBean {
        private int credits;
        private float todaycoin;
        private String unit;
        private int channel_rate;
        private double money;

        public int getCredits() {
            return credits;
        }

        public float getTodaycoin() {
            return todaycoin;
        }

        public String getUnit() {
            return unit;
        }

        public int getChannel_rate() {
            return channel_rate;
        }

        public double getMoney() {
            return money;
        }
    }
}
