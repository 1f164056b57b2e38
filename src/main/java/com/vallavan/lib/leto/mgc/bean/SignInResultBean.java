/*
 * Serializable holder for one integer coin count, read and written through a plain getter and
 * setter.
 */
package com.vallavan.lib.leto.mgc.bean;

import java.io.Serializable;

public class SignInResultBean implements Serializable
{
    public int coins;

    public int getCoins()
    {
        return coins;
    }

    public void setCoins(int coins)
    {
        this.coins = coins;
    }
}
