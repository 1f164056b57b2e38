package org.ox.auth.util.crypto;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of a text with a text key (16, 24 or 32 bytes in UTF-8); the result is upper-case
 * hex.
 */
public final class AesUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private AesUtils() {
    }

    public static String encrypt(String data, String key) {
        return encrypt(data, key, "AES/ECB/PKCS5Padding");
    }

    /** Throws IllegalArgumentException for a bad key or transformation. */
    public static String encrypt(String data, String key, String transformation) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
            byte[] out = cipher.doFinal(data.getBytes(UTF8));
            StringBuilder sb = new StringBuilder(out.length * 2);
            for (byte b : out) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalArgumentException("AES encrypt failed", e);
        }
    }
}
