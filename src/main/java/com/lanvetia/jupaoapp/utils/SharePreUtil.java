/*
 * Stores small values in SharedPreferences. The login flag pair uses a separate "isFirstOpen" file
 * keyed by a token, while every other method works on the "JuPao" file through one static instance
 * opened from the first context passed. All writes use commit, which writes synchronously, and its
 * success result is discarded.
 */
package com.lanvetia.jupaoapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreUtil {
	private static SharedPreferences sp = null;
	private static String CONFIG = "JuPao";

	public static void saveBooleanLogin(Context context, String deviceToken, boolean value){
		// Opens "isFirstOpen" on each call instead of the cached instance, so the clearData
		// methods never remove these flags.
		SharedPreferences sp = context.getSharedPreferences("isFirstOpen",Context.MODE_PRIVATE);
		sp.edit().putBoolean(deviceToken,value).commit();
	}
	public static boolean getBooleanLogin(Context context, String token,boolean value) {
		SharedPreferences sp = context.getSharedPreferences("isFirstOpen", Context.MODE_PRIVATE);
		return sp.getBoolean(token,value);
	}

	public static void saveBooleanData(Context context,String tag,boolean value){
		// Lazily caches the "JuPao" preferences; later calls reuse that instance whatever context
		// they pass.
		if (sp == null) {
			sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		sp.edit().putBoolean(tag, value).commit();
	}
	
	public static boolean getBooleanData(Context context,String tag,boolean defValue){
		if (sp == null) {
			sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		return sp.getBoolean(tag, defValue);
	}
	
	public static void saveStringData(Context context,String tag,String value){
		if (sp == null) {
			sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		sp.edit().putString(tag, value).commit();
	}

	public static void saveLongData(Context context,String tag,Long value){
		if (sp == null) {
			sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		// The Long value is unboxed for putLong, so it must not be null.
		sp.edit().putLong(tag, value).commit();
	}
	
	public static String getStringData(Context context,String tag,String defValue){
		if (sp == null) {
			sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		return sp.getString(tag, defValue);
	}

	public static Long getLongData(Context context,String tag,Long defValue){
		if (sp == null) {
			sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		// defValue is unboxed before the lookup, so it must not be null even when the key exists.
		return sp.getLong(tag, defValue);
	}
	public static void saveIntData(Context context,String tag,int value){
		if (sp == null) {
			sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		sp.edit().putInt(tag, value).commit();
	}
	
	public static int getIntData(Context context,String tag,int defValue){
		if (sp == null) {
			sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		return sp.getInt(tag, defValue);
	}
	
	public static void clearData(Context context) {
		if (sp == null) {
			sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * Keeps a single entry across a wipe: the value stored under uid is read, falling back to md5,
	 * then everything is cleared and that value is written back. If "a" is stored under uid it
	 * stays "a"; if uid had no entry, md5 becomes its value.
	 */
	public static void clearDataButSaveKey(Context context,String uid,String md5) {
		if (sp == null) {
			sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		String savedMd5 = sp.getString(uid, md5);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.putString(uid, savedMd5);
		editor.commit();
	}
	
	public static void clearData(Context context,String tag) {
		if (sp == null) {
			sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = sp.edit();
		// Removes only tag and leaves the other keys in "JuPao" untouched.
		editor.remove(tag).commit();
	}
}
