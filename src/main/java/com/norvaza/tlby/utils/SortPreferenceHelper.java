/*
 * Wraps a second, separately named SharedPreferences file in static methods that share one cached
 * SharedPreferences instance. initPreferences must run before any other method, because all of
 * them use prefs; the first call sets it and later calls keep the existing instance. Each write
 * opens a new editor in the shared editor field and commits it synchronously.
 */
package com.norvaza.tlby.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 帮助用户保存用户的选择
 */
public class SortPreferenceHelper {
    public static String preferenceName = "NorvaZaSortPreference";

    /**
     * Set once by initPreferences and never reset, so a context passed in a later call is ignored.
     */
    private static SharedPreferences prefs;

    /**
     * Reassigned on every write, so it only ever holds the editor of the most recent write.
     */
    private static SharedPreferences.Editor editor;

    /**
     * 初始化，本类的方法在确定初始化本类之后才会生效
     */
    public static void initPreferences(Context ctx) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
    }

    public static void removeValue(String key) {
        editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除所有的值
     */
    public static void clearAll() {
        editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static void saveString(String key, String value) {
        editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void saveInt(String key, int value) {
        editor = prefs.edit();
        editor.putInt(key, Integer.valueOf(value));
        editor.commit();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void saveLong(String key, long value) {
        editor = prefs.edit();
        editor.putLong(key, Long.valueOf(value));
        editor.commit();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public static void saveBoolean(String key, boolean value) {
        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns a boxed Boolean made from the stored primitive value.
     */
    public static Boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
