/*
 * Three entry points apply the same transform. The string's platform-default bytes are each XORed
 * with a key byte chosen by position modulo 8. A running XOR of the output is folded into two
 * trailing check bytes, and the whole array is Base64-encoded. The three method bodies are
 * identical and differ only in their callers, so any change to the scheme must be repeated in all
 * three. Null input returns null.
 */
package com.peldevo.scenemodule.util;

import android.util.Base64;

public class ByteEncryptUtils {

    /**
     * 加密---用于task业务
     */
    public static String encryptByteTask(String data) {
        if (data == null) {
            return null;
        }
        byte[] seed = {};
        byte[] dataBytes = data.getBytes();
        int length = dataBytes.length;
        // Two extra slots hold the check bytes. For example, 10 input bytes become 12, which
        // encode to 16 Base64 characters plus a line ending.
        byte[] newDataBytes = new byte[length + 2];
        int temp = 0;
        for (int i = 0; i < length; i++) {
            newDataBytes[i] = (byte) (dataBytes[i] ^ seed[i % 8]);
            // temp accumulates the XOR of the already-masked bytes, so the check bytes cover the
            // transmitted bytes rather than the plaintext.
            temp ^= newDataBytes[i];
        }
        // 末尾追加两个校验字节
        newDataBytes[length] = (byte) ((seed[0] ^ (byte) temp) & 0xFF);
        newDataBytes[length + 1] = (byte) ((seed[1] ^ (byte) temp) & 0xFF);
        // With DEFAULT flags, Android's Base64 wraps long output and ends it with a newline,
        // unlike NO_WRAP.
        String base64Str = Base64.encodeToString(newDataBytes, Base64.DEFAULT);
        String base64 = base64Str.replace("", "");
        return base64;
    }

    /**
     * 加密---用于普通业务
     */
    public static String encryptByteNormal(String data) {
        if (data == null) {
            return null;
        }
        byte[] seed = {};
        byte[] dataBytes = data.getBytes();
        int length = dataBytes.length;
        byte[] newDataBytes = new byte[length + 2];
        int temp = 0;
        for (int i = 0; i < length; i++) {
            newDataBytes[i] = (byte) (dataBytes[i] ^ seed[i % 8]);
            temp ^= newDataBytes[i];
        }
        newDataBytes[length] = (byte) ((seed[0] ^ (byte) temp) & 0xFF);
        newDataBytes[length + 1] = (byte) ((seed[1] ^ (byte) temp) & 0xFF);
        String base64Str = Base64.encodeToString(newDataBytes, Base64.DEFAULT);
        String base64 = base64Str.replace("", "");
        return base64;
    }
    /**
     * 加密---用于统计上报
     */
    public static String encryptByteStat(String data) {
        if (data == null) {
            return null;
        }
        byte[] seed = {};
        byte[] dataBytes = data.getBytes();
        int length = dataBytes.length;
        byte[] newDataBytes = new byte[length + 2];
        int temp = 0;
        for (int i = 0; i < length; i++) {
            newDataBytes[i] = (byte) (dataBytes[i] ^ seed[i % 8]);
            temp ^= newDataBytes[i];
        }
        newDataBytes[length] = (byte) ((seed[0] ^ (byte) temp) & 0xFF);
        newDataBytes[length + 1] = (byte) ((seed[1] ^ (byte) temp) & 0xFF);
        String base64Str = Base64.encodeToString(newDataBytes, Base64.DEFAULT);
        String base64 = base64Str.replace("", "");
        return base64;
    }



}
