/*
 * Returns the path of a file under the app's private files directory, first creating its missing
 * parent folders but not the file itself.
 */
package com.zalvoro.download.util;

import android.content.Context;

import java.io.File;

/**
 * 下载文件的本地存放路径
 */
public class StoragePaths {

    public static String getFilePath(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        file.getParentFile().mkdirs();
        return file.getPath();
    }
}
