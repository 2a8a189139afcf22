/*
 * Series for the STICK3D chart type that stores gradient colors and their stop positions.
 */
package com.quarator.chartlib.series;

import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.render.ChartType;

import java.util.List;

public class GradientBarSeries<T extends ChartBean> extends BaseSeries<T> {
    private int[] colors;
    private float[] positions;

    public GradientBarSeries(List<T> points) {
        super(points);
    }

    @Override
    public ChartType getChartType() {
        return ChartType.STICK3D;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setPositions(float[] positions) {
        this.positions = positions;
    }

    /**
     * Both color getters index the array from setColors, so that array must be set and non-empty
     * first. A single color serves as both start and end.
     */
    public int getStartColor() {
        return colors[0];
    }

    public int getEndColor() {
        return colors[colors.length - 1];
    }

    /** 0 水平渐变，其它垂直 */
    public int getGradientDirection() {
        return 1;
    }
}
