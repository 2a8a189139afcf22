/*
 * Static helpers that read and write single typed values in one private SharedPreferences file
 * named by PREFERENCE_NAME. Each call looks the file up again, and each write uses commit, which
 * saves synchronously and returns whether it succeeded.
 */
package com.norvaza.oaid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference相关工具类
 */
class SpUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static String PREFERENCE_NAME = "NorvaZaPreference";

    /**
     * Throwing keeps the class from being instantiated, even through reflection.
     */
    private SpUtils() {
        throw new AssertionError();
    }

    /**
     * Under the SharedPreferences contract a null value removes the key, so a later getString
     * returns its default.
     */
    public static boolean putString(Context ctx, String key, String object) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, object);
        return editor.commit();
    }

    /**
     * Returns null when the key is missing.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    /**
     * Reading a key that holds a value of another type throws ClassCastException from
     * SharedPreferences.
     */
    public static String getString(Context context, String key, String defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String s = sp.getString(key, defaultObject);
        return s;
    }

    /**
     * Same commit path as putString; ints and longs are separate types, so a value stored here
     * must be read back with getInt.
     */
    public static boolean putInt(Context ctx, String key, int object) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, (int) object);
        return editor.commit();
    }

    /**
     * A missing key gives -1, which cannot be told apart from a stored -1; use the three-argument
     * form with another default when -1 is a valid value.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, (int) defaultObject);

    }

    /**
     * The cast boxes the long and it is unboxed again for putLong, so the stored value is
     * unchanged.
     */
    public static boolean putLong(Context ctx, String key, long object) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, (Long) object);
        return editor.commit();
    }

    /**
     * A missing key gives -1.
     */
    public static long getLong(Context context, String key) {
        return getLong(context, key, -1l);
    }

    public static long getLong(Context context, String key, long defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, (long) defaultObject);

    }


    public static boolean putFloat(Context ctx, String key, float object) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, (Float) object);
        return editor.commit();
    }

    /**
     * A missing key gives -1f.
     */
    public static float getFloat(Context context, String key) {
        return getFloat(context, key, -1f);
    }

    public static float getFloat(Context context, String key, float defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(key, (float) defaultObject);

    }

    public static boolean putBoolean(Context ctx, String key, boolean object) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, (boolean) object);
        return editor.commit();
    }

    /**
     * A missing key gives false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, (boolean) defaultObject);

    }


    /**
     * 移除某个key值已经对应的值
     */
    public static boolean remove(Context context, String key) {
        // Removing a key that is absent still commits; the commit result is not passed back to the
        // caller.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
        return true;
    }

    /**
     * 清除所有数据
     */
    public static boolean clear(Context context) {
        // Empties the whole file, including the puid value written by PuidInitializer.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
        return false;
    }


}
