/*
 * Sets up process-wide state when the app starts. It stores the application context for static
 * access and initialises the device-id and sort preferences. It then prepares the downloader and
 * connects the quote client, tagged with the app's version name.
 */
package com.norvaza.tlby;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.liulishuo.filedownloader.FileDownloader;
import com.norvaza.oaid.PuidInitializer;
import com.norvaza.security.ThreadedClient;
import com.norvaza.tlby.utils.SortPreferenceHelper;
import com.norvaza.security.bean.vo.SnapShotInfo;

/**
 * 应用入口：保存全局Context，完成启动时的初始化
 */
public class NorvazaApplication extends Application {

    /**
     * Null until onCreate runs; Constants reads it in its static initialisers.
     */
    private static Context sAppContext;
    public static SnapShotInfo mSnapShotInfo;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else, so code reading getAppContext, such as the static fields of
        // Constants, sees a non-null context.
        sAppContext = getApplicationContext();
        PuidInitializer.init(this);
        SortPreferenceHelper.initPreferences(this);
        startQuote();
    }

    /**
     * 行情连接：登录、静态数据、盯盘
     */
    private void startQuote() {
        FileDownloader.setup(this);
        ThreadedClient client = ThreadedClient.getInstance(this);
        try {
            // If the package lookup fails, the tag is simply left unset and the client still
            // connects and starts monitoring.
            client.setTag(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        client.connect();
        client.startMonitor();
    }
}
