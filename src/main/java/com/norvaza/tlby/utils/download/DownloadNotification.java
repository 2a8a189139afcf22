/*
 * Shows download progress in a system notification and starts the APK install when the download
 * ends. The constructor prepares one NotificationCompat builder, registering a low-importance
 * channel first on API 26 and above. Each show call rewrites that builder's text and progress bar
 * from the reported status code and posts it under the same id, replacing the previous
 * notification.
 */
package com.norvaza.tlby.utils.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norvaza.tlby.R;
import com.norvaza.tlby.user.bean.response.AppVersionInfo;

import java.io.File;

public class DownloadNotification extends com.liulishuo.filedownloader.notification.BaseNotificationItem {

    private Context context;
    private AppVersionInfo versionInfo;
    NotificationCompat.Builder builder;

    public DownloadNotification(int id, AppVersionInfo versionInfo, Context context) {
        super(id, "示例应用", "下载进度:" );
        this.context = context;
        this.versionInfo = versionInfo;
        builder = new NotificationCompat.Builder(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext());
        if (Build.VERSION.SDK_INT >= 26){
            // The channel id is the notification id as a string, so each download id gets its own
            // channel; for example, id 7 uses channel "7".
            NotificationChannel mChannel = new NotificationChannel(id+"", "test", NotificationManager.IMPORTANCE_LOW);
            getManager().createNotificationChannel(mChannel);
            builder.setChannelId(id+"")
                    .setContentTitle(getTitle())
                    .setContentText(getDesc())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
        }else {
            builder.setDefaults(4)
                    .setOngoing(true)
                    .setPriority(-2)
                    .setContentTitle(getTitle())
                    .setContentText(getDesc())
                    .setAutoCancel(false)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }
    }

    @Override
    public void show(boolean isPercent, int progress, boolean clickable){
        String text = getDesc();
        // Every listed code except -3 and 3 appends " 0%", and codes not listed leave the
        // description as it is.
        switch (progress) {
            case -4:
                text += " 0%";
                break;
            case -3:
                // Installs the APK at the path ApkUtils derives from the version code, and keeps
                // the bare description as the text.
                com.zalvoro.download.util.ApkUtils.installApk(context, Uri.fromFile(new File( com.zalvoro.download.util.ApkUtils.apkPath( context, versionInfo.getVersionCode())) ));
                break;

            case -2:
                text += " 0%";
                break;
            case -1:
                text += " 0%";
                break;
            case 1:
                text += " 0%";
                break;
            case 3:
                int total = getTotal();
                // A zero total is clamped to 1 to avoid dividing by zero; for example, 512 of 2048
                // bytes gives 25, appended as "25%".
                int max = total == 0 ? 1 : total;
                text += (int) ((float) getSofar() / max * 100) + "%";
                break;
            case 5:
                text += " 0%";
                break;
            case 6:
                text += " 0%";
                break;
        }
        builder.setContentTitle(getTitle())
                .setContentText(text);
        if (isPercent) {
            builder.setTicker(text);
        }
        //是否显示进度
        builder.setProgress(getTotal(), getSofar(), !clickable );
        getManager().notify(getId(), builder.build());
    }

}
