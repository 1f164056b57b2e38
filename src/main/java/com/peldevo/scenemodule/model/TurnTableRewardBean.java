/*
 * Holds one record of eleven private fields, each paired with a getter and a setter that read or
 * write the field directly, with no checks, conversion or defaults beyond Java's zero and null.
 * Field names keep their underscores and casing, so a mapper that matches JSON keys to field names
 * would need these exact spellings.
 */
package com.peldevo.scenemodule.model;

public class TurnTableRewardBean {
    /**
     * Kept as a String while logid below is an int, so the two identifiers cannot be compared or
     * swapped without converting one of them.
     */
    private String award_log_id;
    private int bei;
    /**
     * credit, mycredit and rate are floats, and their setters store whatever value they receive
     * without rounding.
     */
    private float credit;
    private String icon;
    private int itemid;
    private int logid;
    private float mycredit;
    private float rate;
    private String unit;
    private int vonum;
    private int vtype;

    public String getAward_log_id() {
        return award_log_id;
    }

    public void setAward_log_id(String award_log_id) {
        this.award_log_id = award_log_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getLogid() {
        return logid;
    }

    public void setLogid(int logid) {
        this.logid = logid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public float getCredit() {
        return credit;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public float getMycredit() {
        return mycredit;
    }

    public void setMycredit(float mycredit) {
        this.mycredit = mycredit;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getBei() {
        return bei;
    }

    public void setBei(int bei) {
        this.bei = bei;
    }

    public int getVonum() {
        return vonum;
    }

    public void setVonum(int vonum) {
        this.vonum = vonum;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }
}
