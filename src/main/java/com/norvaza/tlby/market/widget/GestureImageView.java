/*
 * Plain AppCompatImageView subclass that has only the (Context, AttributeSet) constructor, so it
 * is built from a layout or with an attribute set.
 */
package com.norvaza.tlby.market.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 图表缩放、平移按钮
 */
public class GestureImageView extends AppCompatImageView {

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
