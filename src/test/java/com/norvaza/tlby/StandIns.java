package com.norvaza.tlby;

import android.app.Application;

import com.norvaza.security.QuoteTestApp;
import com.norvaza.security.ThreadedClient;
import com.norvaza.tlby.http.TestBackend;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: points the running app at both server stand-ins (one of each per JVM): the backend through the site
 * prefs Constants reads, the quote server through HostConfig; then reconnects the quote client to it.
 */
public final class StandIns {

    private StandIns() {
    }

    public static void start() {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        QuoteTestApp.useStandIn(app);
        QuoteTestApp.startDownloadService();
        ThreadedClient.getInstance(app).restart();
    }
}
