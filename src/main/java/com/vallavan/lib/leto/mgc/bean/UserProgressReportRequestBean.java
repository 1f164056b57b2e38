/*
 * Adds a gameinfo string and a progress string to BaseTaskRequestBean, with no task id. Both
 * values are stored and returned exactly as given.
 */
package com.vallavan.lib.leto.mgc.bean;

public class UserProgressReportRequestBean extends BaseTaskRequestBean
{
    public String gameinfo;
    public String progress;

    public String getGameinfo()
    {
        return gameinfo;
    }

    public String getProgress()
    {
        return progress;
    }

    public void setGameinfo(String gameinfo)
    {
        this.gameinfo = gameinfo;
    }

    public void setProgress(String progress)
    {
        this.progress = progress;
    }
}
