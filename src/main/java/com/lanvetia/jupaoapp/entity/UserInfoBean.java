/*
 * Read-only profile of the signed-in user, nested in UserBean as user_info, with an optional
 * Leader record. Most values, flags and amounts included, are kept as text, so callers must parse
 * them before doing arithmetic. There are no setters: the private fields get values only through
 * reflective JSON parsing, and each field name must match its JSON key. The public fields beside
 * them have no getters and are read directly.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private String user_id;
    private String nickname;
    private String head_pic;
    private String mobile;
    private String level;
    private String grade;
    private String diamond;
    private String exp;
    private String power;
    private String sub_power;
    private String is_paypwd;
    private String is_auth;
    private String is_vip;
    private String is_partner;
    /**
     * The only flag kept as an int; the other is_ flags are strings, so they are compared as text
     * rather than as numbers.
     */
    private int is_referrer;
    private String alipay;
    private String realname;
    private String wallet;
    private String share_url;
    private String underling_number;
    /**
     * Kept as text. HomeFragment parses a stored "today_max_steps" preference with
     * Integer.parseInt and keeps the counter's value when that parse fails.
     */
    private String today_max_steps;
    private String use_diamond;
    private String trade_rate;
    /**
     * LoginActivity.saveUser copies this value into the "bind_wx" preference at each login.
     */
    private String bind_wx;
    /**
     * Null when the JSON carries no leader object, so callers must check it before reading it.
     */
    private Leader leader;
    /**
     * These public trade and grade fields have no getters and are read directly; they are all
     * text.
     */
    public String is_agent;
    public String trade_level;
    public String trade_level_num;
    public String trade_money;
    public String trade_days;
    public String trade_repeat;
    public String grade_money;
    public String grade_days;
    public String grade_repeat;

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

    public String getLevel() {
        return level;
    }

    public String getGrade() {
        return grade;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getExp() {
        return exp;
    }

    public String getPower() {
        return power;
    }

    public String getSub_power() {
        return sub_power;
    }

    public String getIs_paypwd() {
        return is_paypwd;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIs_partner() {
        return is_partner;
    }

    public int getIs_referrer() {
        return is_referrer;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getRealname() {
        return realname;
    }

    public String getWallet() {
        return wallet;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getUnderling_number() {
        return underling_number;
    }

    public String getToday_max_steps() {
        return today_max_steps;
    }

    public String getUse_diamond() {
        return use_diamond;
    }

    public String getTrade_rate() {
        return trade_rate;
    }

    public String getBind_wx() {
        return bind_wx;
    }

    public Leader getLeader() {
        return leader;
    }

    /**
     * Upline of the user. Here user_id is an int, while the outer class keeps its own user_id as
     * text, so the two are not directly comparable.
     */
    public static class Leader implements Serializable {
        private int user_id;
        private String nickname;
        private String mobile;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
