/*
 * Holds two pairs of daily counters, done and maximum, one for draws and one for video views, and
 * can build a sample instance without parsing.
 */
package com.vallavan.lib.leto.mgc.bean;

public class LotteryDailyInfoResultBean {

    /**
     * done_times : 0
     * max_times : 5
     */

    public int done_times;
    public int max_times;

    /**
     * A second done/maximum pair, for video views, that is independent of done_times and
     * max_times.
     */
    public int done_look_video_times;
    public int max_look_video_times;

    public int getDone_look_video_times() {
        return done_look_video_times;
    }

    public int getDone_times() {
        return done_times;
    }

    public int getMax_look_video_times() {
        return max_look_video_times;
    }

    public int getMax_times() {
        return max_times;
    }

    public void setDone_look_video_times(int done_look_video_times) {
        this.done_look_video_times = done_look_video_times;
    }

    public void setDone_times(int done_times) {
        this.done_times = done_times;
    }

    public void setMax_look_video_times(int max_look_video_times) {
        this.max_look_video_times = max_look_video_times;
    }

    public void setMax_times(int max_times) {
        this.max_times = max_times;
    }


    /**
     * Sets only the draw pair, to 0 done out of 5. Both video counters keep the default 0, so
     * their done and maximum values are equal.
     */
    public static LotteryDailyInfoResultBean debugFakeData(){
       LotteryDailyInfoResultBean bean = new LotteryDailyInfoResultBean();
       bean.setDone_times(0);
       bean.setMax_times(5);
       return bean;
    }
}
