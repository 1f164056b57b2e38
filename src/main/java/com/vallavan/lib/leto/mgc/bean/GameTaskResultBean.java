/*
 * Holds one task's reward record (coins, a multiplier, done and maximum counts, a status) and
 * builds a fixed four-entry sample list. The fields are public and also reachable through getters
 * and setters, and no method here checks done_times against max_times.
 */
package com.vallavan.lib.leto.mgc.bean;

import java.util.ArrayList;
import java.util.List;

public class GameTaskResultBean {

    public int task_id;
    public int game_id;
    public String task_name;
    public int mold;
    public int coins;
    /**
     * Starts at 1 instead of 0, so an instance made by the no-arg constructor reports a multiplier
     * of 1. This includes every sample entry, since none of them calls setCoins_multiple.
     */
    public int coins_multiple=1;
    public int max_times;
    public int done_times;
    public int status;
    public int type;
    /**
     * Three int constants, 1 to 3; nothing in this class checks mold or type against them.
     */
    public static final int TASK_MODE_LOGIN = 1;
    public static final int TASK_MODE_WATCH_VIDEO = 2;
    public static final int TASK_MODE_LOTTERY = 3;


    /**
     * The entries get task ids 1 to 4 in list order, with done/max pairs 1/1, 3/3, 2/3 and 3/6.
     * The first three have statuses 0, 1 and 0. The fourth never calls setStatus, so it keeps the
     * default 0, and game_id, mold and type stay 0 in every entry.
     */
    public static List<GameTaskResultBean> debugFakeData(){
        List<GameTaskResultBean> result = new ArrayList<>();
        GameTaskResultBean r1=new GameTaskResultBean();
        r1.setCoins(100);
        r1.setDone_times(1);
        r1.setMax_times(1);
        r1.setTask_id(1);
        r1.setStatus(0);
        r1.setTask_name("每日登陆");
        result.add(r1);

        GameTaskResultBean r2=new GameTaskResultBean();
        r2.setCoins(200);
        r2.setDone_times(3);
        r2.setMax_times(3);
        r2.setTask_id(2);
        r2.setStatus(1);
        r2.setTask_name("观看3次视频");
        result.add(r2);
        GameTaskResultBean r3=new GameTaskResultBean();
        r3.setCoins(200);
        r3.setDone_times(2);
        r3.setMax_times(3);
        r3.setTask_id(3);
        r3.setTask_name("拆红包3次");
        r3.setStatus(0);
        result.add(r3);
        GameTaskResultBean r4=new GameTaskResultBean();
        r4.setCoins(200);
        r4.setDone_times(3);
        r4.setMax_times(6);
        r4.setTask_id(4);
        r4.setTask_name("观看6次视频");
        result.add(r4);
        return result;
    }

    public int getCoins() {
        return coins;
    }

    public int getCoins_multiple() {
        return coins_multiple;
    }

    public int getDone_times() {
        return done_times;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getMax_times() {
        return max_times;
    }

    public int getMold() {
        return mold;
    }

    public int getStatus() {
        return status;
    }

    public int getTask_id() {
        return task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public int getType() {
        return type;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCoins_multiple(int coins_multiple) {
        this.coins_multiple = coins_multiple;
    }

    public void setDone_times(int done_times) {
        this.done_times = done_times;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setMax_times(int max_times) {
        this.max_times = max_times;
    }

    public void setMold(int mold) {
        this.mold = mold;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
