/*
 * Turns images into byte arrays held under a size limit. getHtmlByteArray fetches a URL, reads the
 * body through inputStreamToByte, decodes it and hands the bitmap to compressByQuality with a 32
 * KB ceiling, which searches JPEG quality by halving a range. bitmap2Bytes stands apart: it starts
 * from PNG and steps JPEG quality down in tens.
 */
package com.lanvetia.jupaoapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtil {
	/**
	 * 
	 * 下载图片并压缩为byte数组
	 * 
	 * @param imgurl
	 *            图片的URL
	 * @return 压缩后的byte数组
	 */
	public static byte[] getHtmlByteArray(final String imgurl) {
		URL url;
		HttpURLConnection conn = null;
		InputStream ins = null;
		try {
			url = new URL(imgurl);
			conn = (HttpURLConnection) url.openConnection();
			int status = conn.getResponseCode();
			if (status == 200) {
				ins = conn.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// With a null stream (non-200 status or a failed connection) the read inside
		// inputStreamToByte throws and is caught there, so data is null and null is returned after
		// cleanup.
		byte[] data = inputStreamToByte(ins);
		try {
			if (ins != null) {
				ins.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (conn != null) {
			conn.disconnect();
		}
		if (data == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		data = compressByQuality(bitmap, 32 * 1024, true);
		return data;
	}

	/**
	 * 
	 * 将InputStream 转换成byte数组
	 * 
	 * @param in
	 *            InputStream
	 * @return byte[]，出错时为null
	 */
	public static byte[] inputStreamToByte(InputStream in) {
		byte[] bytes = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int ch;
			while ((ch = in.read()) != -1) {
				bos.write(ch);
			}
			bytes = bos.toByteArray();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bytes;
	}

	/**
	 * 按JPEG质量二分查找，将图片压缩到不超过maxSize字节
	 */
	public static byte[] compressByQuality(Bitmap src, long maxSize,
			boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		src.compress(Bitmap.CompressFormat.JPEG, 100, output);
		byte[] result;
		if (output.size() <= maxSize) {
			result = output.toByteArray();
		} else {
			output.reset();
			src.compress(Bitmap.CompressFormat.JPEG, 0, output);
			long size2 = output.size();
			// If even quality 0 is at or over maxSize, the search is skipped and that quality-0
			// encoding is returned although it exceeds the limit.
			if (size2 < maxSize) {
				long high = 100;
				long low = 0;
				int quality = 0;
				// Each pass halves the range: the first probe is quality 50; if that is too large
				// high becomes 49, otherwise low becomes 51, and an exact size match ends the
				// search at once.
				while (low < high) {
					quality = (int) ((low + high) / 2);
					output.reset();
					src.compress(Bitmap.CompressFormat.JPEG, quality, output);
					long size = output.size();
					if (size == maxSize) {
						break;
					} else if (size > maxSize) {
						high = quality - 1;
					} else {
						low = quality + 1;
					}
				}
				// After the step down, quality equals high only when the last probe was too large,
				// and then output is replaced by an encoding at low - 1, floored at 0.
				quality--;
				if (high == quality) {
					output.reset();
					src.compress(Bitmap.CompressFormat.JPEG, (int) Math.max(low - 1, 0), output);
				}
			}
			result = output.toByteArray();
		}
		if (needRecycle && !src.isRecycled()) {
			src.recycle();
		}
		return result;
	}

	/**
	 * 转成不超过指定大小的byte数组
	 * 
	 * @param bmp
	 * @param singleUploadMaxSize 最大字节数
	 * @return
	 */
	public static byte[] bitmap2Bytes(Bitmap bmp, int singleUploadMaxSize) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		int options = 100;
		while (os.toByteArray().length > singleUploadMaxSize) {
			// JPEG is retried at 100, 90 and so on down to 20; once options reaches 10 the loop
			// stops, so the result can still exceed singleUploadMaxSize.
			if (options != 10) {
				os.reset();// 清空输出流
				bmp.compress(Bitmap.CompressFormat.JPEG, options, os);
				options -= 10;
			} else {
				break;
			}
		}
		return os.toByteArray();
	}
}
