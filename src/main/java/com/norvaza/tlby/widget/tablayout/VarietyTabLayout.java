/*
 * Plain TabLayout subclass with the two standard constructors and no behavior of its own.
 */
package com.norvaza.tlby.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * 行情详情页的分时/K线标签栏
 */
public class VarietyTabLayout extends TabLayout {

    public VarietyTabLayout(Context context) {
        super(context);
    }

    public VarietyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
