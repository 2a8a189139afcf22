/*
 * Robolectric test of a BaseDataAdapter wrapped in a HeaderFooterAdapter. A small TextAdapter
 * binds strings into the toast layout's text view, and the wrapper appends one footer view after
 * the data items. The RecyclerView is measured and laid out by hand at 480×800 so its children
 * exist to be queried. The test checks the item count, the data order after an add, where the
 * footer sits, and that click and long-click listeners receive data positions, with the long-click
 * result passed back to the view.
 */
package com.norvaza.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.common.R;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.common.widget.adapter.recycler.base.ViewHolder;
import com.norvaza.common.widget.adapter.recycler.wrapper.HeaderFooterAdapter;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterBaseTest {

    static class TextAdapter extends BaseDataAdapter<String> {
        TextAdapter(Activity activity) {
            // Starts with an empty list; the rows come later from setDatas and addDatas.
            super(activity, R.layout.layout_toast, new ArrayList<String>());
        }

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            holder.setText(R.id.tv_text, item);
        }
    }

    @Test
    public void itemsBindAndDispatchClicksWithFooterAfterThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextAdapter adapter = new TextAdapter(activity);
        HeaderFooterAdapter<TextAdapter> wrapper = new HeaderFooterAdapter<>(adapter);
        View footer = new View(activity);
        wrapper.addFooterView(footer);
        final List<String> events = new ArrayList<>();
        adapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                events.add("click " + position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                events.add("long " + position);
                return position == 1;
            }
        });
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(wrapper);
        activity.setContentView(rv);
        // addDatas with "down" puts "z" before the existing "a" and "b", as the getDatas assertion
        // below expects.
        adapter.setDatas(Arrays.asList("a", "b"));
        adapter.addDatas(Arrays.asList("z"), "down");
        // The notify goes through the wrapper so the RecyclerView sees the count that includes the
        // footer.
        wrapper.notifyDataSetChanged();
        // No real frame runs in the test, so without this measure and layout the RecyclerView
        // would have no children to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);

        // Three data items plus one footer give 4, and the footer is child 3, after the items.
        assertEquals(4, wrapper.getItemCount());
        assertEquals(Arrays.asList("z", "a", "b"), adapter.getDatas());
        assertEquals("a", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_text)).getText().toString());
        assertSame(footer, rv.getChildAt(3));

        // Child 2 is "b", so the click is reported as position 2.
        rv.getChildAt(2).performClick();
        // The listener returns true only for position 1. The long click on child 0 is therefore
        // reported as unhandled and the one on child 1 as handled, and both are recorded.
        assertFalse(rv.getChildAt(0).performLongClick());
        assertTrue(rv.getChildAt(1).performLongClick());
        assertEquals(Arrays.asList("click 2", "long 0", "long 1"), events);
    }
}
