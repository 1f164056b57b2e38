/*
 * Holds one money change-log entry. type is an int code not defined here, and money stays a string
 * that callers must parse.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class MoneyLogBean implements Serializable {
    private String change_time;
    private String desc;
    private int type;
    private String money;

    public String getChange_time() {
        return change_time;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }
}
