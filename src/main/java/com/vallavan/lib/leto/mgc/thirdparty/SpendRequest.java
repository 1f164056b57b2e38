/*
 * Abstract spend request that carries a request type, a game id, a coin amount and a request id.
 * Subclasses implement notifySpendResult to receive a SpendResult carrying a coin count. The
 * constructor sets everything except the request id, which stays null until setRequestId runs.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

public abstract class SpendRequest extends ThirdpartyRequest
{
    public int _coin;
    public String _gameId;
    /**
     * This is the one field the constructor does not set; it is filled only through setRequestId.
     */
    public String _requestId;
    public int _requestType;

    /**
     * Hands the context to ThirdpartyRequest. The coin amount and the request type are not
     * checked, so zero or negative values pass through unchanged.
     */
    public SpendRequest(Context context, int requestType, String gameId, int coin)
    {
        super(context);
        this._requestType = requestType;
        this._gameId = gameId;
        this._coin = coin;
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

    public abstract void notifySpendResult(SpendResult result);

    public void setCoin(int coin)
    {
        this._coin = coin;
    }

    public void setGameId(String gameId)
    {
        this._gameId = gameId;
    }

    public void setRequestId(String requestId)
    {
        this._requestId = requestId;
    }

    public void setRequestType(int requestType)
    {
        this._requestType = requestType;
    }
}
