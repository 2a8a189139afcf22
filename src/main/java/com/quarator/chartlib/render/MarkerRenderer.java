/*
 * Abstract base for renderers that draw onto a canvas with a PatternFormatter ready for subclasses
 * to format values.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.format.PatternFormatter;

public abstract class MarkerRenderer extends BaseRenderer {
    protected PatternFormatter formatter;

    public MarkerRenderer(ChartContext chartContext) {
        super(chartContext);
        formatter = new PatternFormatter();
    }

    public abstract void draw(Canvas canvas);
}
