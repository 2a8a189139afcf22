package com.norvaza.security;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.norvaza.security.request.DataListener;
import com.norvaza.tlby.NorvazaApplication;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;

import stubs.quote.QuoteServer;

/**
 * The app as it starts, with the quote hosts pointed at the loopback stand-in (one per JVM).
 * Robolectric starts no services by itself, so FileDownloader's in-process service is started here.
 */
public class QuoteTestApp extends NorvazaApplication {
    public static QuoteServer server;

    /** Set once the client of this app start has logged in and loaded its static files. */
    public static volatile boolean ready;

    @Override
    public void onCreate() {
        // The statics must be reset before anything calls getInstance. Otherwise the previous
        // test's client and bus would be reused.
        freshClient();
        ready = false;
        useStandIn(this);
        // the ready signal of the client itself, the one that then posts ReadyCompleteEvent
        ThreadedClient.getInstance(this).addReadyListener(loaded -> ready |= loaded);
        super.onCreate();
        // Started after the app's own start. Without it, FileDownloader downloads get no service
        // in Robolectric.
        startDownloadService();
    }

    /**
     * A new process starts without a quote client and with an empty EventBus: drop what an earlier test's app left in
     * those static fields (its subscribers, its subscription counts, its connection).
     */
    private static void freshClient() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the static bus cleared, EventBus.getDefault() builds a new bus with no
            // subscribers.
            bus.set(null, null);
            Field counts = ThreadedClient.class.getDeclaredField("subscriptionCounts");
            counts.setAccessible(true);
            ((java.util.Map<?, ?>) counts.get(null)).clear();
            Field instance = ThreadedClient.class.getDeclaredField("instance");
            instance.setAccessible(true);
            ThreadedClient old = (ThreadedClient) instance.get(null);
            if (old != null) {
                // the socket is a static of the client: silence and close it here, before the new client replaces it
                Field socket = ThreadedClient.class.getDeclaredField("socketClient");
                socket.setAccessible(true);
                SocketClient oldSocket = (SocketClient) socket.get(null);
                // An empty listener, so that closing the old socket fires no callbacks into the
                // old client.
                oldSocket.setListener(new DataListener() {
                    @Override
                    public void onConnected() {
                    }

                    @Override
                    public void onData(byte[] aBuf, int length) {
                    }

                    @Override
                    public void onDisconnected() {
                    }
                });
                oldSocket.disconnect();
                Field ready = ThreadedClient.class.getDeclaredField("ready");
                ready.setAccessible(true);
                // Clears the static ready flag, so the new client is not taken as ready before it
                // logs in itself.
                ready.set(null, false);
                // A null instance makes getInstance build a new client.
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in once and points HostConfig's hosts and the client's ports at it. */
    public static synchronized QuoteServer useStandIn(Context context) {
        try {
            if (server == null) {
                server = new QuoteServer(new File("stubs/data/quote"));
                // Port 0 lets the OS choose free ports, which are read back through httpPort() and
                // tcpPort(). The null check starts the server only once per JVM.
                server.start(0, 0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        HostConfig.primaryHost1 = HostConfig.primaryHost2 = HostConfig.primaryHost3 = HostConfig.primaryHost4 = "127.0.0.1";
        HostConfig.backupHost1 = HostConfig.backupHost2 = HostConfig.backupHost3 = HostConfig.backupHost4 = "127.0.0.1";
        // fill keeps the list's size and replaces every entry.
        Collections.fill(ThreadedClient.hosts, "127.0.0.1");
        ThreadedClient.port = String.valueOf(server.httpPort());
        ThreadedClient.baseUrl = "http://127.0.0.1:" + server.httpPort() + "/KData/";
        ThreadedClient.getInstance(context).setServer("127.0.0.1", server.tcpPort());
        return server;
    }

    /**
     * FileDownloader batches its callbacks through a delayed main-looper message; Robolectric drops pending messages
     * when a test ends, which would leave the batch (a static) waiting forever in the next test: post each at once.
     */
    public static void startDownloadService() {
        FileDownloader.setGlobalPost2UIInterval(0);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 0);
    }
}
