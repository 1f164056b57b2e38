/*
 * Carries the reply to opening a red packet as read-only fields: a status, a message, the amount
 * with its unit text, and two log ids.
 */
package com.peldevo.taskcenter.model;

/**
 * The answer to opening a red packet.
 */
public class HomeTopRedInviteBean {
    private int status;
    private String msg;
    private int amount;
    /**
     * logid is a number while award_log_id is text, so the two ids cannot be used in place of each
     * other.
     */
    private int logid;
    private String unit;
    private String award_log_id;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getAmount() {
        return amount;
    }

    public int getLogid() {
        return logid;
    }

    public String getUnit() {
        return unit;
    }

    public String getAward_log_id() {
        return award_log_id;
    }
}
