/*
 * Exposes device and OS build properties as plain values by reading static fields of
 * android.os.Build and Build.VERSION, plus the radio version and an ID read from system settings.
 * The getters hold no state and can be called in any order. Every string getter except
 * getAndroidId falls back to "" when the value is null or reading it throws, so callers can use
 * the result without a null check. getSDK_INT falls back to a fixed version constant in the same
 * way.
 */
package com.peldevo.scenemodule.util;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class UtilSystem {


    /**
     * Starts from "" and overwrites it only when the field is non-null, so the caller never sees
     * null. The catch turns any exception into the same "" result. The other string getters below
     * follow this pattern.
     */
    public static String getBrand() {
        String zWId = "";
        try {
            if (Build.BRAND != null) {
                zWId = Build.BRAND;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getModel() {
        String zWId = "";
        try {
            if (Build.MODEL != null) {
                zWId = Build.MODEL;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    /**
     * Has no try/catch and no fallback. A null context fails with NullPointerException, and
     * whatever the settings lookup returns, including null, is passed straight back.
     */
    public static String getAndroidId(Context context){
         ContentResolver cr = context.getContentResolver();
        String androidId = Settings.System.getString(cr, Settings.Secure.ANDROID_ID);
        return androidId;
    }

    public static String getHardware() {
        String zWId = "";
        try {
            if (Build.HARDWARE != null) {
                zWId = Build.HARDWARE;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getSerial_number() {
        String zWId = "";
        try {
            if (Build.SERIAL != null) {
                zWId = Build.SERIAL;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getBOOTLOADER() {
        String zWId = "";
        try {
            if (Build.BOOTLOADER != null) {
                zWId = Build.BOOTLOADER;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getBaseband_version() {
        String zWId = "";
        try {
            // The radio version can be null when it is not available, and then "" is kept.
            String radio = Build.getRadioVersion();
            if (radio != null) {
                zWId = radio;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getBOARD() {
        String zWId = "";
        try {
            if (Build.BOARD != null) {
                zWId = Build.BOARD;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getDEVICE() {
        String zWId = "";
        try {
            if (Build.DEVICE != null) {
                zWId = Build.DEVICE;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getDISPLAY() {
        String zWId = "";
        try {
            if (Build.DISPLAY.toString() != null) {
                zWId = Build.DISPLAY.toString();
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getBuildID() {
        String zWId = "";
        try {
            if (Build.ID != null) {
                zWId = Build.ID;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getHOST() {
        String zWId = "";
        try {
            if (Build.HOST != null) {
                zWId = Build.HOST;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getTAGS() {
        String zWId = "";
        try {
            if (Build.TAGS != null) {
                zWId = Build.TAGS;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getTYPE() {
        String zWId = "";
        try {
            if (Build.TYPE != null) {
                zWId = Build.TYPE;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getUSER() {
        String zWId = "";
        try {
            if (Build.USER != null) {
                zWId = Build.USER;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static int getSDK_INT() {
        // HONEYCOMB is only the value returned if reading SDK_INT throws; otherwise the device's
        // actual API level replaces it.
        int zWId = Build.VERSION_CODES.HONEYCOMB;
        try {
            zWId = Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getRELEASE() {
        String zWId = "";
        try {
            if (Build.VERSION.RELEASE != null) {
                zWId = Build.VERSION.RELEASE;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getCODENAME() {
        String zWId = "";
        try {
            if (Build.VERSION.CODENAME != null) {
                zWId = Build.VERSION.CODENAME;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    public static String getINCREMENTAL() {
        String zWId = "";
        try {
            if (Build.VERSION.INCREMENTAL != null) {
                zWId = Build.VERSION.INCREMENTAL;
            }
        } catch (Exception e) {
        }
        return zWId;
    }

    /**
     * Reads the same Build.VERSION.RELEASE field as getRELEASE, so both methods always return the
     * same string.
     */
    public static String getSystem_version() {
        String zWId = "";
        try {
            if (Build.VERSION.RELEASE != null) {
                zWId = Build.VERSION.RELEASE;
            }
        } catch (Exception e) {
        }
        return zWId;
    }
}
