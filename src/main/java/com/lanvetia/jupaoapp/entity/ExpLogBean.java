/*
 * Holds one exp change-log entry. Unlike the other log beans, type is a public field with no
 * getter, so it is read directly.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class ExpLogBean implements Serializable {
    private String change_time;
    private String desc;
    private String exp;
    public int type;

    public String getChange_time() {
        return change_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getExp() {
        return exp;
    }
}
