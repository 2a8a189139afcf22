/*
 * Callback that draws onto a canvas from a list and a touch event.
 */
package com.zalvoro.chart.render;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.List;

public interface TouchDrawer<T> {
    void onDraw(Canvas canvas, List<T> list, MotionEvent event);
}
