/*
 * Wraps a list of WithdrawItem options together with an explain text and a loadtime value.
 * getPoints returns the stored list itself, so any change made through it shows up here. The
 * points field stays null until it is set.
 */
package com.vallavan.lib.leto.mgc.bean;

import java.util.List;

public class WithdrawListResultBean
{
    public String explain;
    public long loadtime;
    public List<WithdrawItem> points;

    public String getExplain()
    {
        return explain;
    }

    public long getLoadtime()
    {
        return loadtime;
    }

    public List<WithdrawItem> getPoints()
    {
        return points;
    }

    public void setExplain(String explain)
    {
        this.explain = explain;
    }

    public void setLoadtime(long loadtime)
    {
        this.loadtime = loadtime;
    }

    public void setPoints(List<WithdrawItem> points)
    {
        this.points = points;
    }

}
