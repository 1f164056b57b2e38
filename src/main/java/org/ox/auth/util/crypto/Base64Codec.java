package org.ox.auth.util.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

public final class Base64Codec {

    private Base64Codec() {
    }

    /** Base64 text to its UTF-8 text; null for null or text that is not Base64. */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), Charset.forName("UTF-8"));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
