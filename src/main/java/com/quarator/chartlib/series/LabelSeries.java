/*
 * Series of the LABEL type that turns drawable resources into bitmaps on demand. It caches one
 * bitmap per resource id for the life of the series.
 */
package com.quarator.chartlib.series;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.render.ChartType;

import java.util.List;

public class LabelSeries<T extends ChartBean> extends BaseSeries<T> {
    private Context context;
    private SparseArray<Bitmap> bitmaps = new SparseArray<>();

    public LabelSeries(Context context, List<T> points) {
        super(points);
        this.context = context;
    }

    @Override
    public ChartType getChartType() {
        return ChartType.LABEL;
    }

    public Bitmap getBitmap(int iconId) {
        Bitmap bitmap = bitmaps.get(iconId);
        // On a cache miss the drawable is drawn at its intrinsic size, at least 1x1, because a
        // drawable with no intrinsic size reports -1 and createBitmap rejects sizes that are not
        // positive.
        if (bitmap == null) {
            Drawable drawable = ContextCompat.getDrawable(context, iconId);
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            bitmaps.put(iconId, bitmap);
        }
        return bitmap;
    }
}
