/*
 * Holds one task record: task_id, an int status code, start and end time strings, and the nested
 * Task, which is null when the data omits it.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class MyTaskListBean implements Serializable {
    private int task_id;
    private int status;
    private String start_time;
    private String end_time;
    private Task task;

    public int getTask_id() {
        return task_id;
    }

    public int getStatus() {
        return status;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public Task getTask() {
        return task;
    }
}
