/*
 * Counts down the seconds until an order's end time and shows the remaining time in a TextView. A
 * Timer thread posts an update message to mHandler, sleeps a second, then decrements count.
 * mHandler's thread redraws the text and, once count goes negative, shows a closed message and
 * stops the timer. startTimer begins the count, and cancelTimer ends it from outside.
 */
package com.lanvetia.jupaoapp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

//计时器

public class TimerFMUtils {
    private TextView textView;
    /**
     * Seconds left; written on the timer thread and read on the handler's thread.
     */
    private int count;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * The first run happens one second after start, and later runs follow at one-second spacing.
     */
    private static int delay = 1000;
    private static int period = 1000;
    private static final int UPDATE_TEXTVIEW = 0;
    private boolean isPause = false;
    private Context context;

    public TimerFMUtils(Context context, TextView textView,int orderEndTime) {

        this.context = context;
        this.textView = textView;
        count = getOrderTime(orderEndTime);

    }


    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so the
     * object must be built on a thread with a looper. The text updates run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXTVIEW:
                    updateTextView();
                    break;
                default:
                    break;
            }
        }
    };

    private void updateTextView() {
        // At count 0 the text still shows 0:0:0; the closed message appears only on the next
        // update.
        if (count < 0) {
            textView.setText("订单已关闭");
            stopTimer();
            return;
        }
        textView.setText(cal(count));
    }

    public void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The update is posted before the decrement, so the first update shows the
                    // starting count.
                    sendMessage(UPDATE_TEXTVIEW);
                    while (true) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        if (isPause) {

                        } else {
                            break;
                        }
                    }
                    count--;
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            // A TimerTask can be scheduled only once. stopTimer and cancelTimer clear both fields
            // so the next start builds a new pair.
            mTimer.schedule(mTimerTask, delay, period);
        }
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Message.obtain takes a message from the shared pool and targets it at mHandler.
     */
    public void sendMessage(int id) {
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    public String cal(int recLen) {
        int hours = 0;
        int minutes = 0;
        int seconds;
        // There is no zero padding: 3725 gives hours 1, itime 125, minutes 2, seconds 5, printed
        // as 1:2:5 between a fixed prefix and suffix. 7200 gives 2:0:0.
        int itime = recLen % 3600;
        if (recLen >= 3600) {
            hours = recLen / 3600;
            if (itime != 0) {
                if (itime >= 60) {
                    minutes = itime / 60;
                    seconds = itime % 60;
                } else {
                    seconds = itime;
                }
            } else {
                seconds = 0;
            }
        } else {

            minutes = recLen / 60;
            seconds = recLen % 60;
        }

        String s = "剩余" + hours + ":" + minutes + ":" + seconds + "订单关闭";
        return s;
    }

    /**
     * 方法名称：getTimeFromInt
     * 参数信息：
     * 功  能：把对应秒数转为分钟数显示，不足一分钟时显示“0:秒数”
     */
    public static String getTimeFromInt(int second) {
        // At one minute or more only whole minutes are returned: 125 gives "2". Below that, 45
        // gives "0:45" and 0 gives "0:0".
        int minute = second / 60;
        if (minute > 0) {
            return minute + "";
        } else {
            int seconds = second % 60;
            return minute + ":" + (seconds == 0 ? 0 : seconds);
        }
    }

    public static int getOrderTime(int orderEndTime) {
        int ontime;
        try {
            long l = System.currentTimeMillis() / 1000;
            // orderEndTime is in epoch seconds; an end time already passed gives a negative count,
            // so the first update shows the closed message.
            ontime = orderEndTime - (int) l;
        } catch (Exception e) {
            e.printStackTrace();
            ontime = 0;
        }

        return ontime;


    }

    public static String getNewTime() {
        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        // Resets the calendar to its own instant, so the result is the current local time.
        c.setTime(new Date(c.getTime().getTime()));

        return simp.format(c.getTime());
    }
}
