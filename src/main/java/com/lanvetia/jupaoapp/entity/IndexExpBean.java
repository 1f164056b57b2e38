/*
 * A serializable record that joins two groups of fields. One group is public flags and counts read
 * directly: is_share, is_stimulate, is_goods, order_num, active, receive_num and is_challenge. The
 * other is private fields behind getters and setters: is_sign, today_exp, exp, sign_num, is_edu
 * and calendar.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class IndexExpBean implements Serializable {
    /**
     * is_share : 0
     * is_stimulate : 1
     * is_goods : 0
     * order_num : 0.00
     * active : 1
     * receive_num : 0
     * is_challenge : 0
     */
    
    public int is_share;
    
    public int is_stimulate;
    
    public int is_goods;
    
    /**
     * order_num and active are Strings, so a value such as the sample's 0.00 keeps its decimals.
     */
    public String order_num;
    
    public String active;
    
    public int receive_num;
    
    public int is_challenge;

    /**
     * is_sign : 0
     * today_exp : 0
     * exp : 1
     * sign_num : 0
     * is_edu : 0
     * calendar : ["1","3","5"]
     *
     */

    private int is_sign;
    private String today_exp;
    private String exp;
    private int sign_num;
    private int is_edu;
    /**
     * calendar is null until it is set. The getter returns the stored list itself, so changes a
     * caller makes to that list show up in this object.
     */
    private List<Integer> calendar;

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public String getToday_exp() {
        return today_exp;
    }

    public void setToday_exp(String today_exp) {
        this.today_exp = today_exp;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public int getIs_edu() {
        return is_edu;
    }

    public void setIs_edu(int is_edu) {
        this.is_edu = is_edu;
    }

    public List<Integer> getCalendar() {
        return calendar;
    }

    public void setCalendar(List<Integer> calendar) {
        this.calendar = calendar;
    }
}
