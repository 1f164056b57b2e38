/*
 * Sends a plain HTTP POST or GET through HttpURLConnection and returns the whole response body, or
 * null when any step throws. Request headers are set before connect(), and the status code is read
 * before the body. HttpStreams then fills resHeader with the reply headers plus that code. The
 * connection is disconnected in every case.
 */
package org.selmevik;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class HttpClient {

	public static byte[] post(String url, byte[] ba, int timeout, Map<String, String> reqHeader, Map<String, String> resHeader) 
	{
		URL u = null;
		HttpURLConnection conn = null;
		boolean error = false;
		byte[] body = null;
		try {
			u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			// The connect timeout is a fifth of the read timeout, e.g. a 3000 ms read timeout
			// gives 600 ms to connect.
			conn.setConnectTimeout(timeout / 5);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			if (reqHeader != null) {
				Set<Entry<String, String>> it = reqHeader.entrySet();
				for (Entry<String, String> e : it) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			conn.setDoOutput(true);
			conn.connect();
			// With a null ba the POST goes out with no body.
			if (ba != null) {
				OutputStream os = conn.getOutputStream();
				os.write(ba);
				os.flush();
			}
			int eResponseCode = conn.getResponseCode();
			// For error statuses HttpURLConnection's getInputStream throws, so the method returns
			// null and resHeader is left unfilled.
			body = HttpStreams.readAll(conn.getInputStream());
			HttpStreams.copyHeaders(conn, resHeader, eResponseCode);
		} catch (Exception e) {
			error = true;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		if (error) {
			return null;
		}
		return body;
	}

	public static byte[] get(String url, int timeout, Map<String, String> reqHeader, Map<String, String> resHeader) 
	{
		URL u = null;
		HttpURLConnection conn = null;
		boolean error = false;
		byte[] body = null;
		try {
			u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			conn.setConnectTimeout(timeout / 5);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("GET");
			if (reqHeader != null) {
				Set<Entry<String, String>> it = reqHeader.entrySet();
				for (Entry<String, String> e : it) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			conn.connect();
			int eResponseCode = conn.getResponseCode();
			body = HttpStreams.readAll(conn.getInputStream());
			HttpStreams.copyHeaders(conn, resHeader, eResponseCode);
		} catch (Exception e) {
			error = true;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		if (error) {
			return null;
		}
		return body;
	}
}
