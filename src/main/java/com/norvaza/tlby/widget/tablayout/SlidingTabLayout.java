/*
 * TabLayout bound to a ViewPager, with tab texts taken from a caller-supplied title list instead
 * of the pager adapter. setViewPager must run before setCurrentTab or refreshTabs, because both
 * use the stored pager and titles.
 */
package com.norvaza.tlby.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 与 ViewPager 联动、标题由调用方给出的可滑动标签栏
 */
public class SlidingTabLayout extends TabLayout {
    private ViewPager viewPager;
    private List<String> titles;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.titles = titles;
        setupWithViewPager(viewPager);
        // setupWithViewPager builds the tabs with the adapter's titles; this overwrites them with
        // the given list.
        refreshTabs();
    }

    public void setCurrentTab(int position) {
        // false switches pages without the scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    /** 按标题列表重写各标签文字 */
    public void refreshTabs() {
        // Stops at the shorter of tabs and titles, e.g. with 5 tabs and 3 titles the last two keep
        // their adapter text.
        for (int i = 0; i < getTabCount() && i < titles.size(); i++) {
            getTabAt(i).setText(titles.get(i));
        }
    }

    public void setOnTabSelectListener(final OnTabSelectListener listener) {
        // Adds rather than replaces, so every call stacks another listener.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.onTabReselect(tab.getPosition());
            }
        });
    }
}
