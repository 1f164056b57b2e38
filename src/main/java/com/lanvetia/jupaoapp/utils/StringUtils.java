/*
 * Static helpers for screen code: clipboard copy, a click throttle, turning raw error text into a
 * user message, decimal formatting and BigDecimal arithmetic on strings, saving a bitmap to public
 * storage, checks of stored account flags, phone masking and dialing, a daily time window test and
 * coloring part of a title. The methods are independent of each other except in two places.
 * saveImage calls galleryAddPic only after a successful write, and isFastClick keeps its last
 * timestamp in a static field that every caller shares.
 */
package com.lanvetia.jupaoapp.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * The context is used only to look up the clipboard service; a confirmation toast is shown
     * after every copy.
     */
    public static void CopyToClipboard(Context mContext, String content) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(content);
        ToastUtils.showShort("已复制");

    }

    private static final int MIN_CLICK_DELAY_TIME = 400;
    /**
     * Shared by every caller in the process, so a tap on one screen counts against a tap on
     * another within 400 ms.
     */
    private static long lastClickTime;

    //判断是否快速点击

    public static boolean isFastClick() {

        long curClickTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        // Updated even when the click is refused, so taps 300 ms apart keep returning false. The
        // result is true only when at least 400 ms have passed since the previous call of any
        // kind.
        lastClickTime = curClickTime;
        return isAllowClick;
    }

    public static String isContainChinese(String str) {

        // Null or empty input yields a fixed message instead of the input.
        if (TextUtils.isEmpty(str)) return "网络异常,请稍后重试...";
        // Any single character in U+4E00–U+9FA5 counts, so text that already holds such a
        // character is returned unchanged before the substring checks run.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return str;
        }
        // The checks run in order and the first match wins: "404" or "500" anywhere in the text
        // beats the connection texts. Text matching none of them is returned as is.
        if (str.contains("404") || str.contains("500")) {
            return "服务器正在修复中...";
        } else if (str.contains("Failed to connect")) {
            return "网络异常";
        } else if (str.contains("No address associated with hostname")) {
            return "网络异常,请检查网络！";
        }
        return str;
    }

    public static String formatFloatNumber(double value) {
        // Exactly zero returns the literal; other values get two decimals with no grouping, e.g.
        // 3.14159 gives "3.14" and 5 gives "5.00".
        if (value != 0.00) {
            DecimalFormat df = new DecimalFormat("#######0.00");
            return df.format(value);
        } else
            return "0.00";
    }

    public static String formatNumber(double value) {
        // Non-zero values get eight decimals (0.5 gives "0.50000000"), but zero still returns
        // "0.00" with two.
        if (value != 0.00) {
            DecimalFormat df = new DecimalFormat("#######0.00000000");
            return df.format(value);
        } else
            return "0.00";
    }

    public static boolean isBlank(String str) {
        // True for null, "" and text made only of whitespace such as "  ".
        return (str == null || str.trim().length() == 0);
    }

    public static void saveImage(Bitmap bmp, Activity context) {

        //生成路径
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        //生成文件名
        String fileName = "JPEG_down" + new Random().nextInt(10) + ".jpg";
        // The folder is the public pictures path with "test" appended directly, with no separator
        // between them.
        File file = new File(root + "test");

        //创建文件夹
        boolean succes = true;
        // If the folder is missing and cannot be created, nothing is written and no message is
        // shown.
        if (!file.exists()) {
            succes = file.mkdirs();
        }
        if (succes) {    //创建文件在文件夹里
            // The name ends in a random digit from 0 to 9, so there are only ten names and a later
            // save can replace an earlier file.
            File imageFile = new File(file, fileName);
            //将要保存图片的路径
            String filePath = imageFile.getAbsolutePath();
            try {
                OutputStream fos = new FileOutputStream(imageFile);
                //压缩bitmap到输出流中
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                // On a write failure the method returns before the media scan and the toast.
                return;
            }
            // Runs only when the write above completed without an exception.
            galleryAddPic(filePath, context);
            Toast.makeText(context, "图片已保存到相册里", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 保存之后通知相册更新
     */
    private static void galleryAddPic(String picFile, Activity context) {
        // Broadcasts a media scan request for the file's URI so that galleries list the new image.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(picFile);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public static String onSegmented(String reason) {
        // Each piece between "##" markers is followed by a newline, e.g. "a##b" gives "a\nb\n".
        // split drops trailing empty pieces, so "a##" gives "a\n".
        String[] split = reason.split("##");
        String s = "";
        for (int i = 0; i < split.length; i++) {
            s += split[i] + "\n";
        }
        return s;
    }


    public static double mul(String v1, String v2) {
        // Both strings must parse as decimals; the product is exact until the final conversion to
        // double.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。保留2位小数，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @return 两个参数的商
     */
    //保留2 位小数点
    public static double divide(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The quotient is rounded half up to two places: "2"/"3" gives 0.67 and "1"/"3" gives
        // 0.33. A divisor of "0" throws ArithmeticException.
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //保留scale位小数点，多余部分直接舍去
    public static double divide(String v1, String v2, int scale) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Digits beyond scale are cut off: "2"/"3" with scale 1 gives 0.6, not 0.7.
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * 提供（相对）精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double sum(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so 0.1 + 0.2 returns 0.3 rather than
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double sub(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Exact on the decimal strings: "1.0" minus "0.9" returns 0.1.
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 判断用户是否实名
     */
    public static boolean isAuth(Context context) {
        // Only a stored "1" passes; a missing key reads as "0". On failure the user is sent to the
        // authentication screen through the given context, and the method returns false.
        boolean result = "1".equals(SharePreUtil.getStringData(AppApplication.getInstance(), "is_auth", "0"));
        if (!result) {
            ToastUtils.showShort("请先实名认证");
            IntentUtils.startAuthenticationActivity(context);
        }
        return result;
    }

    /**
     * 判断用户是否设置密码
     */
    public static boolean isPassword(Context context) {
        // Same pattern as isAuth, for the "is_paypwd" key and the password screen.
        boolean result = "1".equals(SharePreUtil.getStringData(AppApplication.getInstance(), "is_paypwd", "0"));
        if (!result) {
            ToastUtils.showShort("请先设置支付密码");
            IntentUtils.startSetPasswordActivity(context);
        }
        return result;
    }

    public static String listToString(List<String> stringList) {
        String string = "";
        StringBuffer strBuffer = new StringBuffer();
        // A trailing "1" is removed from the caller's own list, which is modified in place. An
        // empty list throws here, outside the try.
        if ("1".equals(stringList.get(stringList.size() - 1))) {
            stringList.remove(stringList.size() - 1);
        }
        try {
            for (int i = 0; i < stringList.size(); i++) {
                strBuffer.append(stringList.get(i) + ",");
                string = strBuffer.toString();

            }
            // Drops the final comma: ["a","b","1"] gives "a,b". If the list is empty after the
            // removal, substring fails, the exception is caught and "" is returned.
            string = string.substring(0, string.length()-1);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return string;
    }


    public static String formatName(String cardName) {
        return cardName;
    }

    public static void onCallPhone(String phone, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user must place the
        // call.
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    public static boolean isTimeRange() throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Formatting then parsing "HH:mm" keeps only hour and minute on a single fixed day, so all
        // three Dates are comparable regardless of today's date.
        Date date = sdf.parse(sdf.format(new Date()));
        Date dateBefore = sdf.parse("8:00");
        Date dateAfter = sdf.parse("23:00");

        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(date);
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(dateBefore);
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(dateAfter);
        // Both bounds are exclusive and seconds are dropped, so any moment from 08:00:00 to
        // 08:00:59 returns false.
        if (nowTime.before(endTime) && nowTime.after(beginTime)) {
            return true;
        } else {
            return false;
        }
    }

    public static String formatPhone(String phone) {

        if (TextUtils.isEmpty(phone)) {
            return "*";
        }
        if (phone.length() == 11) {
            // Keeps the first three and last four characters: "13812345678" gives "138****5678".
            // Other lengths give "*****", and empty input gives "*".
            return phone.substring(0, 3) + "****" + phone.substring(7, 11);
        } else {
            return "*****";
        }

    }

    public static SpannableStringBuilder getRichTextMainColor(Context context, String title, int colorPosition, int length) {
        SpannableStringBuilder style = new SpannableStringBuilder(title);
        ForegroundColorSpan ds = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
        // The fourth argument is an end index, not a count: title "abcdef" with 2 and 4 colors
        // "cd". The inclusive flags also color text later inserted at either edge of the span.
        style.setSpan(ds, colorPosition, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }
}
