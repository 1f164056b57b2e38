/*
 * Gathers device-state signals: charging, the USB debugging setting, SIM state, Wi-Fi, presence of
 * one installer package, root status via RootUtils, a scan of up network interfaces, OS version,
 * API level and serial. Each method catches its own exceptions and returns a fixed fallback
 * instead of throwing, so a caller such as HttpParamUtils can call them in any order without
 * guarding.
 */
package com.peldevo.scenemodule.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class AttrUtil {
    //检查手机是否在充电
    public static boolean isCharging(Context context) {
        try {
            //获取当前充电状态
            Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            //plugged为0代表未充电 为1代表AC充 为2代表USB充电
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            // Any nonzero value counts as charging, including the -1 default used when the extra
            // is missing. A null intent throws and lands in the catch, which returns false.
            return chargePlug != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //判断USB调试是否开启
    public static boolean isUsbMode(Context context) {
        try {
            // Reads the ADB setting through Settings.Secure using the Global key name. A missing
            // setting defaults to 0, which yields false.
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    //判断sim卡是否插入
    public static int simState(Context context) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Result codes: 3 means the phone-state permission is missing or the state is unknown,
            // 2 means no SIM, and 1 means any other state. An exception also gives 1.
            if (ActivityCompat.checkSelfPermission(context, Manifest
                    .permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return 3;
            }
            int temp = telephonyManager.getSimState();
            if (temp == TelephonyManager.SIM_STATE_ABSENT) {
                return 2;
            } else if (temp == TelephonyManager.SIM_STATE_UNKNOWN) {
                return 3;
            } else {
                return 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Logs the SIM serial, subscriber id and SIM state through LogUtil.e. Without the phone-state
     * permission it returns without logging.
     */
    public static void testSim(Activity context) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (ActivityCompat.checkSelfPermission(context, Manifest
                    .permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String temp = null;
            temp = "SimSerial=" + telephonyManager.getSimSerialNumber()
                    + "  imsi=" + telephonyManager.getSubscriberId() +
                    "   simState=" + telephonyManager.getSimState();
            LogUtil.e("sim==" + temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断wifi是否连接状态
     *
     * @param ctx
     * @return
     */
    public static boolean isWifi(Context ctx) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns true only when some active network is available and the Wi-Fi network is
            // connected or connecting. The active network itself need not be Wi-Fi.
            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    NetworkInfo networkInfo = connectivityManager
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (networkInfo != null) {
                        NetworkInfo.State state = networkInfo.getState();
                        if (state != null) {
                            if (state == NetworkInfo.State.CONNECTED
                                    || state == NetworkInfo.State.CONNECTING) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断 xposed是否已安装
     *
     * @param context:上下文
     * @return 是否安装
     */
    public static boolean xposedExist(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and the catch
            // turns that into false.
            return context.getPackageManager().getPackageInfo("de.robv.android.xposed.installer", 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断手机是否root,是返回True
     *
     * @return
     */
    public static boolean isRootPhone(Context context) {
        boolean flag = false;
        try {
            // Any exception from the root check is reported as not rooted.
            flag = RootUtils.isDeviceRooted();
        } catch (Exception oe) {
            flag = false;
        }
        return flag;
    }

    /**
     * 判断vpn是否连接
     *
     * @return
     */
    public static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {
                    // Interfaces that are down or have no addresses are skipped before the name
                    // test.
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }

                    if ("".equals(intf.getName())) {
                        return true;
                    } else if (!"".equals(intf.getName())) {
                        continue;
                    }
                }
            }
        } catch (final Throwable t) {
            t.printStackTrace();
        }
        return false;
    }


    /**
     * 获取当前手机系统版本号
     *
     * @return 系统版本号
     */
    public static String getVersion() {
        String result = "";
        try {
            result = Build.VERSION.RELEASE;
            // Both null and the literal text "null" become an empty string, so callers never
            // receive null.
            if (result == null) {
                result = "";
            } else if ("null".equals(result)) {
                result = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取系统API级别
     *
     * @return API级别字符串
     */
    public static String getApiLevel() {
        String result = "";
        try {
            // String concatenation turns SDK_INT into its decimal text, so 30 becomes "30".
            String temp = Build.VERSION.SDK_INT + "";
            if (temp == null) {
                temp = "";
            } else if ("null".equals(temp)) {
                temp = "";
            }
            result = temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getSerialno() {
        String result = "";
        String serialnumber = "";
        try {
            serialnumber = Build.SERIAL;
            if (serialnumber == null) {
                serialnumber = "";
            }
        } catch (Exception ex) {
            return result;
        }
        try {
            // Both null and "unknown" end up as an empty string, so callers cannot tell these two
            // cases apart.
            if ("unknown".equals(serialnumber)) {
                return result;
            }
        } catch (Exception ex) {

        }
        result = serialnumber;
        return result;
    }


}
