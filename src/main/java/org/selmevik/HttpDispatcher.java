/*
 * Checks the URL and timeout, then sends each GET or POST to the HTTPS or plain HTTP client
 * according to the URL's scheme prefix.
 */
package org.selmevik;

import java.util.Map;

public final class HttpDispatcher {

	public static byte[] get(String url, int timeout, Map<String, String> reqHeader, Map<String, String> resHeader) 
	{
		if (StringUtils.isEmpty(url)) {
			return null;
		}
		// A zero or negative timeout becomes 3000 ms.
		int _timeout = timeout > 0 ? timeout : 3000;
		if (!isHttps(url)) {
			return HttpClient.get(url, _timeout, reqHeader, resHeader);
		} else {
			return HttpsClient.get(url, _timeout, reqHeader, resHeader);
		}
	}

	public static byte[] post(String url, byte[] ba, int timeout, Map<String, String> reqHeader, Map<String, String> resHeader) 
	{
		if (StringUtils.isEmpty(url)) {
			return null;
		}
		int _timeout = timeout;
		if (_timeout <= 0) {
			_timeout = 3000;
		}
		if (!isHttps(url)) {
			return HttpClient.post(url, ba, _timeout, reqHeader, resHeader);
		} else {
			return HttpsClient.post(url, ba, _timeout, reqHeader, resHeader);
		}
	}

	private static boolean isHttps(String url) {
		if (url.length() < 5) {
			return false;
		}
		String sHttps = url.substring(0, 5).toUpperCase();
		return sHttps.equals("HTTPS");
	}
}
