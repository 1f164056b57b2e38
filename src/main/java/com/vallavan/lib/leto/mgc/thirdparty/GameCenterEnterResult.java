/*
 * Result object that holds a single integer status, starting at 0, on top of ThirdpartyResult.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

public class GameCenterEnterResult
        extends ThirdpartyResult
{
    public int _status = 0;

    public int getStatus()
    {
        return this._status;
    }

    public void setStatus(int status)
    {
        this._status = status;
    }
}
