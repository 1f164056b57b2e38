/*
 * Unlike TaskProgressReportRequestBean, which carries a task_ids string, this bean carries a
 * single task_id alongside a progress string on BaseTaskRequestBean. Neither value is parsed.
 */
package com.vallavan.lib.leto.mgc.bean;

public class UpdateProgressReportRequestBean extends BaseTaskRequestBean
{
    public String progress;
    public String task_id;

    public String getProgress()
    {
        return progress;
    }

    public String getTask_id()
    {
        return task_id;
    }

    public void setProgress(String progress)
    {
        this.progress = progress;
    }

    public void setTask_id(String task_id)
    {
        this.task_id = task_id;
    }
}
