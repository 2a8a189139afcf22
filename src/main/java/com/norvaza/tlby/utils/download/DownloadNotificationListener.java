/*
 * Connects the download library's notification handling to DownloadNotification and installs the
 * APK once a task finishes. create builds one notification item per task id, using the shared
 * version info and context. completed lets the base class finish its notification work first, then
 * installs only when the task status is -3.
 */
package com.norvaza.tlby.utils.download;

import android.content.Context;
import android.net.Uri;

import com.norvaza.tlby.user.bean.response.AppVersionInfo;

import java.io.File;

public class DownloadNotificationListener extends com.liulishuo.filedownloader.notification.FileDownloadNotificationListener {
    private static final String TAG = "NotificationListener";
    private AppVersionInfo versionInfo;
    private Context context;

    public DownloadNotificationListener(com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper listener, AppVersionInfo versionInfo, Context context) {
        super( listener );
        this.versionInfo = versionInfo;
        this.context = context;
    }

    @Override
    protected com.liulishuo.filedownloader.notification.BaseNotificationItem create(com.liulishuo.filedownloader.BaseDownloadTask task) {
        return new DownloadNotification( task.getId(), versionInfo, context );
    }

    @Override
    public void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
        super.completed(task);
        if (task.getStatus() == -3) {
            com.zalvoro.download.util.ApkUtils.installApk(context, Uri.fromFile(new File( com.zalvoro.download.util.ApkUtils.apkPath( context, versionInfo.getVersionCode())) ));
        }
    }

}
