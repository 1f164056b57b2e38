/*
 * Gives the lower-case hex MD5 of a text, as UTF-8, or of raw bytes.
 */
package org.ox.auth.util.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    private Md5Util() {
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        return md5(text.getBytes(Charset.forName("UTF-8")));
    }

    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            // An MD5 digest is 16 bytes with two hex digits each, so the text is 32 characters
            // long.
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending; for example, byte -1
                // becomes "ff" and 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is wrapped in an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
