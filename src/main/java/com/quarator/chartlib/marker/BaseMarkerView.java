package com.quarator.chartlib.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quarator.chartlib.marker.data.ChartEntry;

/**
 * 数据提示view的抽象基类
 * {@link MarkerView}
 */

public abstract class BaseMarkerView<T extends ChartEntry> extends RelativeLayout implements ChartMarker<T> {

    /**
     * The layout is inflated in the constructor, so subclasses can find its children right after
     * super().
     */
    public BaseMarkerView(Context context, int layoutResource) {
        super(context);
        setLayoutResource(layoutResource);
    }

    @Override
    public void drawWithOffset(Canvas canvas, float posx, float posy) {
        // Save and restore around the translate so the offset does not reach later drawing on the
        // same canvas. posx and posy become the marker's top-left.
        int saveCount = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posx, posy);
        draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Sets the layout resource for a custom marker view.
     *
     * @param layoutResource resource id
     */
    @Override
    public void setLayoutResource(int layoutResource) {
        // Inflated children are attached to this view. Calling this again adds another copy of the
        // layout.
        LayoutInflater.from(getContext()).inflate(layoutResource, this);
    }
}
