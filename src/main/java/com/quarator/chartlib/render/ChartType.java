/*
 * Maps each chart type constant to the renderer class that draws it. A renderer is built on demand
 * by reflectively calling that class's public constructor that takes a ChartContext.
 */
package com.quarator.chartlib.render;

import com.quarator.chartlib.data.ChartContext;

import java.lang.reflect.InvocationTargetException;

public enum ChartType {
    LINE(LineRenderer.class),
    PLOY(PolylineRenderer.class),
    SPOT(PointRenderer.class),
    CANDLE(CandleRenderer.class),
    LABEL(LabelRenderer.class),
    STICK3D(GradientBarRenderer.class),
    CIRCLE(CircleRenderer.class),
    STICK(BarRenderer.class);

    private Class<? extends ChartRenderer> rendererClass;

    ChartType(Class<? extends ChartRenderer> rendererClass) {
        this.rendererClass = rendererClass;
    }

    /**
     * Each call creates a new renderer instance. If reflection throws one of the four caught
     * exceptions, the stack trace is printed and null is returned, so callers must handle null.
     */
    public ChartRenderer createRenderer(ChartContext chartContext) {
        ChartRenderer renderer = null;
        try {
            renderer = rendererClass
                    .getConstructor(ChartContext.class)
                    .newInstance(chartContext);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return renderer;
    }
}
