package org.ox.auth.util.codec;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The temp_code request parameter: version, app id and the server-corrected time in milliseconds,
 * joined by '|' and Base64 encoded.
 */
public final class TempCodeUtil {

    private TempCodeUtil() {
    }

    public static String generate(String version, String appId, long timeDiff) {
        String code = version + "|" + appId + "|" + (System.currentTimeMillis() + timeDiff);
        return Base64.encodeToString(code.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
