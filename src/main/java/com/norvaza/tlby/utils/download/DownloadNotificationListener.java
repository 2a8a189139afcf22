package com.norvaza.tlby.utils.download;

import android.content.Context;
import android.net.Uri;

import com.norvaza.tlby.user.bean.response.AppVersionInfo;

import java.io.File;

public class DownloadNotificationListener extends com.zalvoro.download.h.c_2 {
    private static final String TAG = "NotificationListener";
    private AppVersionInfo versionInfo;
    private Context context;

    public DownloadNotificationListener(com.zalvoro.download.h.b_2 listener, AppVersionInfo versionInfo, Context context) {
        super( listener );
        this.versionInfo = versionInfo;
        this.context = context;
    }

    @Override
    protected com.zalvoro.download.h.a_2 h(com.zalvoro.download.a_2 task) {
        return new DownloadNotification( task.k(), versionInfo, context );
    }

    @Override
    public void f(com.zalvoro.download.a_2 task) {
        super.f(task);
        if (task.B() == -3) {
            com.zalvoro.download.a.a_2.a(context, Uri.fromFile(new File( com.zalvoro.download.a.a_2.b( context, versionInfo.getVersionCode())) ));
        }
    }

}
