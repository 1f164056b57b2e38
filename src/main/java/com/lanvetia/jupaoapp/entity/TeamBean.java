/*
 * Read-only record of one team member: profile values, registration and last-seen times, and the
 * member's totals, all kept as text. There are no setters, so the private fields get values only
 * through reflective JSON parsing. With Gson's default mapping, each field name doubles as its
 * JSON key, so renaming a field leaves it null.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class TeamBean implements Serializable {
    private String user_id;
    private String nickname;
    private String head_pic;
    private String mobile;
    private String grade;
    private String power;
    private String reg_time;
    private String last_time;
    private String total_number;
    private String total_auth_number;
    private String total_power;
    private String underling_number;
    /**
     * Public and without a getter, so callers read and set it directly; it starts as false.
     */
    public boolean isShowPhone;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGrade() {
        return grade;
    }

    public String getPower() {
        return power;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getTotal_number() {
        return total_number;
    }

    public String getTotal_auth_number() {
        return total_auth_number;
    }

    public String getTotal_power() {
        return total_power;
    }

    public String getUnderling_number() {
        return underling_number;
    }
}
