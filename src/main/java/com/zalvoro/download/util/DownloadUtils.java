/*
 * Reads the device's ANDROID_ID and resolves file names against the app's internal files
 * directory, creating parent folders as it goes.
 */
package com.zalvoro.download.util;

import android.content.Context;
import android.provider.Settings;

import java.io.File;

public class DownloadUtils {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDownloadDir(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * Absolute names are kept as they are, and relative ones go under getFilesDir; e.g. "a/b.bin"
     * becomes <files>/a/b.bin, and folder a is created before the path is returned.
     */
    public static String getLocalFilePath(Context context, String fileName) {
        File file = new File(fileName);
        if (!file.isAbsolute()) {
            file = new File(getDownloadDir(context), fileName);
        }
        file.getParentFile().mkdirs();
        return file.getPath();
    }
}
