/*
 * Static helpers used across the scene module: clipboard copy, dp/sp to pixel conversion, decimal
 * arithmetic done through BigDecimal, and display formatting of counts, percentages, phone numbers
 * and millisecond durations. Others parse URL queries, hide the keyboard, check permissions and
 * login state, and launch WebViewActivity with a url and header flag in its extras. The only
 * mutable state is the static lastTimeMillis used by isTimeEnabled, which every caller shares.
 * setCurrentActivity uses getProcessName to confirm it runs in the process named after the
 * package, then registers lifecycle callbacks that hand each resumed activity to
 * MyActivityManager.
 */
package com.peldevo.scenemodule.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanvetia.jupaoapp.ui.we.WebViewActivity;
import com.peldevo.scenemodule.adshow.MyActivityManager;
import com.peldevo.scenemodule.weight.ToastUtils;
import com.peldevo.taskcenter.fragment.TaskCenterFrag;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 工具类
 * copyText():复制文本
 * dip2px():根据手机分辨率从dip转成px
 * getExactNumber():整数显示问题获取精确位
 * isNetworkConnected():判断网络是否连接
 * sub():减法
 * add():加法
 * div():除法
 * getPercentage():获取百分比
 * secretePhone():隐藏手机号
 */
public class Utils {


    public Utils() {

    }

    /**
     * 复制文本
     *
     * @param activity 上下文对象
     * @param context  文本
     */
    @SuppressWarnings("deprecation")
    public static void copyText(final Activity activity, final String context) {
        // Stores the text through the setText method of the older
        // android.content.ClipboardManager, then shows a success toast on the same activity.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        cm.setText(context);
        ToastUtils.show(activity, "复制成功");
    }

    /**
     * 复制文本
     *
     * @param activity 上下文对象
     * @param context  文本
     * @param lable    标签（未使用）
     */
    @SuppressWarnings("deprecation")
    public static void copyText(final Activity activity, final String context, final String lable) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        cm.setText(context);
        ToastUtils.show(activity, "复制成功");
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为px
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. With
        // density 2.75, 10 dip gives 27.5 + 0.5 = 28.0, so 28. Negative inputs are truncated
        // toward zero instead, so -10 dip gives -27.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为px
     *
     * @param sp
     * @return
     */
    public static int sp2px(Context context, float sp) {
        // scaledDensity also reflects the user's font-size setting, so one sp can map to more
        // pixels than one dip. Rounding works as in dip2px.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 整数显示问题获取精确位
     *
     * @return
     */
    public static String getExactNumber(final double mydouble) {
        // Works on the string form of the double. 5.0 becomes "5.0", splits into "5" and "0", and
        // "5" is returned, while 5.25 returns "5.25". An exponent form such as 1.0E10 splits into
        // "1" and "0E10", so "1.0E10" comes back whole.
        final String a_test = String.valueOf(mydouble);
        final String[] split = a_test.split("\\.");
        if (split.length == 0) {
            return "";
        }
        if ("0".equals(split[split.length - 1])) {
            return split[0];
        } else {
            return a_test;
        }
    }

    /**
     * 判断网络是否连接
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            return activeNetworkInfo.isConnected();
        }
        return false;
    }

    /**
     * 减法
     */
    public static double sub(final double v1, final double v2) {
        // Building each BigDecimal from Double.toString uses the shortest decimal form of the
        // double. So sub(0.3, 0.1) returns 0.2, where plain double subtraction gives
        // 0.19999999999999998.
        final BigDecimal b1 = new BigDecimal(Double.toString(v1));
        final BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 加法
     */
    public static double add(final double v1, final double v2) {
        final BigDecimal b1 = new BigDecimal(Double.toString(v1));
        final BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Same approach as sub: add(0.1, 0.2) returns 0.3, while double addition gives
        // 0.30000000000000004.
        return b1.add(b2).doubleValue();
    }

    /**
     * 进行除法运算
     */
    public static double div(final double v1, final double v2, final int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        final BigDecimal b1 = new BigDecimal(Double.toString(v1));
        final BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half-up to scale decimal places before converting back: div(10, 3, 2) gives 3.33
        // and div(2, 3, 2) gives 0.67. A zero divisor makes BigDecimal.divide throw
        // ArithmeticException, which is not caught here.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取百分比
     *
     * @param start 分子
     * @param total 分母
     * @return
     */
    public static String getPercentage(final int start, final int total) {
        final NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        // Computes in float, multiplies by 100 and formats with the default locale, so separators
        // follow the device. For example, 1 of 3 gives 33.333332, shown as "33.33", and 1 of 4
        // gives "25". A total of 0 does not throw, because float division yields infinity or NaN,
        // which is then formatted.
        return numberFormat.format((float) start / (float) total * 100);
    }


    /**
     * 隐藏手机号
     */
    public static String secretePhone(final String simbno) {
        if (simbno == null) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < simbno.length(); i++) {
            final char c = simbno.charAt(i);
            // Only positions 3 to 6 inclusive are masked, whatever the length. So "13812345678"
            // becomes "138****5678", "12345" becomes "123**", and three characters or fewer come
            // back unchanged.
            if (i >= 3 && i <= 6) {
                builder.append('*');
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }


    /**
     * 去除标题栏
     *
     * @param activity
     * @param uri
     */
    public static void gotoNoHeaderWebActivity(Activity activity, String uri, boolean showHeader) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", uri);
        LogUtil.e("url="+uri);
        bundle.putBoolean("showHeader", showHeader);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 去除标题栏--//传递参数
     *
     * @param taskCenterFrag
     * @param uri
     * @param type
     * @param position
     */
    public static void gotoNoHeaderWebActivityParam(TaskCenterFrag taskCenterFrag, String uri, boolean showHeader, int type, int position) {
        try {
            Intent intent = new Intent(taskCenterFrag.getActivity(), WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", uri);
            bundle.putInt("type", type);
            bundle.putInt("position", position);
            LogUtil.e("url=" + uri);
            bundle.putBoolean("showHeader", showHeader);
            intent.putExtras(bundle);
            // Started through the fragment, so the result returns to the fragment's
            // onActivityResult under request code 1012. If the fragment is not attached, building
            // or starting the intent throws, the catch only prints it, and nothing opens.
            taskCenterFrag.startActivityForResult(intent, 1012);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Time of the last click that isTimeEnabled accepted. It is static, so an accepted click
     * anywhere blocks every caller for the next 500 ms.
     */
    private static long lastTimeMillis = 0L;

    //判断点击时候是否满足时间条件
    public static boolean isTimeEnabled() {
        long currTimeMillis = System.currentTimeMillis();
        //如果两次点击的时间间隔大于500毫秒
        if (currTimeMillis - lastTimeMillis > 500) {
            lastTimeMillis = currTimeMillis;
            return true;
        }
        return false;
    }

    /**
     * Turns a numeric string into short display text. Large values get a 万 or 亿 suffix and at most
     * one decimal, and with isFromMsg the result is a message count capped at "99+". A non-numeric
     * string makes the BigDecimal constructor throw NumberFormatException.
     */
    public static StringBuffer formatNum(String num, boolean isFromMsg) {
        StringBuffer s = new StringBuffer();
        BigDecimal bigDecimal1 = new BigDecimal("100000000");
        BigDecimal bigDecimal2 = new BigDecimal("10000");
        BigDecimal bigDecimal3 = new BigDecimal("100");
        BigDecimal bigDecimal4 = new BigDecimal(num);
        if (isFromMsg) {//其他页面显示消息数量，超过99显示99+
            // compareTo giving 0 or 1 means num >= 100, so "100" and "250" both give "99+", while
            // "99" is returned exactly as passed.
            if (bigDecimal4.compareTo(bigDecimal3) == 0 || bigDecimal4.compareTo(bigDecimal3) == 1) {
                return s.append("99+");
            } else {
                s.append(num);
                return s;
            }
        }
        String tmp = "";
        String str = "";
        // Below 10000 the value is kept with no suffix. From 10000 up to, but not including,
        // 100000000 it is divided by 10000. Above that it is divided by 100000000. Dividing by
        // these powers of ten is always exact, so the scale-less divide does not throw.
        if (bigDecimal4.compareTo(bigDecimal2) == -1) {
            tmp = bigDecimal4.toString();
            str = "";
        } else if ((bigDecimal4.compareTo(bigDecimal2) == 0 && bigDecimal4.compareTo(bigDecimal2) == 1) || bigDecimal4.compareTo(bigDecimal1) == -1) {
            tmp = bigDecimal4.divide(bigDecimal2).toString();
            str = "万";
        } else if (bigDecimal4.compareTo(bigDecimal1) == 0 || bigDecimal4.compareTo(bigDecimal1) == 1) {
            tmp = bigDecimal4.divide(bigDecimal1).toString();
            str = "亿";
        }
        if (!"".equals(tmp)) {
            // The fraction is cut, not rounded, to one digit and dropped when that digit is 0. So
            // 123456 gives "12.3万", 129999 gives "12.9万", 120345 gives "12万" and 10000 gives "1万".
            // Small values trim the same way: "12.50" gives "12.5".
            int position = tmp.indexOf(".");
            if (position == -1) {
                s.append(tmp);
                s.append(str);
            } else if (!tmp.substring(position + 1, position + 2).equals("0")) {
                s.append(tmp.substring(0, position + 2));
                s.append(str);
            } else {
                s.append(tmp.substring(0, position));
                s.append(str);
            }
        }
        if (s.length() == 0) {
            s.append("0");
        }
        return s;
    }

    /**
     * Same rules as formatNum, except that the ten-thousand range ends in "w", e.g. "123456" gives
     * "12.3w".
     */
    public static StringBuffer dyformatNum(String num, boolean isFromMsg) {
        StringBuffer s = new StringBuffer();
        BigDecimal bigDecimal1 = new BigDecimal("100000000");
        BigDecimal bigDecimal2 = new BigDecimal("10000");
        BigDecimal bigDecimal3 = new BigDecimal("100");
        BigDecimal bigDecimal4 = new BigDecimal(num);
        if (isFromMsg) {//其他页面显示消息数量，超过99显示99+
            if (bigDecimal4.compareTo(bigDecimal3) == 0 || bigDecimal4.compareTo(bigDecimal3) == 1) {
                return s.append("99+");
            } else {
                s.append(num);
                return s;
            }
        }
        String tmp = "";
        String str = "";
        if (bigDecimal4.compareTo(bigDecimal2) == -1) {
            tmp = bigDecimal4.toString();
            str = "";
        } else if ((bigDecimal4.compareTo(bigDecimal2) == 0 && bigDecimal4.compareTo(bigDecimal2) == 1) || bigDecimal4.compareTo(bigDecimal1) == -1) {
            tmp = bigDecimal4.divide(bigDecimal2).toString();
            str = "w";
        } else if (bigDecimal4.compareTo(bigDecimal1) == 0 || bigDecimal4.compareTo(bigDecimal1) == 1) {
            tmp = bigDecimal4.divide(bigDecimal1).toString();
            str = "亿";
        }
        if (!"".equals(tmp)) {
            int position = tmp.indexOf(".");
            if (position == -1) {
                s.append(tmp);
                s.append(str);
            } else if (!tmp.substring(position + 1, position + 2).equals("0")) {
                s.append(tmp.substring(0, position + 2));
                s.append(str);
            } else {
                s.append(tmp.substring(0, position));
                s.append(str);
            }
        }
        if (s.length() == 0) {
            s.append("0");
        }
        return s;
    }

    /**
     * 隐藏输入法
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);// context为当前类调用的context对象
        if (imm != null) {
            // Hides the keyboard for the window that owns v, with no hide flags, and passes back
            // the manager's boolean. False is returned when the service is unavailable.
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);// 隐藏键盘
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // 隐藏软键盘
        final View v = activity.getCurrentFocus();
        // Without a focused view there is no window token to target, so nothing is hidden.
        // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
        if (v != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    //获取url后字段
    public static HashMap<String, String> getUrlParams(String url) {
        // Everything after the first '?' is parsed. With no '?', indexOf gives -1, so the whole
        // string is parsed. Values are not URL-decoded.
        String[] urlParts = url.substring(url.indexOf("?") + 1).split("&");
        HashMap<String, String> params = new HashMap<>();
        for (String urlPart : urlParts) {
            String[] keyAndValue = urlPart.split("=");
            // Only the text between the first and second '=' is kept, and a key without '=' maps
            // to "". A repeated key keeps its last value, so "page?a=1&b&a=2=3" gives a=2 and
            // b="".
            params.put(keyAndValue[0], keyAndValue.length > 1 ? keyAndValue[1] : "");
        }
        return params;
    }


    //检测是否有权限
    public static boolean hasPermission(final Context context, final String permission) {
        if (context == null) {
            return false;
        }
        final PackageManager pm = context.getPackageManager();
        // A null context gives false. Otherwise the check runs against this app's own package, so
        // the result is true only when the permission is granted to the calling app.
        return PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, context.getPackageName());
    }


    // 是否登录中
    public static boolean isLoginState(Context context) {
        int i = PreferencesUtils.getIntSp(context, "login_state");
        // Logged in only when the int stored under "login_state" is exactly 1.
        return i == 1 ;
    }


    //转换日期格式为00:00（显示分和秒）
    public static String redFormatTime(long second) {
        // The argument is in milliseconds, as the divisions by 1000 show. Only minutes (wrapped at
        // 60) and seconds are printed, each padded to two digits, so whole hours drop out: 65000
        // gives "01:05" and 3725000 gives "02:05".
        long hours = second / 1000 / 60 / 60;
        long minute = second / 1000 / 60 % 60;
        long seconds = second / 1000 % 60;
        if (minute < 10) {
            if (seconds < 10)
                return "0" + minute + ":0" + seconds;
            else
                return "0" + minute + ":" + seconds;
        } else {
            if (seconds < 10)
                return minute + ":0" + seconds;
            else
                return minute + ":" + seconds;
        }
    }


    //转换日期格式为00:00:00（显示时分秒）
    public static String homeRedFormatTime(long second) {
        // Also takes milliseconds and pads each part to two digits. Hours are not wrapped, so
        // 3725000 gives "01:02:05" and 360000000 gives "100:00:00".
        long hours = second / 1000 / 60 / 60;
        long minute = second / 1000 / 60 % 60;
        long seconds = second / 1000 % 60;
        if (hours < 10) {
            if (minute < 10) {
                if (seconds < 10)
                    return "0" + hours + ":0" + minute + ":0" + seconds;
                else
                    return "0" + hours + ":0" + minute + ":" + seconds;
            } else {
                if (seconds < 10)
                    return "0" + hours + ":" + minute + ":0" + seconds;
                else
                    return "0" + hours + ":" + minute + ":" + seconds;
            }
        } else {
            if (minute < 10) {
                if (seconds < 10)
                    return hours + ":0" + minute + ":0" + seconds;
                else
                    return hours + ":0" + minute + ":" + seconds;
            } else {
                if (seconds < 10)
                    return hours + ":" + minute + ":0" + seconds;
                else
                    return hours + ":" + minute + ":" + seconds;
            }
        }
    }


    /**
     * 根据pid获取进程名，获取不到时返回null
     */
    public static String getProcessName(Context context, int pid) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Returns null when the process list is null, when no entry has the pid, or when the
            // lookup throws.
            List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
            if (null == processInfos) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processInfos) {
                if (runningAppProcessInfo.pid == pid) {
                    return runningAppProcessInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void setCurrentActivity(Application application) {
        try {
            String processName = Utils.getProcessName(application, android.os.Process.myPid());
            // Registers callbacks only when the current process name equals the package name,
            // ignoring case. Other processes, or a failed name lookup, register nothing.
            if (null != processName && processName.equalsIgnoreCase(application.getPackageName())) {
                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Only resume is handled: each activity coming to the foreground becomes
                        // MyActivityManager's current activity. Nothing is cleared on pause or
                        // destroy.
                        MyActivityManager.getInstance().setCurrentActivity(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivityStopped(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
