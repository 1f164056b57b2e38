package com.peldevo.taskcenter.model;

/**
 * The "super task" offered after a reward: type 1 a video ad of platform ad, 2 opening the app packagename, 3 none; status 0 turns super tasks off.
 */
public class SuperTypeInfo {
    private int status;
    private int type;
    private int coin;
    private int ad;
    private int logid;
    private String packagename;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getCoin() {
        return coin;
    }

    public int getAd() {
        return ad;
    }

    public int getLogid() {
        return logid;
    }

    public String getPackagename() {
        return packagename;
    }
}
