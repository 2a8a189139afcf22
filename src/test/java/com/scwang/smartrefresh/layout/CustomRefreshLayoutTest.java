/*
 * Robolectric test of CustomRefreshLayout's empty state. showEmpty swaps the content child for a
 * background view that shows the no-data panel and hides the loading indicator. finishRefresh puts
 * the content back and detaches the background.
 */
package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvaza.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomRefreshLayoutTest {

    @Test
    public void emptyShowsBackgroundInPlaceOfContentUntilRefreshFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomRefreshLayout layout = new CustomRefreshLayout(activity);
        TextView content = new TextView(activity);
        layout.addView(content);
        // Attaching the layout to a window and idling lets it take the content as its child first.
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(layout, content.getParent());

        layout.showEmpty();
        // Advancing the main looper by a second lets any posted or delayed swap run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        View background = layout.getBackGroundView();
        assertSame(layout, background.getParent());
        assertSame(null, content.getParent());
        assertEquals(View.VISIBLE, background.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, background.findViewById(R.id.pv_loading).getVisibility());

        layout.finishRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSame(layout, content.getParent());
        assertSame(null, background.getParent());
    }
}
