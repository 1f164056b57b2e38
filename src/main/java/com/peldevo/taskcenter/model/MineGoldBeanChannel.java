package com.peldevo.taskcenter.model;

/**
 * The synced account's coin balance and today's earnings.
 */
public class MineGoldBeanChannel {
    private float balance;
    private float today_amount;

    public float getBalance() {
        return balance;
    }

    public float getToday_amount() {
        return today_amount;
    }
}
