/*
 * Sends a blocking POST with HttpURLConnection and returns the response body as one string, or an
 * empty string if anything fails. Both methods use the same timeouts, headers and body handling.
 * postTest differs in that it reads the status code before opening the input stream and logs
 * exceptions with their messages.
 */
package com.peldevo.taskcenter.util;

import com.peldevo.scenemodule.util.LogUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

public class CustomHttpUtils {

	/**
	 * Blocks while connecting and reading, so on Android it cannot run on the main thread; any
	 * exception thrown there is caught and yields "".
	 */
	public static String post(String urlPath, HashMap<String, String> headMap, byte[] requestData) {
		String result = "";

		try {
			URL url = new URL(urlPath);
			HttpURLConnection conn = (HttpURLConnection )url.openConnection();
			conn.setReadTimeout(25000);//读取超时 单位毫秒
			conn.setConnectTimeout(25000);//连接超时 单位毫秒
			conn.setDoInput(true);
			conn.setDoOutput(true);//允许写出
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);//不使用缓存
			// Redirects are not followed, so for a 3xx reply the body of that reply, if any, is
			// returned instead of the target page.
			conn.setInstanceFollowRedirects(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			if (headMap != null) {

				Iterator iter = headMap.keySet().iterator();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					// addRequestProperty adds values rather than replacing them, so a Content-Type
					// in headMap is sent in addition to the form type set above.
					conn.addRequestProperty(key, headMap.get(key));
				}

			}

			conn.connect();

			// The body bytes are written exactly as given, so the caller must already have
			// form-encoded them; a null body sends a POST with no content.
			if(requestData != null) {
				DataOutputStream out = new DataOutputStream(conn.getOutputStream());
				out.write(requestData);
				out.flush();
				out.close();
			}

			// 从服务器获得一个输入流
			InputStream inputStream = null;
			try {
			// getInputStream throws for a status of 400 or above, so error replies end in the
			// outer catch and the method returns an empty string.
			inputStream = conn.getInputStream();
			int isFlag=conn.getResponseCode();
			LogUtil.e("requestCode="+isFlag);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String lines = "";
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// readLine strips line breaks and they are not added back, so a body of "a\nb"
				// comes back as "ab".
				lines += line;
			}

			inputStream.close();
			reader.close();

			result = lines;

			conn.disconnect();
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
				conn.disconnect();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}



	public static String postTest(String urlPath, HashMap<String, String> headMap, byte[] requestData) {
		String result = "";

		try {
			URL url = new URL(urlPath);
			HttpURLConnection conn = (HttpURLConnection )url.openConnection();
			conn.setReadTimeout(25000);//读取超时 单位毫秒
			conn.setConnectTimeout(25000);//连接超时 单位毫秒
			conn.setDoInput(true);
			conn.setDoOutput(true);//允许写出
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);//不使用缓存
			conn.setInstanceFollowRedirects(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			if (headMap != null) {

				Iterator iter = headMap.keySet().iterator();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					conn.addRequestProperty(key, headMap.get(key));
				}

			}

			conn.connect();

			if(requestData != null) {
				DataOutputStream out = new DataOutputStream(conn.getOutputStream());
				out.write(requestData);
				out.flush();
				out.close();
			}

			InputStream inputStream = null;
			try {
			// Asking for the status first sends the request and reads the status line, so the code
			// is logged even when getInputStream then throws.
			int reqCode= conn.getResponseCode();
			LogUtil.e("requestCode="+reqCode);

			// 从服务器获得一个输入流
			inputStream = conn.getInputStream();

			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String lines = "";
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines += line;
			}

			inputStream.close();
			reader.close();

			result = lines;

			conn.disconnect();
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
				conn.disconnect();
			}

		}catch (IOException ioe) {
			LogUtil.e("异常111" + ioe.getMessage());
			ioe.printStackTrace();
		} catch (Exception e) {

			LogUtil.e("异常" + e.getMessage());
			e.printStackTrace();
		}

		return result;
	}

}
