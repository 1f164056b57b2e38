/*
 * Holds headline figures (total, circulate, yield, benefit_pool and total_member) as Strings with
 * plain getters and setters. Keeping them as text preserves values such as yield's percent sign
 * and circulate's two decimals, and any field never set reads as null.
 */
package com.lanvetia.jupaoapp.entity;

public class IdcIndexBean {


    /**
     * total : 10000000
     * circulate : 999999999.00
     * yield : 0.5%
     * benefit_pool : 0.01
     * total_member : 38054
     */

    private String total;
    private String circulate;
    /**
     * The sample value of yield ends with a percent sign, so it must be stripped before the value
     * can be parsed as a number.
     */
    private String yield;
    private String benefit_pool;
    private String total_member;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCirculate() {
        return circulate;
    }

    public void setCirculate(String circulate) {
        this.circulate = circulate;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getBenefit_pool() {
        return benefit_pool;
    }

    public void setBenefit_pool(String benefit_pool) {
        this.benefit_pool = benefit_pool;
    }

    public String getTotal_member() {
        return total_member;
    }

    public void setTotal_member(String total_member) {
        this.total_member = total_member;
    }
}
