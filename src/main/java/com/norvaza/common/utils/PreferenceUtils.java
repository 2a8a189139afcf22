/*
 * Stores and reads single key-value pairs in one private SharedPreferences file, whose name is the
 * static preferenceName. Each put method opens the file, changes one key and commits
 * synchronously, returning the commit's success flag. Each get method opens the file and returns
 * the stored value or a default. The short getters delegate to their WithDefault variants with a
 * fixed default: null for strings, -1 for numbers and false for booleans.
 */
package com.norvaza.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static String preferenceName = "NorvaZaPreference";

    /**
     * Throwing here means even a reflective instantiation fails, so the class is reachable only
     * through its static methods.
     */
    private PreferenceUtils() {
        throw new AssertionError();
    }

    public static boolean putString(Context context, String keyString, String valueString) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(keyString, valueString);
        // commit writes to disk before returning and yields false if that write failed, so the
        // calling thread waits for the disk.
        return editor.commit();
    }

    public static String getString(Context context, String keyString) {
        // A missing key yields null, so callers must check the result for null.
        return getStringWithDefault(context, keyString, null);
    }

    public static String getStringWithDefault(Context context, String keyString, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException when the key holds a value of another type,
        // such as one stored with putInt.
        String result = preferences.getString(keyString, defaultValue);
        return result;
    }

    public static boolean putInt(Context context, String keyString, int value) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(keyString, value);
        return editor.commit();
    }

    public static int getInt(Context context, String keyString) {
        // A stored -1 cannot be told apart from a missing key. Use getIntWithDefault with another
        // sentinel when -1 is a valid value.
        return getIntWithDefault(context, keyString, -1);
    }

    public static int getIntWithDefault(Context context, String keyString, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // Types must match: a key written with putLong makes getInt throw ClassCastException.
        int result = preferences.getInt(keyString, defaultValue);
        return result;
    }

    public static boolean putLong(Context context, String keyString, long value) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(keyString, value);
        return editor.commit();
    }

    public static long getLong(Context context, String keyString) {
        // The int literal -1 widens to -1L, so the same ambiguity as getInt applies.
        return getLongWithDefault(context, keyString, -1);
    }

    public static long getLongWithDefault(Context context, String keyString, long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        long result = preferences.getLong(keyString, defaultValue);
        return result;
    }

    public static boolean putFloat(Context context, String keyString, float value) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(keyString, value);
        return editor.commit();
    }

    public static float getFloat(Context context, String keyString) {
        // The int -1 widens to -1.0f here.
        return getFloatWithDefault(context, keyString, -1);
    }

    public static float getFloatWithDefault(Context context, String keyString,
            float defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        float result = preferences.getFloat(keyString, defaultValue);
        return result;
    }

    public static boolean putBoolean(Context context, String keyString, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(keyString, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String keyString) {
        return getBooleanWithDefault(context, keyString, false);
    }

    public static boolean getBooleanWithDefault(Context context, String keyString,
            boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        boolean result = preferences.getBoolean(keyString, defaultValue);
        return result;
    }

    public static boolean remove(Context context, String keyString) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removing a key that is not present leaves the file unchanged.
        editor.remove(keyString);
        editor.commit();
        return true;
    }

    public static boolean clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // This empties only this file; other preference files of the app are untouched.
        editor.clear();
        editor.commit();
        return false;
    }

}
