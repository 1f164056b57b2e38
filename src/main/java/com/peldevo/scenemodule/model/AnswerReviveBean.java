/*
 * Plain mutable holder of a status and msg plus several int counters, a rep string, an int logid
 * and a cpReward list of Integers. No field is checked or derived, so each getter returns exactly
 * what was last set, or 0 or null if nothing was.
 */
package com.peldevo.scenemodule.model;

import java.util.List;

public class AnswerReviveBean {

    private int status;
    private String msg;
    private int bei;
    private int fuhuo_num;
    private String rep;
    private int logid;
    private int cpnum;
    /**
     * Null until set; the getter hands out the same list, so it can be changed from outside, and a
     * null element would fail if unboxed to int.
     */
    private List<Integer> cpReward;
    private int tj_reward;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getFuhuo_num() {
        return fuhuo_num;
    }

    public void setFuhuo_num(int fuhuo_num) {
        this.fuhuo_num = fuhuo_num;
    }

    public String getRep() {
        return rep;
    }

    public void setRep(String rep) {
        this.rep = rep;
    }

    public int getLogid() {
        return logid;
    }

    public void setLogid(int logid) {
        this.logid = logid;
    }

    public int getCpnum() {
        return cpnum;
    }

    public void setCpnum(int cpnum) {
        this.cpnum = cpnum;
    }

    public List<Integer> getCpReward() {
        return cpReward;
    }

    public void setCpReward(List<Integer> cpReward) {
        this.cpReward = cpReward;
    }

    public int getTj_reward() {
        return tj_reward;
    }

    public void setTj_reward(int tj_reward) {
        this.tj_reward = tj_reward;
    }

    public int getBei() {
        return bei;
    }

    public void setBei(int bei) {
        this.bei = bei;
    }
}
