/*
 * Helpers for byte encoding and hashing: repeating-key XOR over byte arrays, strings and files,
 * Base64 through android.util.Base64, MD5 of a string or file, and hex conversion.
 * GetEncryptString XORs the text bytes and then Base64-encodes them, and GetDecryptoString
 * Base64-decodes and then XORs with the same key, which restores the text because XOR with the
 * same byte undoes itself.
 */
package vip.ddmao.soft.fmsdk.core;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 加解密
 *
 */
public class FMCrypto {

    /**
     * With a one-byte key 0x03, a source byte 0x41 becomes 0x42 when encrypting, and 0x42 XOR 0x03
     * gives 0x41 back; strings use the platform default charset both ways.
     */
    public static String GetDecryptoString(String base64Crypt, String key) {
        byte[] bCrypt = base64decodeToBytes(base64Crypt);
        return new String(xorEncrypt(bCrypt, key.getBytes()));
    }

    public static String GetEncryptString(String txt, String key) {
        return base64encode(xorEncrypt(txt.getBytes(), key.getBytes()));
    }

    /**
     * 将byte[]转为各种输入流InputStream
     */
    public final static InputStream byte2Input(byte[] b) {
        ByteArrayInputStream bais = new ByteArrayInputStream(b);
        return bais;
    }


    /**
     * 将InputStream转换成byte[]
     */
    public final static byte[] input2byte(InputStream inStream)
            throws IOException {

        // Copies in 64-byte chunks until read returns 0 or less; the stream is left open for the
        // caller.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[64];
        int len;
        while ((len = inStream.read(buf, 0, buf.length)) > 0) {
            bos.write(buf, 0, len);
        }

        return bos.toByteArray();
    }


    /*
     *
	 * 文件加密（每个字节与密钥的第一个字节异或）
	 *
	 * @srcPath 源文件
	 *
	 * @destPath 加密后生成文件
	 *
	 * @key 加密密钥
	 */
    public static void xorEncryptFile(String srcPath, String destPath, String key) {
        // Reads and writes one byte at a time; any exception, including a missing source file, is
        // printed and the method returns without reporting it.
        try {
            File srcFile = new File(srcPath);
            File destFile = new File(destPath);
            byte[] keys = key.getBytes();
            int keylen = keys.length;
            int j = 0;
            FileInputStream fstream = new FileInputStream(srcFile);
            try {
                FileOutputStream fos = new FileOutputStream(destFile);
                try {
                    int ins = 0;
                    while ((ins = fstream.read()) > -1) {
                        fos.write(ins ^ keys[j % keylen]);
                    }
                    fos.flush();
                } finally {
                    fos.close();
                }
            } finally {
                fstream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String xorEncryptString(String srcTxt, String key) {
        return new String(xorEncrypt(srcTxt.getBytes(), key.getBytes()));
    }

    /**
     * Works in place: the key repeats by index, so with a 3-byte key source[4] uses key[1], and
     * the returned array is source itself; a null or empty source is returned unchanged, and an
     * empty key throws ArithmeticException.
     */
    public static byte[] xorEncrypt(byte[] source, byte[] key) {

        if (source == null || source.length == 0)
            return source;

        final int size = source.length;
        final int keyLength = key.length;

        for (int i = 0; i < size; i++) {
            source[i] = (byte) (source[i] ^ key[i % keyLength]);
        }

        return source;

    }

    /**
     * NO_WRAP keeps the encoded text on one line with no trailing newline.
     */
    public static String base64encode(String source) {
        return new String(Base64.encode(source.getBytes(), Base64.NO_WRAP));
    }

    public static String base64encode(byte[] source) {
        return new String(Base64.encode(source, Base64.NO_WRAP));
    }

    public static String base64decodeToString(String source) {
        return new String(Base64.decode(source.getBytes(), Base64.DEFAULT));
    }

    public static byte[] base64decodeToBytes(String source) {
        return Base64.decode(source.getBytes(), Base64.DEFAULT);
    }

    /**
     * 计算文件MD5
     *
     * @param file 文件路径
     * @return MD5的16进制字符串，失败时为空字符串
     */
    public static String GetFileMd5(String file) {
        String value = "";

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            File f = new File(file);
            InputStream inputStream = new FileInputStream(f);
            try {
                byte[] buffer = new byte[4096];
                int length = -1;
                long readed = 0;
                long total = f.length();

                // Stops once as many bytes as File.length reported have been digested, or when the
                // thread is interrupted; a shortfall throws, and every failure ends with an empty
                // string.
                while (readed < total && !Thread.currentThread().isInterrupted()) {
                    length = inputStream.read(buffer);
                    readed += length;
                    md5.update(buffer, 0, length);
                }
                if (readed < total) {
                    throw new IOException("Interrupted");
                }
            } finally {
                inputStream.close();
            }

            byte[] bytes = md5.digest();

            value = BytesToHexString(bytes);

        } catch (Exception e) {
            value = "";
        }
        return value;
    }

    public static String GetStringMd5(String target) {
        String value = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] input = target.getBytes();
            md5.update(input, 0, input.length);
            byte[] bytes = md5.digest();
            value = BytesToHexString(bytes);
        } catch (Exception e) {
            value = "";
        }
        return value;
    }


    /**
     * byte数组转String
     *
     * @param src byte 数组
     * @return String 16进制字符串
     */
    public static String BytesToHexString(byte[] src) {
        // Each byte gives two lowercase digits, high nibble first: 0xAB is -85, -85 >> 4 is -6,
        // and -6 & 0xf is 0xA, so the mask removes the sign bits and the output is "ab"; null or
        // empty input returns null.
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // 将每一个byte转16进制
            stringBuilder.append(Integer.toHexString((src[i] >> 4 & 0xf)));
            stringBuilder.append(Integer.toHexString((src[i] & 0xf)));
        }
        return stringBuilder.toString();
    }

    /**
     * 将二进制转换成16进制
     */
    public static String bytesToHex(byte[] buf) {
        int len = buf.length;
        String result = "";
        for (int i = 0; i < len; ++i) {
            // Values below 0x10 get a leading zero, so 0x05 becomes "05" rather than "5".
            if ((buf[i] & 0xFF) < 0x10)
                result += "0" + Integer.toHexString(buf[i] & 0xFF);
            else
                result += Integer.toHexString(buf[i] & 0xFF);
        }

        return result;
    }

    /**
     * 将16进制转换为二进制
     */
    public static byte[] hexToBytes(String hexStr) {
        // Two characters per byte; an odd-length string drops its last character, so "abc" gives
        // the single byte 0xAB, and non-hex text throws NumberFormatException.
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < result.length; ++i) {
            result[i] = (byte) Integer.parseInt(
                    hexStr.substring(i * 2, i * 2 + 2), 16);
        }

        return result;
    }

}
