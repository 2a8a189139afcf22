package com.zalvoro.download.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 安装包工具：下载路径与调起安装
 */
public class a_2 {

    /** installApk */
    public static void a(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** apkPath */
    public static String b(Context context, int versionCode) {
        return new File(context.getExternalCacheDir(), "tlby_" + versionCode + ".apk").getAbsolutePath();
    }
}
