package com.norvaza.tlby;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvaza.security.QuoteTestApp;
import com.norvaza.tlby.http.TestBackend;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Test helper: points the running app at the backend stand-in (through the site prefs Constants reads). Under
 * {@code @Config(application = QuoteTestApp.class)} the app was started on the quote stand-in too: then it waits
 * until the quote client has logged in and loaded its static files.
 */
public final class StandIns {

    private StandIns() {
    }

    public static void start() {
        TestBackend.start();
        if (!(RuntimeEnvironment.getApplication() instanceof QuoteTestApp)) return;
        // Polls every 10 ms for up to 15 s, running the main looper each time, then fails.
        long end = System.currentTimeMillis() + 15000;
        while (!QuoteTestApp.ready) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the quote stand-in did not get ready");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
