/*
 * AppCompat image view whose single Context constructor suits Banner's reflective page creation.
 */
package com.norvaza.banner;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 轮播图每页的图片 View
 */
public class BannerImageView extends AppCompatImageView {

    public BannerImageView(Context context) {
        super(context);
    }
}
