package com.norvaza.tlby.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 帮助用户保存用户的选择
 * 
 */
public class PreferenceUtils {
	/**
	 * Every method reads and writes this one private file. The field is public and not final, so
	 * reassigning it redirects all later calls.
	 */
	public static String preferenceName = "NorvaZaPreference";

	/**
	 * Throwing here also stops instantiation by reflection.
	 */
	private PreferenceUtils() {
		throw new AssertionError();
	}

	/**
	 * commit() writes to disk on the calling thread and returns whether the write succeeded.
	 */
	public static boolean saveString(Context ctx, String key, String value) {
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	/**
	 * 获取保存的字符串，默认值为null
	 * 
	 * @param ctx
	 *            Context
	 * @param key
	 *            键
	 * @return String
	 */
	public static String getString5(Context ctx, String key) {
		// Null means the key is absent.
		return getStringWithDefault(ctx, key, null);
	}

	/**
	 * 获取保存的字符串
	 * 
	 * @param ctx
	 *            Context
	 * @param key
	 *            键
	 * @param defaultString
	 *            默认值
	 * @return String
	 */
	public static String getStringWithDefault(Context ctx, String key,
			String defaultString) {
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		// If the key holds a value of another type, SharedPreferences throws ClassCastException;
		// this applies to every typed getter here.
		return prefs.getString(key, defaultString);
	}

	/**
	 * 保存int值
	 * 
	 * @param ctx
	 *            Context
	 * @param key
	 *            键
	 * @param value
	 *            值
	 * @return true为保存成功
	 */
	public static boolean saveInt(Context ctx, String key, int value) {
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt(key, Integer.valueOf(value));
		return editor.commit();
	}

	/**
	 * 获取保存的int值，默认值-1
	 * 
	 * @param ctx
	 *            Context
	 * @param key
	 *            键
	 * @return int
	 */
	public static int getInt5(Context ctx, String key) {
		// A stored -1 cannot be told apart from a missing key.
		return getIntWithDefault(ctx, key, -1);
	}

	/**
	 * 获取保存的int值，ctx为null时返回-1
	 * 
	 * @param ctx
	 *            Context
	 * @param key
	 *            键
	 * @param defaultInt
	 *            默认值
	 * @return int
	 */
	public static int getIntWithDefault(Context ctx, String key, int defaultInt) {
		// This is the only getter that tolerates a null context. The others throw.
		if (ctx == null)
			return -1;
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		return prefs.getInt(key, defaultInt);
	}

	/**
	 * 保存long值
	 * 
	 * @param ctx
	 *            Context
	 * @param key
	 *            键
	 * @param value
	 *            值
	 * @return true为保存成功
	 */
	public static boolean saveLong(Context ctx, String key, long value) {
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putLong(key, Long.valueOf(value));
		return editor.commit();
	}

	/**
	 * 获取保存的long值，默认值-1
	 * 
	 * @param ctx
	 *            Context
	 * @param key
	 *            键
	 * @return long
	 */
	public static long getLong5(Context ctx, String key) {
		// A stored -1 cannot be told apart from a missing key.
		return getLongWithDefault(ctx, key, -1);
	}

	/**
	 * 获取保存的long值
	 * 
	 * @param ctx
	 *            Context
	 * @param key
	 *            键
	 * @param defaultInt
	 *            默认的longValue
	 * @return long
	 */
	public static long getLongWithDefault(Context ctx, String key,
			long defaultInt) {
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		return prefs.getLong(key, defaultInt);
	}

	/*************** float ***************/

	public static boolean saveFloat(Context ctx, String key, float value) {
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putFloat(key, Float.valueOf(value));
		return editor.commit();
	}

	public static float getFloat5(Context ctx, String key) {
		// -1 is widened to -1.0f.
		return getFloatWithDefault(ctx, key, -1);
	}

	public static float getFloatWithDefault(Context ctx, String key,
			float defaultInt) {
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		return prefs.getFloat(key, defaultInt);
	}

	/********** boolean ***********/

	public static boolean saveBoolean(Context ctx, String key, boolean value) {
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean(key, Boolean.valueOf(value));
		return editor.commit();
	}

	public static boolean getBoolean5(Context ctx, String key) {
		// A missing key reads as false, the same as a stored false.
		return getBooleanWithDefault(ctx, key, false);
	}

	public static boolean getBooleanWithDefault(Context ctx, String key,
			boolean defaultInt) {
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		return prefs.getBoolean(key, defaultInt);
	}

	/**
	 * 清除指定的key
	 * 
	 * @param ctx
	 *            Context
	 * @param key
	 *            关键字
	 * @return true
	 */
	public static boolean removeKey(Context ctx, String key) {
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
		return true;
	}

	/**
	 * 清空所有内容
	 * 
	 * @param ctx
	 *            Context
	 * @return false
	 */
	public static boolean clearAll(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
		return false;
	}

}
