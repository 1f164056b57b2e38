package com.lanvetia.jupaoapp.event;

/**
 * Asks the lottery lists to reload (posted after joining a lottery).
 */
public class RefreshDailyLotteryEvent implements IEvent {
}
