/*
 * Result that carries one coin count on top of ThirdpartyResult; the count is 0 until setCoin is
 * called.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

public class SpendResult
        extends ThirdpartyResult
{
    public int _coin = 0;

    public int getCoin()
    {
        return this._coin;
    }

    public void setCoin(int coin)
    {
        this._coin = coin;
    }
}
