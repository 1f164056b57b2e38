/*
 * Holds three unrelated static helpers: a check for step sensors, a writer that copies a
 * UserInfoBean field by field into SharePreUtil through the application instance, and a double-tap
 * guard that compares each call with the time of the previous one kept in a static field. Only the
 * key strings link the saved values to later reads, so a key changed here must change wherever it
 * is read.
 */
package com.lanvetia.jupaoapp.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.entity.UserInfoBean;

public class CommonUtil {
    /**
     * Returns true when either the step counter or the step detector exists, so a device with only
     * one of them still counts as supported.
     */
    public static boolean isSupportStepCountSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        //如果计步传感器是可用的,则TYPE_STEP_COUNTER返回一个特殊非空的Sensor对象;否则返回null
        if (countSensor != null || detectorSensor != null) {
            return true;
        }
        return false;
    }

    /**
     * Every value is stored as a string except the inviter code, which goes through saveIntData.
     * user_id is turned into text by concatenating it with an empty string.
     */
    public static void saveUserInfo(UserInfoBean userInfoBean) {
        SharePreUtil.saveStringData(AppApplication.getInstance(), "loginphone", userInfoBean.getMobile());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "user_id", "" + userInfoBean.getUser_id());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "headimg", userInfoBean.getHead_pic());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "username", userInfoBean.getNickname());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "level", userInfoBean.getLevel());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "grade", userInfoBean.getGrade());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "diamond", userInfoBean.getDiamond());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "exp", userInfoBean.getExp());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "power", userInfoBean.getPower());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "sub_power", userInfoBean.getSub_power());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "is_paypwd", userInfoBean.getIs_paypwd());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "today_max_steps", userInfoBean.getToday_max_steps());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "wallet", userInfoBean.getWallet());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "is_auth", userInfoBean.getIs_auth());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "use_diamond", userInfoBean.getUse_diamond());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "trade_rate", userInfoBean.getTrade_rate());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "realname", userInfoBean.getRealname());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "alipay", userInfoBean.getAlipay());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "underling_number", userInfoBean.getUnderling_number());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "is_partner", userInfoBean.getIs_partner());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "share_url", userInfoBean.getShare_url());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "is_vip", userInfoBean.getIs_vip());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "is_agent", userInfoBean.is_agent);
        SharePreUtil.saveStringData(AppApplication.getInstance(), "trade_level", userInfoBean.trade_level);
        SharePreUtil.saveStringData(AppApplication.getInstance(), "trade_level_num", userInfoBean.trade_level_num);
        SharePreUtil.saveStringData(AppApplication.getInstance(), "trade_money", userInfoBean.trade_money);
        SharePreUtil.saveStringData(AppApplication.getInstance(), "trade_repeat", userInfoBean.trade_repeat);
        SharePreUtil.saveStringData(AppApplication.getInstance(), "trade_days", userInfoBean.trade_days);
        SharePreUtil.saveStringData(AppApplication.getInstance(), "grade_days", userInfoBean.grade_days);
        SharePreUtil.saveStringData(AppApplication.getInstance(), "grade_money", userInfoBean.grade_money);
        SharePreUtil.saveStringData(AppApplication.getInstance(), "grade_repeat", userInfoBean.grade_repeat);
        // The three inviter keys are written only when a leader is present; otherwise this call
        // does not touch them.
        UserInfoBean.Leader leader = userInfoBean.getLeader();
        if (leader != null) {
            SharePreUtil.saveStringData(AppApplication.getInstance(), "inviter_name", leader.getNickname());
            SharePreUtil.saveIntData(AppApplication.getInstance(), "inviter_code", leader.getUser_id());
            SharePreUtil.saveStringData(AppApplication.getInstance(), "inviter_mobile", leader.getMobile());
        }
        Log.i("dev","SHARE_URL=="+userInfoBean.getShare_url());
    }

    /**
     * This is the window in milliseconds within which a second call counts as fast. The comparison
     * is inclusive, so a gap of exactly 1000 ms is still fast.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static and shared by every caller in the process, so a tap on one button can make a tap on
     * another within a second report as fast.
     */
    private static long lastClickTime;
    /**
     * The first call returns false because lastClickTime starts at 0. lastClickTime is updated on
     * every call, including ones that return true, so calls 800 ms and then 900 ms apart both
     * return true: each gap is measured from the previous call, not from the last one that
     * returned false.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
