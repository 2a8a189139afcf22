/*
 * Robolectric test of the first launch: the privacy consent dialog, then the storage permission
 * request, a denial and the settings dialog it leads to. A second launch must then not ask for
 * consent again. The permission library asks through a BridgeActivity that Robolectric only
 * records as an intent, so the test starts it itself and answers its request. Dialogs are looked
 * up by type among those shown since the last reset.
 */
package com.norvaza.tlby.user;

import static com.norvaza.tlby.user.UiDriver.app;
import static com.norvaza.tlby.user.UiDriver.click;
import static com.norvaza.tlby.user.UiDriver.launchApp;
import static com.norvaza.tlby.user.UiDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.norvaza.tlby.R;
import com.norvaza.tlby.dialog.PermissionApplyDialog;
import com.norvaza.tlby.dialog.PermissionSettingDialog;
import com.norvaza.tlby.dialog.PrivacyPolicyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the privacy-policy consent at first launch, then the storage permission dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() {
        UiDriver.standIns();
    }

    @After
    public void tearDown() {
        UiDriver.closeAll();
    }

    /**
     * getShownDialogs also keeps dialogs already dismissed, so only a dialog of the given type
     * that is still showing counts; returns null when none is.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    @Test
    public void firstLaunchAsksForConsentOnceThenForStorage() throws Exception {
        launchApp();
        PrivacyPolicyDialog privacy = shown(PrivacyPolicyDialog.class);
        click(privacy.findViewById(R.id.tv_confirm));
        click(shown(PermissionApplyDialog.class).findViewById(R.id.iv_confirm));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent request = shadowOf(app()).getNextStartedActivity();
        // Starts the recorded bridge so the library's permission request actually runs and can be
        // answered.
        BridgeActivity bridge = UiDriver.start(BridgeActivity.class, request);
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        // Both answers are DENIED, and the test expects that to bring up PermissionSettingDialog.
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> shown(PermissionSettingDialog.class) != null);
        PermissionSettingDialog setting = shown(PermissionSettingDialog.class);
        click(setting.findViewById(R.id.tv_permission_set));
        Intent settings = shadowOf(app()).getNextStartedActivity();
        // Other intents may be queued ahead; skip them until the app-details settings intent, or
        // null once the queue is empty.
        while (settings != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull(settings);

        // Forgets the first launch's dialogs, so shown() can only find ones from the second
        // launch.
        ShadowDialog.reset();
        launchApp();
        assertEquals(null, shown(PrivacyPolicyDialog.class));
    }
}
