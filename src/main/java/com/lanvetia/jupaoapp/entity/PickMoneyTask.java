package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class PickMoneyTask implements Serializable{
    /**
     * Text amount. isRewardMoney defaults to false, which means the stone reward.
     */
    public String money;

    /**
     * true 领取了这个任务
     */
    public boolean isFinish = false;

    /**
     * true : 奖励了余额
     * false : 奖励了爆炸石
     */
    public boolean isRewardMoney;

}
