/*
 * Follows the same request flow as the plain HTTP client, but over HttpsURLConnection, with a
 * shared TLS socket factory set on each connection. If the factory can't be built, the call logs a
 * line and returns null without opening a connection. Any exception during the exchange, including
 * the one getInputStream throws on error statuses, yields null. The connection is always
 * disconnected.
 */
package org.selmevik;

import java.io.OutputStream;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class HttpsClient {

	public static byte[] get(String url, int timeout, Map<String, String> reqHeader, Map<String, String> resHeader) 
	{
		SSLSocketFactory sslsf = getSocketFactory();
		if (sslsf == null) {
			Log.log("Exception on getSSLSocketFactory..., try again...");
			return null;
		}
		URL u = null;
		HttpsURLConnection conn = null;
		boolean error = false;
		byte[] body = null;
		try {
			u = new URL(url);
			// The cast throws for a non-https URL, and the catch turns that into null.
			conn = (HttpsURLConnection) u.openConnection();
			// The connect timeout is a fifth of the read timeout, e.g. a 5000 ms read timeout
			// gives 1000 ms to connect.
			conn.setConnectTimeout(timeout / 5);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("GET");
			// The factory is set before connect() so the TLS handshake uses it.
			conn.setSSLSocketFactory(sslsf);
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

	public static byte[] post(String url, byte[] ba, int timeout, Map<String, String> reqHeader, Map<String, String> resHeader) 
	{
		SSLSocketFactory sslsf = getSocketFactory();
		if (sslsf == null) {
			Log.log("Exception on getSSLSocketFactory, try again...");
			return null;
		}

		URL u = null;
		HttpsURLConnection conn = null;
		boolean error = false;
		byte[] body = null;
		try {
			u = new URL(url);
			conn = (HttpsURLConnection) u.openConnection();
			conn.setConnectTimeout(timeout / 5);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setSSLSocketFactory(sslsf);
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

	/**
	 * Builds the factory once and caches it in a static field; after a failure nothing is cached,
	 * so the next request tries again.
	 */
	private static SSLSocketFactory getSocketFactory() {
		if (socketFactory != null) {
			return socketFactory;
		}
		SSLContext sslContext = null;
		SSLSocketFactory sslsf = null;
		try {
			sslContext = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			sslContext.init(null, null, new SecureRandom());
			sslsf = sslContext.getSocketFactory();
			socketFactory = sslsf;
		} catch (Exception e) {
			return null;
		}
		return sslsf;
	}

	/**
	 * Null until the first successful build.
	 */
	private static SSLSocketFactory socketFactory;
}
