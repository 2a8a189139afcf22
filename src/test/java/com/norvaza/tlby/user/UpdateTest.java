/*
 * Robolectric test of the update flow at launch: it waits for the update dialog, checks its
 * release notes and taps update. It then waits until an install intent is started and checks that
 * the intent points to a downloaded package. Each test starts the test backend and download
 * service first and closes the opened activities afterwards.
 */
package com.norvaza.tlby.user;

import static com.norvaza.tlby.user.UiDriver.app;
import static com.norvaza.tlby.user.UiDriver.click;
import static com.norvaza.tlby.user.UiDriver.launchApp;
import static com.norvaza.tlby.user.UiDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norvaza.tlby.R;
import com.norvaza.tlby.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Job 9: the version check at start offers the newer version, downloads it and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void setUp() {
        UiDriver.standIns();
    }

    @After
    public void tearDown() {
        UiDriver.closeAll();
    }

    /**
     * Returns the update dialog only while it is still showing, since getShownDialogs also lists
     * dismissed ones; null otherwise.
     */
    private static UpdateDialog shownUpdate() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog && dialog.isShowing()) return (UpdateDialog) dialog;
        }
        return null;
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        launchApp();
        // The dialog depends on the backend's answer to the version check, so the test polls for
        // it.
        waitFor(() -> shownUpdate() != null);
        UpdateDialog update = shownUpdate();
        assertTrue(((TextView) update.findViewById(R.id.tv_update_content)).getText().toString().contains("优化自选股分组"));
        click(update.findViewById(R.id.tv_update));
        // the downloader hands its callbacks to the main thread with short delays: let the main clock run
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A non-empty file at the intent's path shows that the download wrote the package.
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }
}
