/*
 * Read-only record of one task as the server sends it, with most values kept as text and only the
 * id and count fields as ints. There are no setters or constructors, so the private fields are
 * filled only by reflective JSON parsing. With Gson's default mapping, each field name must match
 * its JSON key exactly.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class Task implements Serializable {
    private int task_id;
    private String name;
    private String steps;
    private String period;
    private String cost_diamond;
    private String output_diamond;
    private String exp;
    private String power;
    private String receive_num;
    private int task_num;
    /**
     * Public and without a getter, so callers read and write it directly; it starts at 0 until
     * set.
     */
    public int active_score;

    public int getTask_id() {
        return task_id;
    }

    public String getName() {
        return name;
    }

    public String getSteps() {
        return steps;
    }

    public String getPeriod() {
        return period;
    }

    public String getCost_diamond() {
        return cost_diamond;
    }

    public String getOutput_diamond() {
        return output_diamond;
    }

    public String getExp() {
        return exp;
    }

    public String getPower() {
        return power;
    }

    public String getReceive_num() {
        return receive_num;
    }

    public int getTask_num() {
        return task_num;
    }
}
