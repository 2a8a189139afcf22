/*
 * Holds a single BackendServer for all tests in the JVM and points the app's site preferences at
 * it. Every start() call rewrites the four preference keys, because each test runs with a new
 * Robolectric application. Result is the observer that tests subscribe to a proxy call. It keeps
 * whichever callback fires, and await() runs the main looper, sleeping between passes, until one
 * has fired or ten seconds have passed.
 */
package com.norvaza.tlby.http;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.norvaza.tlby.utils.PreferenceUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import stubs.backend.BackendServer;

/**
 * Test helper: one backend stand-in per test JVM (sandbox), and the site prefs that Constants reads
 * (the keys dialog/SiteSwitchDialog writes) pointed at it. Call start() before any HTTP class loads.
 */
public final class TestBackend {

    /**
     * Static, so the server and the data it holds live on across tests that share the class
     * loader.
     */
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        // The server is started only on the first call; later calls reuse it.
        if (server == null) {
            try {
                // Port 0 and a data directory relative to the working directory, so the tests must
                // run from the project root.
                server = BackendServer.start(0, new File("stubs/data/backend"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // The preferences are written on every call, not only the first, because a new test
        // application starts with empty preferences.
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.saveString(context, "HOST_URL", server.hostUrl());
        PreferenceUtils.saveString(context, "HOST_URL1", server.marketUrl());
        PreferenceUtils.saveString(context, "VERSION_HOST_URL", server.hostUrl());
        PreferenceUtils.saveString(context, "WEB_HOST_URL", server.webUrl());
        return server;
    }

    /** A BaseObserver that records the result; await() runs the main looper until it arrives. */
    public static class Result<T> extends BaseObserver<T> {
        public T value;
        public String message;
        public int code;
        /**
         * Set by either callback; await() checks this flag rather than value, since a success may
         * carry null.
         */
        public boolean done;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFailure(String msg, int code) {
            this.message = msg;
            this.code = code;
            done = true;
        }

        public Result<T> await() {
            // Ten-second deadline counted on the wall clock, not the looper clock.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                // Answers are delivered on the main thread, so idling runs them; the short sleep
                // lets the network threads make progress.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Reached only after the deadline passes with neither callback called.
            if (!done) {
                throw new AssertionError("no answer from the backend stand-in");
            }
            return this;
        }
    }
}
