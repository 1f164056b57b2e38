package com.peldevo.walkmodule.model;

/**
 * The answer to doubling a walk reward: the multiple and the reward's log id.
 */
public class RewardDoublBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int doubling;
        private String award_log_id;

        public int getDoubling() {
            return doubling;
        }

        public String getAward_log_id() {
            return award_log_id;
        }
    }
}
