/*
 * Context-built request payload that reports a coin count with a scene type, a game id and a time
 * in seconds, on top of the fields of BaseUserRequestBean.
 */
package com.vallavan.lib.leto.mgc.bean;

import android.content.Context;

public class ThirdpartyMintageReportBean extends BaseUserRequestBean
{
    public int coins;
    public int coins_scene_type;
    public String game_id;
    public int time_sec;

    /**
     * Hands the context to BaseUserRequestBean. The four report fields stay at 0 or null until
     * their setters run.
     */
    public ThirdpartyMintageReportBean(Context context)
    {
        super(context);
    }

    public int getCoins()
    {
        return this.coins;
    }

    public int getCoins_scene_type()
    {
        return this.coins_scene_type;
    }

    public String getGame_id()
    {
        return this.game_id;
    }

    public int getTime_sec()
    {
        return this.time_sec;
    }

    public void setCoins(int coins)
    {
        this.coins = coins;
    }

    public void setCoins_scene_type(int coinsSceneType)
    {
        this.coins_scene_type = coinsSceneType;
    }

    public void setGame_id(String gameId)
    {
        this.game_id = gameId;
    }

    public void setTime_sec(int timeSec)
    {
        this.time_sec = timeSec;
    }
}
