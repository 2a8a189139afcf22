/*
 * Starts the system package installer for an APK given by URI, and builds the path in the app's
 * external cache directory where the APK for a given version code is kept.
 */
package com.zalvoro.download.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 安装包工具：下载路径与调起安装
 */
public class ApkUtils {

    public static void installApk(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when the context is not an Activity, and the read grant lets the
        // installer open the URI it is handed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static String apkPath(Context context, int versionCode) {
        // For example, version code 42 gives <external cache dir>/tlby_42.apk.
        return new File(context.getExternalCacheDir(), "tlby_" + versionCode + ".apk").getAbsolutePath();
    }
}
