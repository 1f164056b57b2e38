/*
 * Holds one task's status and progress string, plus the four status codes 1 to 4 declared beside
 * them.
 */
package com.vallavan.lib.leto.mgc.bean;

public class GameTaskState {

    public static final int STATE_INCOMPLETE=1;//未完成
    public static final int STATE_COMPLETED=2;//待领取（完成）
    public static final int STATE_CLAIMED=3;//已领取
    public static final int STATE_CLAIM_FAILED=4;//领取失败

    public int task_id;
    /**
     * Starts at 0 on a new instance, which is none of the four codes, so until it is set, status
     * lies outside the declared range 1 to 4.
     */
    public int status;
    public String current_progress;

    public String getCurrent_progress() {
        return current_progress;
    }

    public int getStatus() {
        return status;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setCurrent_progress(String current_progress) {
        this.current_progress = current_progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }
}
