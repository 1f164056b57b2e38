/*
 * Gives network facts for requests: the device's IPv4 address, found by scanning its interfaces,
 * and the active connection's type as a lower-case name.
 */
package org.ox.auth.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public final class NetworkInfo2 {

    private NetworkInfo2() {
    }

    /** The first non-loopback IPv4 address of this device, or "" when there is none. */
    public static String getClientIp() {
        try {
            // Interfaces are walked in the order the system lists them, so with Wi-Fi and mobile
            // both up the result is whichever comes first. If getNetworkInterfaces gives null,
            // Collections.list throws and the catch turns that into "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are passed over, so an interface that has only IPv6 addresses
                    // yields nothing.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** "wifi", "mobile", another connected type's name in lower case, or "none". */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // For example, a type name of "WIFI" becomes "wifi", and Locale.ROOT makes the
        // lower-casing the same whatever the device's locale.
        return info.getTypeName().toLowerCase(Locale.ROOT);
    }
}
