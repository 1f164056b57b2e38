/*
 * Holds team counts as Strings behind getters and setters, plus two public fields, trade_level_num
 * and valid_number, that have no accessors. total_number, total_auth_number and underling_number
 * start at "0", so their getters return "0" rather than null when never set. The other private
 * fields start as null.
 */
package com.lanvetia.jupaoapp.entity;

public class PowerTeamBean {

    /**
     * total_number : 86
     * total_auth_number : 143
     * auth_number : 24
     * vip_number : 12(直推vip)
     * total : 56
     * big : 0
     * small : 56
     * underling_number : 12(直推)
     */

    private String total_number= "0";
    private String total_auth_number= "0";
    /**
     * auth_number, vip_number, total, big and small have no default, so display code must handle
     * null. The sample values of vip_number and underling_number carry text after the digits, so
     * they cannot be parsed as plain integers.
     */
    private String auth_number;
    private String vip_number;
    private String total;
    private String big;
    private String small;
    private String underling_number= "0";
    public String trade_level_num;
    public String valid_number;

    public String getTotal_number() {
        return total_number;
    }

    /**
     * Passing null replaces the "0" default, and getTotal_number then returns null.
     */
    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getTotal_auth_number() {
        return total_auth_number;
    }

    public void setTotal_auth_number(String total_auth_number) {
        this.total_auth_number = total_auth_number;
    }

    public String getAuth_number() {
        return auth_number;
    }

    public void setAuth_number(String auth_number) {
        this.auth_number = auth_number;
    }

    public String getVip_number() {
        return vip_number;
    }

    public void setVip_number(String vip_number) {
        this.vip_number = vip_number;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getUnderling_number() {
        return underling_number;
    }

    public void setUnderling_number(String underling_number) {
        this.underling_number = underling_number;
    }
}
