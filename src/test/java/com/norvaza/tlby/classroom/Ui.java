package com.norvaza.tlby.classroom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.norvaza.common.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper (and its clock) until the stand-in's answer has reached the screen. */
public final class Ui {

    private Ui() {
    }

    /**
     * Polls with a 20 s wall-clock limit. Each round moves the main looper's clock 10 ms, which
     * runs delayed posts, then sleeps 10 ms of real time so other threads can deliver their
     * results.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not reach the expected state");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next screen the app started, waiting for it if a click leads there through the stand-in. */
    public static Intent nextStarted() {
        // A one-element array because the lambda may only capture effectively final locals.
        // getNextStartedActivity removes the intent it returns, so the first non-null one must be
        // kept here.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet.
        if (toast == null) return null;
        // A toast with its own layout carries its text in tv_text. Any other toast falls back to
        // the plain toast text.
        if (toast.getView() != null && toast.getView().findViewById(R.id.tv_text) != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
