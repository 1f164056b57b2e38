/*
 * Carries one task record as public fields with getters and setters and no logic of its own. Begin
 * and end times are long values, while progress, progress_type and cur_progress are strings, so
 * any numeric comparison of progress has to parse them first.
 */
package com.vallavan.lib.leto.mgc.bean;

public class GameTask {
    public int task_id;
    public String title;
    public int type;
    public String progress_type;
    public int op;
    public String progress;
    public int amount;
    public String desc;
    public long begin_time;
    public long end_time;
    public String cur_progress;

    /**
     * Sits apart from the other fields and starts at 0 on a new instance until setTaskState or a
     * direct assignment changes it.
     */
    public int taskState;
    /**
     * Two int constants, 1 and 2, declared beside the int type field; nothing in this class checks
     * type against them, so setType accepts any int.
     */
    public static final int TYPE_RED_ENVELOP=1;
    public static final int TYPE_LEVEL=2;

    public int getAmount() {
        return amount;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public String getCur_progress() {
        return cur_progress;
    }

    public String getDesc() {
        return desc;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getOp() {
        return op;
    }

    public String getProgress() {
        return progress;
    }

    public String getProgress_type() {
        return progress_type;
    }

    public int getTaskState() {
        return taskState;
    }

    public int getTask_id() {
        return task_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setCur_progress(String cur_progress) {
        this.cur_progress = cur_progress;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setProgress_type(String progress_type) {
        this.progress_type = progress_type;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
