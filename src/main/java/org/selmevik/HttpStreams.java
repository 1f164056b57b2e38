/*
 * Helpers the HTTP clients share: one drains a response stream into a byte array, the other copies
 * the reply headers and the status code into a caller's map.
 */
package org.selmevik;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class HttpStreams {

	public static void copyHeaders(HttpURLConnection conn, Map<String, String> resHeader, int eResponseCode) 
	{
		if (resHeader == null) {
			return;
		}
		if (conn == null) {
			return;
		}
		Map<String, List<String>> headers = conn.getHeaderFields();
		if (headers == null) {
			return;
		}
		resHeader.clear();
		Set<Entry<String, List<String>>> it = headers.entrySet();
		for (Entry<String, List<String>> e : it) {
			// HttpURLConnection reports the status line under a null key, so that entry is
			// skipped; only the first value of each header is kept.
			if (e.getKey() == null) {
				continue;
			}
			if (e.getValue() != null) {
				e.getValue().size();
			}
			resHeader.put(e.getKey(), e.getValue().get(0));
		}
		// The status goes in last under the fixed key, e.g. 200 becomes "200", overwriting any
		// header of that name.
		resHeader.put(HTTP_RESPONSE_KEY, String.valueOf(eResponseCode));
	}

	public static byte[] readAll(InputStream is) 
	{
		if (is == null) {
			return null;
		}
		List<Byte> body = new ArrayList<Byte>();
		byte[] buffer = new byte[1024];
		// 读取到约200MB后停止
		int maxSize = 200 * 1024 * 1024;
		int rc = 0;
		int rcTotal = 0;
		boolean error = false;

		try {
			// The cap is checked before each read, so the total can run up to 1023 bytes past
			// 209,715,200.
			while (rcTotal < maxSize && (rc = is.read(buffer, 0, 1024)) >= 0) {
				rcTotal += rc;
				for (int i = 0; i < rc; i++) {
					body.add(buffer[i]);
				}
			}
		} catch (Exception e) {
			error = true;
		} finally {
			try {
				is.close();
			} catch (IOException e0) {
				error = true;
			}
		}

		if (error) {
			return null;
		}

		byte[] byteArr = new byte[rcTotal];
		for (int i = 0; i < rcTotal; i++) {
			byteArr[i] = body.get(i);
		}
		return byteArr;
	}

	private static String HTTP_RESPONSE_KEY = "EtHttpResponseCode";
}
