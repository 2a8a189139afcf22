package com.norvaza.tlby;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;
import com.norvaza.oaid.PuidInitializer;

/**
 * 应用入口：保存全局Context，完成启动时的初始化
 */
public class NorvazaApplication extends Application {

    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        PuidInitializer.init(this);
        FileDownloader.setup(this);
    }
}
