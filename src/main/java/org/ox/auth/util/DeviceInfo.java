package org.ox.auth.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The SIM's IMSI, or "" when it can't be read (no SIM, or no permission). */
    public static String getImsi(Context context, TelephonyManager tm) {
        try {
            String imsi = tm != null ? tm.getSubscriberId() : null;
            return imsi != null ? imsi : "";
        } catch (Throwable e) {
            return "";
        }
    }

    /** SIM operator code and name, as "code$$name". */
    public static String getOperatorInfo(Context context, TelephonyManager tm) {
        if (tm == null) {
            return "";
        }
        return tm.getSimOperator() + "$$" + tm.getSimOperatorName();
    }
}
