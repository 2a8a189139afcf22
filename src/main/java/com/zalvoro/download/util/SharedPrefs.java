/*
 * Stores int settings in the private preference file "download"; putInt applies the change in
 * memory at once and writes it to disk in the background.
 */
package com.zalvoro.download.util;

import android.content.Context;

/**
 * 下载相关的简单配置存储
 */
public class SharedPrefs {
    private static final String NAME = "download";

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
