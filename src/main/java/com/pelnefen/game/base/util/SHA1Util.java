/*
 * Computes a lowercase hex SHA-1 digest of a string: getSHA hashes the string's bytes in the
 * platform default charset, and byteToHex turns each digest byte into two hex digits.
 */
package com.pelnefen.game.base.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1Util {
    /**
     * Masking with 0xFF turns a signed byte into 0–255, so byte -1 gives "ff" rather than
     * "ffffffff". Values below 16 get a leading zero, so 10 gives "0a". A SHA-1 digest therefore
     * yields 40 characters.
     */
    public static String byteToHex(byte[] hash) {
        String hex = "";
        for (byte aHash : hash) {
            int shift = 0xFF;
            String temp = Integer.toHexString(aHash & shift);
            if (temp.length() == 1) {
                hex = hex + "0";
            }
            hex = hex + temp;
        }
        return hex;
    }

    // 获取字符串的SHA-1签名
    public static String getSHA(String text) {
        MessageDigest digest = null;
        byte[] btInput = null;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            digest.update(text.getBytes());
// 对接收到的字节数据进行SHA-1摘要算法加密处理
            btInput = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return byteToHex(btInput);
    }

}
