/*
 * Extends ClassicsHeader with one setter that recolors the inherited mTitleText view.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 下拉刷新头部：经典样式，可改标题文字颜色
 */
public class CustomerHeader extends ClassicsHeader {

    public CustomerHeader(Context context) {
        super(context);
    }

    public void setTitleTextColor(int color) {
        mTitleText.setTextColor(color);
    }
}
