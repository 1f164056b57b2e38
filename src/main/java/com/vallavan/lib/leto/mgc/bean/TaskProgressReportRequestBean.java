/*
 * Adds a progress string and a task_ids string to BaseTaskRequestBean. Both are stored and
 * returned exactly as given, with no parsing or validation here.
 */
package com.vallavan.lib.leto.mgc.bean;

public class TaskProgressReportRequestBean extends BaseTaskRequestBean
{
    public String progress;
    public String task_ids;

    public String getProgress()
    {
        return progress;
    }

    public String getTask_ids()
    {
        return task_ids;
    }

    public void setProgress(String progress)
    {
        this.progress = progress;
    }

    public void setTask_ids(String task_ids)
    {
        this.task_ids = task_ids;
    }
}
