/*
 * Adapts ViewPager's page-change callbacks so that subclasses implement only scroll progress
 * through onScrolled, and selection and state changes are ignored.
 */
package com.norvaza.tlby.widget;

import androidx.viewpager.widget.ViewPager;

public abstract class PageScrolledListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        onScrolled(i, v, i1);
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public abstract void onScrolled(int pos, float positionOffset, int positionOffsetPixels);
}
