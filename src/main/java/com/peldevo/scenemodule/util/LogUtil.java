/*
 * Wraps android.util.Log behind one static switch and the fixed tag "app". Every level method logs
 * only while isShow is true; it starts true and setDebugMode changes it.
 */
package com.peldevo.scenemodule.util;

import android.util.Log;

public class LogUtil {
	private static boolean isShow = true;
	private static String Analytic="app";
	
	public static void setDebugMode(boolean isDebug){
		isShow = isDebug;
	}

	public static void e(String string) {
		if (isShow) {
			Log.e(Analytic, string);
		}
	}

	public static void i(String string) {
		if (isShow) {
			Log.i(Analytic, string);
		}
	}
	
	public static void v(String string) {
		if (isShow) {
			Log.v(Analytic, string);
		}
	}
	
	public static void w(String string) {
		if (isShow) {
			Log.w(Analytic, string);
		}
	}
	
	public static 	void d(String string) {
		if (isShow) {
			Log.d(Analytic, string);
		}
	}
}
