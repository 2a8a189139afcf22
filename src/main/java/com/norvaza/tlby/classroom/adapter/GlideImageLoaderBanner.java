package com.norvaza.tlby.classroom.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.d.b.c_2;
import com.b.a.l;
import com.b.a.p;
import com.norvaza.banner.loader.ImageLoader;

public class GlideImageLoaderBanner extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        l.c(context)
                .a(path)
                .j()
                .f()
                .a(p.NORMAL)
                .a(c_2.ALL)
                .a(imageView);
    }
}
