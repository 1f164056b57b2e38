/*
 * Serializable request payload that adds a day number and a mobile string to the fields of
 * BaseRequestBean. Callers fill both through the public fields or the setters.
 */
package com.vallavan.lib.leto.mgc.bean;

import com.pelnefen.game.base.bean.BaseRequestBean;

import java.io.Serializable;

public class SignInRequestBean extends BaseRequestBean implements Serializable
{
    public int day;
    public String mobile;

    public int getDay()
    {
        return day;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setDay(int day)
    {
        this.day = day;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }
}
