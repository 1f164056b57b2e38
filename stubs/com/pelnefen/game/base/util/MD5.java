// Small replacement of the Leto game SDK's MD5 helper for this project: the lower-case hex MD5 of a
// string, through the app's own Md5Util.
package com.pelnefen.game.base.util;

import org.ox.auth.util.crypto.Md5Util;

public class MD5 {

    public static String md5(String text) {
        return Md5Util.md5(text);
    }
}
