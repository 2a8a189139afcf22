package com.norvaza.tlby.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;


import com.norvaza.security.QuoteTestApp;
import com.norvaza.tlby.http.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** Test helper: drives screens as a user would (start, type, click) and waits for the backend stand-in's answers. */
final class UiDriver {

    /**
     * Every screen started through the driver. closeAll tears them down after each test so none
     * carries over.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private UiDriver() {
    }

    /**
     * The server stand-ins the app talks to (one per JVM), called in each test's @Before: the backend, and
     * FileDownloader's in-process service (Robolectric starts no services by itself).
     */
    static BackendServer standIns() {
        BackendServer server = TestBackend.start();
        QuoteTestApp.startDownloadService();
        return server;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity named in the manifest, as the app opens. */
    @SuppressWarnings("unchecked")
    static Activity launchApp() throws ClassNotFoundException {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launcher class is found by the name in the launch intent, so the driver follows
        // whatever the manifest declares.
        return start((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume. The idle that follows runs
        // the work those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the activity the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Consumes the next started intent. A start of nothing or of another class fails the test
        // here.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return start(expected, next);
    }

    static void type(View view, String text) {
        ((EditText) view).setText(text);
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Runs only main-thread tasks that are already due. It does not move the main clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        // Backend answers come on other threads in real time. So the driver polls for up to 10 s,
        // draining the main looper each round so posted callbacks run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the backend stand-in");
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until a toast with this text shows (other tabs may toast after it). */
    static void waitForToast(String text) {
        // showedToast matches any toast shown so far, not only the latest.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            try {
                // A failing controller must not stop the rest from closing. The list is emptied
                // either way.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        OPEN.clear();
    }
}
