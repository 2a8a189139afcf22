/*
 * Signs in through the UI and drives four jobs from the 我的 page: picking and uploading a profile
 * photo, sending feedback, changing the password, and clearing the cache before logging out. Each
 * test signs in with Accounts.signIn, follows the screens each click starts with UiDriver.follow,
 * and waits on toasts, finishing screens or UserSession for server answers. setUp and tearDown
 * bracket every test with UiDriver.standIns() and closeAll(), so no screen outlives its test.
 */
package com.norvaza.tlby.user;

import static com.norvaza.tlby.user.UiDriver.app;
import static com.norvaza.tlby.user.UiDriver.click;
import static com.norvaza.tlby.user.UiDriver.follow;
import static com.norvaza.tlby.user.Accounts.signIn;
import static com.norvaza.tlby.user.UiDriver.toast;
import static com.norvaza.tlby.user.UiDriver.type;
import static com.norvaza.tlby.user.UiDriver.waitFor;
import static com.norvaza.tlby.user.UiDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.tlby.user.ui.user.activity.ChangePasswordActivity;
import com.norvaza.tlby.user.ui.user.activity.FeedBackActivity;
import com.norvaza.tlby.user.ui.user.activity.UserMessageActivity;
import com.norvaza.tlby.user.ui.user.activity.UserSystemSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Jobs 4 (change password), 5 (profile photo), 6 (feedback) and 10 (clear cache, log out) from the 我的 page. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        UiDriver.standIns();
    }

    @After
    public void tearDown() {
        UiDriver.closeAll();
    }

    private static UserSystemSettingActivity openSettings(Activity main) {
        // Settings is the row at index 6 of ll_user_item and feedback the one at index 3, so these
        // positions follow the layout's order.
        click(((ViewGroup) main.findViewById(R.id.ll_user_item)).getChildAt(6));
        return follow(main, UserSystemSettingActivity.class);
    }

    private static String userName(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString();
    }

    @Test
    public void profilePhotoIsPickedFromTheAlbumAndUploaded() throws Exception {
        // Granted up front so picking from the album goes on without a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity main = signIn("13800000001", "abc123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(main.findViewById(R.id.civ_user_photo));
        UserMessageActivity profile = follow(main, UserMessageActivity.class);
        // The profile masks the phone, keeping the first three and last four digits around four
        // asterisks.
        assertEquals("138****0001", ((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString());
        click(profile.findViewById(R.id.civ_user_photo));
        // The photo click opens a chooser dialog, and its album button starts the pick and upload.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        waitForToast("头像修改成功");
        // The session's photo turns non-empty once the upload answer is stored.
        waitFor(() -> !UserSession.getInstance().getUserInfo().getPhoto().isEmpty());
        // the profile shows the uploaded image, loaded from the photo URL the stand-in answers
        ImageView photo = profile.findViewById(R.id.civ_user_photo);
        waitFor(() -> photo.getDrawable() instanceof TransitionDrawable); // Glide fades from the placeholder to the loaded image
    }

    @Test
    public void feedbackIsSent() throws Exception {
        Activity main = signIn("13800000001", "abc123");
        click(((ViewGroup) main.findViewById(R.id.ll_user_item)).getChildAt(3));
        FeedBackActivity feedback = follow(main, FeedBackActivity.class);
        // Committing with an empty field is refused with a toast, read at once without a wait.
        click(feedback.findViewById(R.id.btn_commit));
        assertEquals("请输入反馈内容", toast());
        type(feedback.findViewById(R.id.et_content), "希望增加港股行情");
        click(feedback.findViewById(R.id.btn_commit));
        // The screen finishes once the feedback is accepted, and the success toast is read
        // afterwards.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
    }

    @Test
    public void changedPasswordLogsOut() throws Exception {
        Activity main = signIn("13800000003", "pass3333");
        UserSystemSettingActivity settings = openSettings(main);
        click(settings.findViewById(R.id.tv_change_password));
        ChangePasswordActivity change = follow(settings, ChangePasswordActivity.class);
        type(change.findViewById(R.id.et_password), "pass3333");
        type(change.findViewById(R.id.et_password_again), "newpass4");
        click(change.findViewById(R.id.btn_commit));
        // Unequal fields are refused; the second field is then set to match the first.
        waitForToast("两次输入的密码不一致");
        type(change.findViewById(R.id.et_password_again), "pass3333");
        click(change.findViewById(R.id.btn_commit));
        // A successful change ends the session, starts LoginActivity and resets the main screen's
        // name to 未登录.
        waitFor(change::isFinishing);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("未登录", userName(main));
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        Activity main = signIn("13800000001", "abc123");
        UserSystemSettingActivity settings = openSettings(main);
        // A file is placed under retrofitResponse in the external cache directory, where the
        // clear-cache action should empty it.
        File cached = new File(new File(settings.getExternalCacheDir(), "retrofitResponse"), "entry");
        // The non-short-circuit | runs both calls, so the file is created even when its directory
        // already exists; the assertion holds if either step made something.
        assertTrue(cached.getParentFile().mkdirs() | cached.createNewFile());
        click(settings.findViewById(R.id.tv_clear_cache));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Checked right after the confirm click with no wait, so the clearing has to finish within
        // that click.
        assertFalse(cached.exists());
        assertEquals("缓存已清除", toast());

        click(settings.findViewById(R.id.btn_logout));
        // Logging out finishes the settings screen and ends the session, which the main screen
        // shows as 未登录.
        assertTrue(settings.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals("未登录", userName(main));
    }
}
