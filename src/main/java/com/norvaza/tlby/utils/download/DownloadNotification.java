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

public class DownloadNotification extends com.zalvoro.download.h.a_2 {

    private Context context;
    private AppVersionInfo versionInfo;
    NotificationCompat.Builder builder;

    public DownloadNotification(int id, AppVersionInfo versionInfo, Context context) {
        super(id, "示例应用", "下载进度:" );
        this.context = context;
        this.versionInfo = versionInfo;
        builder = new NotificationCompat.Builder(com.zalvoro.download.j.c_2.a());
        if (Build.VERSION.SDK_INT >= 26){
            NotificationChannel mChannel = new NotificationChannel(id+"", "test", NotificationManager.IMPORTANCE_LOW);
            b().createNotificationChannel(mChannel);
            builder.e(id+"")
                    .a(f())
                    .b(g())
                    .a(R.mipmap.ic_launcher)
                    .c();
        }else {
            builder.c(4)
                    .d(true)
                    .d(-2)
                    .a(f())
                    .b(g())
                    .g(false)
                    .a(R.mipmap.ic_launcher);
        }
    }

    @Override
    public void a(boolean isPercent, int progress, boolean clickable){
        String text = g();
        switch (progress) {
            case -4:
                text += " 0%";
                break;
            case -3:
                com.zalvoro.download.a.a_2.a(context, Uri.fromFile(new File( com.zalvoro.download.a.a_2.b( context, versionInfo.getVersionCode())) ));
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
                int total = e();
                int max = total == 0 ? 1 : total;
                text += (int) ((float) d() / max * 100) + "%";
                break;
            case 5:
                text += " 0%";
                break;
            case 6:
                text += " 0%";
                break;
        }
        builder.a(f())
                .b(text);
        if (isPercent) {
            builder.e(text);
        }
        //是否显示进度
        builder.setProgress(e(), d(), !clickable );
        b().notify(c(), builder.c());
    }

}
