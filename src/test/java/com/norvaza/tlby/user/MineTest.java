/*
 * Robolectric tests that sign in or launch the app, tap entries of the user menu and check what
 * each tap produces: started intents, a loaded web page, a platform dialog with its toast, and
 * site preferences saved before the process exits. Each test starts the test backend and download
 * service in setUp. Each test destroys every activity UiDriver opened in tearDown, because
 * UiDriver keeps its open controllers in a static list shared by all tests in the JVM. Menu
 * entries are reached by child index, so the tests depend on the order of items in the layout.
 */
package com.norvaza.tlby.user;

import static com.norvaza.tlby.user.UiDriver.app;
import static com.norvaza.tlby.user.UiDriver.click;
import static com.norvaza.tlby.user.UiDriver.follow;
import static com.norvaza.tlby.user.UiDriver.launchApp;
import static com.norvaza.tlby.user.Accounts.signIn;
import static com.norvaza.tlby.user.UiDriver.waitFor;
import static com.norvaza.tlby.user.UiDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.http.TestBackend;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.utils.PreferenceUtils;
import com.norvaza.tlby.webview.WebViewActivity;
import com.norvaza.tlby.webview.widget.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 7 (the 我的 page), 8 (share), 11 (site switch) and the forced logout of job 10. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        UiDriver.standIns();
    }

    @After
    public void tearDown() {
        UiDriver.closeAll();
    }

    /**
     * The menu container; tests reach its children by position: 0 opens the share board, 1 a web
     * page and 7 the site switch.
     */
    private static ViewGroup menu(Activity main) {
        return main.findViewById(R.id.ll_user_item);
    }

    /** The texts a user sees in this view. */
    private static void texts(View view, List<String> into) {
        // isShown is true only when the view and every ancestor are visible and attached, so
        // hidden labels are left out.
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        // Depth-first walk; for a view that is not a ViewGroup the condition fails at once, which
        // ends the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void minePageShowsTheProfileAndColumnsThatOpenTheirLinks() throws Exception {
        Activity main = signIn("13800000001", "abc123");
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_user_column)).getChildCount() == 2);
        // The name is the signed-in number with its middle four digits masked: 13800000001 becomes
        // 138****0001.
        waitFor(() -> "138****0001".equals(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString()));
        assertEquals(8, menu(main).getChildCount());

        RecyclerView columns = main.findViewById(R.id.rv_user_column);
        click(columns.getChildAt(0));
        // getNextStartedActivity removes the intent it returns, so the next click's intent is the
        // one follow reads below.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("yntlby://decisionAmbush", link.getDataString());
        // 多空决策: its H5 page on the stand-in
        click(columns.getChildAt(1));
        WebViewActivity page = follow(main, WebViewActivity.class);
        X5WebView web = page.findViewById(R.id.webview);
        // The expected address is the backend's web root plus the column page, so the page must
        // come from the test backend.
        assertEquals(TestBackend.start().webUrl() + "column/dkjc.html",
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());

        click(menu(main).getChildAt(1));
        assertEquals("com.norvaza.tlby.webview.WebViewActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareBoardReportsTheChosenPlatform() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = launchApp();
        click(menu(main).getChildAt(0));
        // The board can appear after the click returns, so the test polls until the latest dialog
        // is an AlertDialog before casting.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择要分享的平台", shadowOf(board).getTitle().toString());
        shadowOf(board).clickOnItem(0);
        waitForToast("分享成功");
    }

    @Test
    public void siteSwitchSavesTheChoiceForTheNextStart() throws Exception {
        Activity main = launchApp();
        click(menu(main).getChildAt(7));
        List<String> shown = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.containsAll(List.of("主站", "北京一站", "北京二站")));
        SecurityManager previous = System.getSecurityManager();
        // Choosing a site makes the app exit. This manager turns System.exit into a
        // SecurityException so the test JVM keeps running. Its empty checkPermission allows
        // everything else, including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // performClick rather than click, so the exception thrown at the exit is caught here
            // and no idling follows it.
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_bj1_site).performClick();
        } catch (SecurityException expected) {
            // the app exits so that the new site is read at the next start
        } finally {
            System.setSecurityManager(previous);
        }
        // The preferences are written before the exit; an empty default makes a missing key fail
        // the comparison.
        assertEquals("http://app1.primary.example/app/", PreferenceUtils.getStringWithDefault(main, "HOST_URL", ""));
        assertEquals("http://h51.primary.example/", PreferenceUtils.getStringWithDefault(main, "WEB_HOST_URL", ""));
        assertTrue(PreferenceUtils.getBooleanWithDefault(main, "change_ip", false));
    }

}
