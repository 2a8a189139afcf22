/*
 * Banner users implement displayImage to load the image at path into an ImageView.
 */
package com.norvaza.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载器：由使用方实现
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
