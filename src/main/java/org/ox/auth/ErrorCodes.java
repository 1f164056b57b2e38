/*
 * Static lookup from local status code strings to English messages, filled once when the class
 * loads. Keys are matched as exact strings, so leading zeros matter: "00001" is found but "1" is
 * not.
 */
package org.ox.auth;

import java.util.HashMap;

public final class ErrorCodes {

    /**
     * Written only in the static block below; afterwards it is only read.
     */
    private static java.util.HashMap<String, String> messages = new java.util.HashMap<>();

    static {
        messages.put("-1", "unknown");
        messages.put("00000", "ok");
        messages.put("00001", "Missing key parameters or parameter error.");
        messages.put("00031", "verify failed.");

        messages.put("10110", "Network request error.");
        messages.put("10112", "JSON format error.");
        messages.put("00128", "image file too large.");

        messages.put("14023", "SDK initialization failed.");
        messages.put("11117", "The app service has not been opened.");
        messages.put("45001", "The cell network switch failed.");
        messages.put("45002", "No cellular network detected");
        messages.put("45003", "no network.");
        messages.put("45004", "SIM card not installed.");
        messages.put("45005", "No permission.ACCESS_NETWORK_STATE.");
        messages.put("45006", "No permission.READ_PHONE_STATE.");
        messages.put("55019", "Request timeout.");
        messages.put("45009", "one key Login cancelled.");
        messages.put("45017", "CUCC phone number acquisition failed.");
        messages.put("45018", "CMCC phone number acquisition failed.");
        messages.put("45019", "CTCC phone number acquisition failed.");
        messages.put("45021", "Failure to obtain IMSI.");
        messages.put("45023", "thread catch exception.");

        messages.put("45025", "auth take get IMSI failed.");
        messages.put("45028", "Please login in another way.");
        messages.put("45029", "Secret-free login restricted.");
        messages.put("11119", "the Application disabled.");


    }

    /**
     * get error message
     *
     * @param code local status code
     * @return error message, or null if the code is unknown
     */
    public static String getMessage(String code) {
        // A single lookup; any code not in the table, and a null code, both give null.
        String msg = messages.get(code);
        if (msg != null) {
            return msg;
        }
        return null;
    }
}
