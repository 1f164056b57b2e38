/*
 * Holds account figures as Strings with getters and setters, and every field starts with a default
 * so an unset value reads as text rather than null. total_diamond and power start at "0", while
 * the other fields start at "0.00", so an unset total_diamond or power shows without decimals.
 */
package com.lanvetia.jupaoapp.entity;

public class PropertyBean {

    /**
     * user_money : 70.00       //余额
     * commission : 20.00        //佣金
     * today_money : 90.00       //今日收益
     * market_price : 2.00       //爆炸石价格
     * total_diamond : 222.00    //总爆炸石
     * diamond : 96.00           //可用爆炸石
     * today_diamond : 50        //今日收益活力
     * power : 3
     * sub_power : 2             // 三级算力
     */

    private String user_money = "0.00";
    private String commission = "0.00";
    private String today_money = "0.00";
    private String market_price = "0.00";
    /**
     * total_diamond and diamond are stored separately, and the class never derives one from the
     * other.
     */
    private String total_diamond = "0";
    private String diamond = "0.00";
    private String today_diamond = "0.00";
    private String power = "0";
    private String sub_power = "0.00";

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getUser_money() {
        return user_money;
    }

    /**
     * A null argument overwrites the default, so the matching getter then returns null. A caller
     * that parses the value, as in Double.parseDouble(getUser_money()), would then throw a
     * NullPointerException.
     */
    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getToday_money() {
        return today_money;
    }

    public void setToday_money(String today_money) {
        this.today_money = today_money;
    }

    public String getTotal_diamond() {
        return total_diamond;
    }

    public void setTotal_diamond(String total_diamond) {
        this.total_diamond = total_diamond;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getToday_diamond() {
        return today_diamond;
    }

    public void setToday_diamond(String today_diamond) {
        this.today_diamond = today_diamond;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getSub_power() {
        return sub_power;
    }

    public void setSub_power(String sub_power) {
        this.sub_power = sub_power;
    }
}
