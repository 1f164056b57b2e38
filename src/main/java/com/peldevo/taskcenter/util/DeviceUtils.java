/*
 * Reads build, screen, telephony and network details of the current device and returns them as
 * plain values. Most getters catch every exception and fall back to an empty string or a fixed
 * default. Several also turn null, "null" or "unknown" into an empty string. getMacAddress chains
 * to a network-interface scan, getSimOperatorName builds on getSimOperator, and getSpType builds
 * on getImsi; the remaining methods stand alone.
 */
package com.peldevo.taskcenter.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.peldevo.scenemodule.util.StringUtilMy;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceUtils {
    public static String getBrand() {

        // Both null and the text "null" become an empty string; getModel and getVersion repeat
        // this pattern for their own Build fields.
        String brand = "";
        try {
            brand = android.os.Build.BRAND;

            if (brand == null)
                return "";

            if ("null".equals(brand))
                return "";

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return brand;
    }

    public static String getModel() {

        String model = "";
        try {
            model = android.os.Build.MODEL;

            if (model == null)
                return "";

            if ("null".equals(model))
                return "";

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return model;
    }

    public static String getVersion() {
        String version = "";
        try {
            version = android.os.Build.VERSION.RELEASE;

            if (version == null)
                return "";

            if ("null".equals(version))
                return "";

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return version;
    }

    public static String getApiLevel() {
        String apilevel = "";
        try {
            // Concatenation turns the int into decimal text; for example, 30 becomes "30".
            apilevel = android.os.Build.VERSION.SDK_INT + "";

            if (apilevel == null)
                return "";

            if ("null".equals(apilevel))
                return "";

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return apilevel;
    }

    /**
     * True only for portrait; landscape and undefined orientations give false.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getDeviceWidth(Context context) {
        // 720 is returned when the window service or display lookup throws. getDeviceHeight,
        // getDeviceDensity, getScaledDensity and getDeviceDensityNew follow the same shape, with
        // defaults of 1280, 2.0, 2.0 and 320.
        int deviceWidth = 720;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            deviceWidth = dm.widthPixels;
        } catch (Exception e) {
        }
        return deviceWidth;
    }

    public static int getDeviceHeight(Context context) {
        int deviceHeight = 1280;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            deviceHeight = dm.heightPixels;
        } catch (Exception e) {
        }
        return deviceHeight;
    }

    public static float getDeviceDensity(Context context) {
        float deviceDensity = 2.0f;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            deviceDensity = dm.density;
        } catch (Exception e) {
        }
        return deviceDensity;
    }

    public static float getScaledDensity(Context context) {
        float scaledDensity = 2.0f;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            scaledDensity = dm.scaledDensity;
        } catch (Exception e) {
        }
        return scaledDensity;
    }

    public static int getDeviceDensityNew(Context context) {
        int deviceDensity = 320;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            deviceDensity = dm.densityDpi;
        } catch (Exception e) {
        }
        return deviceDensity;
    }

    public static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // If this call is denied, for example without the phone-state permission, the
            // SecurityException is caught and an empty string is returned.
            imei = tm.getDeviceId();
            if (imei == null)
                imei = "";
            if ("null".equals(imei))
                imei = "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imei;
    }

    public static String getImsi(Context context) {
        String imsi = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Uses the same null and "null" handling as getImei; the result feeds getSpType.
            imsi = tm.getSubscriberId();
            if (imsi == null)
                imsi = "";
            if ("null".equals(imsi))
                imsi = "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imsi;
    }

    /**
     * 获取手机的MAC地址
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        // Stays empty when getConnectionInfo returns null.
        String result="";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo=wifiManager.getConnectionInfo();
            if(wifiInfo!=null) {
                result = wifiInfo.getMacAddress();
                if (result == null)
                    result = "";
                // This exact value sends the lookup to getMacAddress2; if that throws, result
                // keeps the value it already holds.
                if (result.equals("02:00:00:00:00:00")) {
                    try {
                        result = getMacAddress2(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    private static String getMacAddress2(Context context) throws Exception {
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        // Interfaces are checked in enumeration order and the first with a hardware address wins,
        // which need not be the Wi-Fi interface.
        while (interfaces.hasMoreElements()) {
            NetworkInterface networkInterface = interfaces.nextElement();
            byte[] addressBytes = networkInterface.getHardwareAddress();
            if (addressBytes == null || addressBytes.length == 0) {
                continue;
            }
            StringBuilder macAddressBuilder = new StringBuilder();
            for (byte b : addressBytes) {
                // Each byte becomes two uppercase hex digits and a colon; %X prints a byte
                // unsigned, so bytes 0x1A and 0xB2 give "1A:B2:".
                macAddressBuilder.append(String.format("%02X:", b));
            }

            if (macAddressBuilder.length() > 0) {
                // Removes the trailing colon, turning "1A:B2:" into "1A:B2".
                macAddressBuilder.deleteCharAt(macAddressBuilder.length() - 1);
            }
            return macAddressBuilder.toString();
        }

        // With no usable interface, the same value that triggered the fallback is returned.
        return "02:00:00:00:00:00";
    }

    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // An exception here is swallowed without logging and leaves the empty string.
            androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            if (androidId == null)
                return "";

            if (androidId.equals("unknown"))
                androidId = "";

        } catch (Exception ex) {

        }
        return androidId;
    }

    public static String getDeviceUUID() {
        String uniqueId = "";
        // Each Build field adds only its length modulo 10; for example, a 12-character BOARD adds
        // the digit 2. Devices whose fields have the same length pattern therefore build the same
        // string.
        try {
            //最最最最最最最最最简单的生成设备id的方法
            String deviceId = "10542933" + Build.BOARD.length() % 10
                    + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                    + Build.HARDWARE.length() % 10 + Build.ID.length() % 10
                    + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                    + Build.SERIAL.length() % 10;
            // The UUID's high bits come from that string's hashCode and its low bits from the
            // serial's hashCode, so the id repeats across calls on the same device. A null Build
            // field throws, and the method then returns an empty string.
            uniqueId = new UUID(deviceId.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uniqueId;
    }

    public static String getSimOperatorName(Context context) {
        String simOperator = getSimOperator(context);
        // Exact matches on getSimOperator's code pick a fixed operator name, and any other code
        // falls back to the name TelephonyManager reports. Nothing here catches exceptions.
        if (  "46000".equals(simOperator)
                ||"46002".equals(simOperator)
                ||"46007".equals(simOperator)) {
            return "中国移动";
        } else if ("46001".equals(simOperator)) {
            return "中国联通";
        } else if ("46003".equals(simOperator)) {
            return "中国电信";
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSimOperatorName();
        }
    }

    /**
     * Returns TelephonyManager's value unchanged, with no empty-string fallback.
     */
    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimOperator();
    }
    public static String getSpType(Context context) {
        try {
            String imsi = getImsi(context);
            // Matching is by IMSI prefix and lists more prefixes than getSimOperatorName. An IMSI
            // that stringAvalable rejects, an unmatched prefix, or any exception all give "None".
            if (StringUtilMy.stringAvalable(imsi)) {
                if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                    return "YD";
                } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                    return "LT";
                } else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
                    return "DX";
                } else {
                    return "None";
                }
            }
        } catch (Exception e) {
        }
        return "None";
    }
    public static String getSerialno() {
        String serialno = "";
        try {
            // Unlike getAndroidId, an exception here is ignored silently; null and "unknown" both
            // give an empty string.
            serialno = android.os.Build.SERIAL;
            if (serialno == null)
                serialno = "";
            if ("unknown".equals(serialno))
                return "";
        } catch (Exception e) {

        }
        return serialno;
    }
    public static String getUserAgent() {
        String userAgent = "";
        try {
            // Returns the http.agent system property as is, so unlike most getters here it can
            // return null.
            userAgent = System.getProperty("http.agent");
        } catch (Exception e) {

        }
        return userAgent;
    }
}
