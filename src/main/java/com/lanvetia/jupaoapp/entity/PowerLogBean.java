/*
 * Holds one power change-log entry. type is an int code not defined here, and power stays a string
 * that callers must parse.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class PowerLogBean implements Serializable {
    private String change_time;
    private String desc;
    private int type;
    private String power;

    public String getChange_time() {
        return change_time;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public String getPower() {
        return power;
    }
}
