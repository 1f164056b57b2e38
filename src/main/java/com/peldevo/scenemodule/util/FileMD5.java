/*
 * Converts digests to hex. toHexString maps each byte to two uppercase hex characters. md5sum
 * streams a file through a MessageDigest in 1 KB reads, and getMD5 digests a string's
 * platform-default bytes. Both digest methods return null on any failure instead of throwing, and
 * md5sum prints only "error".
 */
package com.peldevo.scenemodule.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5验证
 */

public class FileMD5 {

    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xf0 before the unsigned shift keeps the index between 0 and 15 even
            // for negative bytes, so byte -1 (0xFF) yields "FF".
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    public static String md5sum(String filename) {
        InputStream fis;
        byte[] buffer = new byte[1024];
        int numRead = 0;
        MessageDigest md5;
        try{
            fis = new FileInputStream(filename);
            md5 = MessageDigest.getInstance("");
            // read returns -1 at end of stream, which ends the loop, and only numRead bytes of
            // each chunk are fed to the digest.
            while((numRead=fis.read(buffer)) > 0) {
                md5.update(buffer,0,numRead);
            }
            fis.close();
            return toHexString(md5.digest());
        } catch (Exception e) {
            System.out.println("error");
            return null;
        }
    }

    public final static String getMD5(String s) {
        char hexDigits[]={'0','1','2','3','4','5','6','7','8','9',
                'A','B','C','D','E','F'};
        try {
            byte[] btInput = s.getBytes();
            // 获得摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            // Two characters per digest byte.
            char str[] = new char[j*2];
            int k = 0;
            for (byte byte0 : md) {
                // 高位转换
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                // 低位转换
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
