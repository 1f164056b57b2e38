/*
 * Request payload that names one withdrawal point by id, plus a type code, on top of the
 * BaseUserRequestBean fields.
 */
package com.vallavan.lib.leto.mgc.bean;

import android.content.Context;

public class WithdrawRequestBean extends BaseUserRequestBean
{
    public int point_id;
    /**
     * The type defaults to 3 unless setType changes it. ExchangeResult also starts its _type at 3.
     */
    public int type = 3;

    public WithdrawRequestBean(Context context)
    {
        super(context);
    }

    public int getPoint_id()
    {
        return point_id;
    }

    public int getType()
    {
        return type;
    }

    public void setPoint_id(int point_id)
    {
        this.point_id = point_id;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
