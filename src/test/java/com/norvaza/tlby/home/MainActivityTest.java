/*
 * Robolectric tests of the home screen's tab bar. One test resolves the launcher activity from the
 * manifest, checks the four tab titles in order and that selecting the fourth tab shows the user
 * name view. The other test opens LoginActivity over MainActivity on each tab and steps both
 * activities through their lifecycles by hand, then checks that the main screen returns on the tab
 * it left.
 */
package com.norvaza.tlby.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;



import com.google.android.material.tabs.TabLayout;
import com.norvaza.tlby.NorvazaApplication;
import com.norvaza.tlby.R;

import com.norvaza.tlby.StandIns;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    @Test
    public void launcherFromManifestShowsTabBar() throws Exception {
        NorvazaApplication app = (NorvazaApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, NorvazaApplication.getAppContext());
        // The launch intent comes from the manifest, so the test fails if no launcher activity is
        // declared for the package.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are attached
        // before the lookups below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        TabLayout tabBar = activity.findViewById(R.id.tab_main);
        assertTrue(tabBar.isShown());
        String[] tabs = {"自选", "行情", "课堂", "我的"};
        for (int i = 0; i < tabs.length; i++) assertEquals(tabs[i], tabBar.getTabAt(i).getText().toString());

        tabBar.getTabAt(3).select();
        // The page switch is posted to the main looper; without idling, getCurrentItem could still
        // report the old page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_user_name).isShown());
    }

    @Test
    public void mainScreenComesBackOnEachTabWhenTheLoginScreenOverItCloses() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabBar = main.get().findViewById(R.id.tab_main);
        for (int i = 0; i < tabBar.getTabCount(); i++) {
            tabBar.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            LoginActivity.startLoginActivity(main.get());
            ActivityController<LoginActivity> login =
                    Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity());
            // The calls run in the order Android uses when one activity covers another: pause the
            // main screen, bring the login screen up, stop the main screen, then after back, pause
            // login, restart and resume main, and finally stop and destroy login.
            main.pause();
            login.setup();
            main.stop();
            login.get().onBackPressed();
            login.pause();
            main.restart().resume();
            login.stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            // After the round trip, the pager must still show page i, the tab selected at the
            // start of this pass.
            assertEquals(i, ((ViewPager) main.get().findViewById(R.id.vp_main)).getCurrentItem());
            assertTrue(tabBar.isShown());
        }
    }
}
