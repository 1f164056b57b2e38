package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

public abstract class SpendRequest extends ThirdpartyRequest
{
    public int _coin;
    public String _gameId;
    public String _requestId;
    public int _requestType;

    /**
     * Argument order is request type, then game id, then coin amount. The request id is not set
     * here and stays null until setRequestId.
     */
    public SpendRequest(Context paramContext, int paramInt1, String paramString, int paramInt2)
    {
        super(paramContext);
        this._requestType = paramInt1;
        this._gameId = paramString;
        this._coin = paramInt2;
    }

    public int getCoin()
    {
        return this._coin;
    }

    public String getGameId()
    {
        return this._gameId;
    }

    public String getRequestId()
    {
        return this._requestId;
    }

    public int getRequestType()
    {
        return this._requestType;
    }

    /**
     * Subclasses decide how the spend result is delivered.
     */
    public abstract void notifySpendResult(SpendResult paramSpendResult);

    public void setCoin(int paramInt)
    {
        this._coin = paramInt;
    }

    public void setGameId(String paramString)
    {
        this._gameId = paramString;
    }

    public void setRequestId(String paramString)
    {
        this._requestId = paramString;
    }

    public void setRequestType(int paramInt)
    {
        this._requestType = paramInt;
    }
}
