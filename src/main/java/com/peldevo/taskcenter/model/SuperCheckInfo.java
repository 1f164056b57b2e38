/*
 * Holds the status, message and award_log_id of a reward claim. status is read directly as a
 * public field, since it has no getter.
 */
package com.peldevo.taskcenter.model;

/**
 * The answer to claiming a super-task reward.
 */
public class SuperCheckInfo {
    public int status;
    private String msg;
    private Data data;

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String award_log_id;

        public String getAward_log_id() {
            return award_log_id;
        }
    }
}
