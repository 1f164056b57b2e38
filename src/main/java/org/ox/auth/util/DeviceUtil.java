/*
 * Reads device identity: the build manufacturer and model, the Android ID, and the SIM's IMSI
 * through the SDK's context.
 */
package org.ox.auth.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.ox.auth.AuthSdk;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings can return null, which is mapped to "" so callers never get null.
        return id != null ? id : "";
    }

    /** The IMSI of the SIM, read through the SDK's context; "" when unknown. */
    public static String getClientId() {
        Context context = AuthSdk.getInstance().getAppContext();
        // Before the SDK has a context there is no TelephonyManager to read from, so the result is
        // "".
        if (context == null) {
            return "";
        }
        return DeviceInfo.getImsi(context, (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * Gives a text shaped like "MAKER MODEL Android 13 (33)", with the release name first and the
     * API level in brackets.
     */
    public static String getSystemInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }
}
