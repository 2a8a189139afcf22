/*
 * Base for renderers: keeps the ChartContext given at construction, a PatternFormatter for values,
 * and a marker flag that starts true.
 */
package com.quarator.chartlib.render;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.format.PatternFormatter;

public abstract class BaseRenderer {
    protected ChartContext chartContext;
    protected PatternFormatter valueFormatter = new PatternFormatter();
    private boolean markerEnabled = true;

    public BaseRenderer(ChartContext chartContext) {
        this.chartContext = chartContext;
    }

    public boolean isMarkerEnabled() {
        return markerEnabled;
    }
}
