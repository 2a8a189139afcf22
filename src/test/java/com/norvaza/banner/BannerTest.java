/*
 * Robolectric test that runs a Banner with three image paths through its auto-paging on the main
 * looper. It checks that the loader receives the paths, that paging wraps from the last page back
 * to the first, and that clicks on the pager's children reach the banner listener. Virtual time is
 * advanced by Banner.DELAY_TIME per step, and the test expects one page change per step.
 */
package com.norvaza.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.norvaza.banner.loader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void startPagesThroughImagesAndWrapsAndReportsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity);
        activity.setContentView(banner);
        final List<Object> loaded = new ArrayList<>();
        final List<Integer> clicks = new ArrayList<>();
        banner.setChildImageView(BannerImageView.class)
                .setImages(Arrays.asList("u0", "u1", "u2"))
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        loaded.add(path);
                    }
                })
                .setOnBannerListener(clicks::add)
                .start();
        // The test relies on the Banner holding its ViewPager as its first child.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Runs the posted layout and the first image load before page 0 and the first loaded path
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("u0", loaded.get(0));

        // Each DELAY_TIME of virtual time moves one page: 0 → 1 → 2, and then back to 0 rather
        // than on to 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Banner.DELAY_TIME));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Banner.DELAY_TIME));
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Banner.DELAY_TIME));
        assertEquals(0, pager.getCurrentItem());

        // Every child attached to the pager must report exactly one click to the listener,
        // whatever page it shows.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertEquals(pager.getChildCount(), clicks.size());
        // setChildImageView decides the class of the page views the pager holds.
        assertEquals(BannerImageView.class, pager.getChildAt(0).getClass());
    }
}
