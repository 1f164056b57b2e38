/*
 * Small string helpers: an emptiness test, an uppercase hex MD5, and charset conversions that
 * return a fallback instead of throwing.
 */
package org.selmevik;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class StringUtils {

	public static boolean isEmpty(String s) {
		if (s == null) {
			return true;
		}
		if (s.length() == 0) {
			return true;
		}
		return false;
	}

	public static final String md5(String s) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			// getBytes() uses the platform default charset, so non-ASCII input can hash
			// differently across machines.
			byte[] btInput = s.getBytes();
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得摘要
			byte[] md = mdInst.digest();
			// 把摘要转换成十六进制的字符串形式
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte widens to int with its sign, then >>> 4 and & 0xf keep the high nibble:
				// byte -1 gives 15, which maps to 'F'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}

	public static byte[] toBytes(String s, String charsetName) {
		// Null or empty input gives an empty array; an unknown charset gives null.
		if (isEmpty(s)) {
			return new byte[0];
		}
		byte[] buffer = null;
		try {
			buffer = s.getBytes(charsetName);
		} catch (UnsupportedEncodingException e) {
		}
		return buffer;
	}

	public static String fromBytes(byte[] b, String charsetName) {
		String s = "";
		try {
			s = new String(b, charsetName);
		} catch (Exception e) {
		}
		return s;
	}

}
