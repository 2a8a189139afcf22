/*
 * Subclasses override onPageChosen, which does nothing by default, to handle selection. Scroll and
 * state callbacks are dropped.
 */
package com.norvaza.tlby.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * 只转发页面选中事件的监听器
 */
public abstract class PageSelectedListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        onPageChosen(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void onPageChosen(int pos) {
    }
}
