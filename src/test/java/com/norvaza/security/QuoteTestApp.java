package com.norvaza.security;

import android.content.Context;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.norvaza.tlby.NorvazaApplication;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import stubs.quote.QuoteServer;

/**
 * The app as it starts, with the quote hosts pointed at the loopback stand-in (one per JVM).
 * Robolectric starts no services by itself, so FileDownloader's in-process service is started here.
 */
public class QuoteTestApp extends NorvazaApplication {
    static QuoteServer server;

    @Override
    public void onCreate() {
        useStandIn(this);
        super.onCreate();
        startDownloadService();
    }

    /** Starts the stand-in once and points HostConfig's hosts and the client's ports at it. */
    public static synchronized QuoteServer useStandIn(Context context) {
        try {
            if (server == null) {
                server = new QuoteServer(new File("stubs/data/quote"));
                server.start(0, 0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        HostConfig.primaryHost1 = HostConfig.primaryHost2 = HostConfig.primaryHost3 = HostConfig.primaryHost4 = "127.0.0.1";
        HostConfig.backupHost1 = HostConfig.backupHost2 = HostConfig.backupHost3 = HostConfig.backupHost4 = "127.0.0.1";
        Collections.fill(ThreadedClient.hosts, "127.0.0.1");
        ThreadedClient.port = String.valueOf(server.httpPort());
        ThreadedClient.baseUrl = "http://127.0.0.1:" + server.httpPort() + "/KData/";
        ThreadedClient.getInstance(context).setServer("127.0.0.1", server.tcpPort());
        return server;
    }

    public static void startDownloadService() {
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 0);
    }
}
