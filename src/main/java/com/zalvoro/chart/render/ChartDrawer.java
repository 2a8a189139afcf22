/*
 * Contract for an object that draws itself onto a Canvas.
 */
package com.zalvoro.chart.render;

import android.graphics.Canvas;

public interface ChartDrawer {
    void draw(Canvas canvas);
}
