/*
 * Adds shared styling to a data set: color, label text, display switches, stroke width, corner
 * radii, fill and spacing. Concrete subclasses supply the ChartType and any extra settings, and
 * renderers read these values through the getters.
 */
package com.quarator.chartlib.series;

import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.data.ChartDataSet;

import java.util.List;

/**
 * 系列的公共样式：颜色、标签、线宽、圆角、间距
 */
public abstract class BaseSeries<T extends ChartBean> extends ChartDataSet<T> {
    private int color;
    private String label;
    private boolean showTag;
    private boolean showLabel;
    private boolean showLabelBackground;
    /**
     * Defaults to 1. CandleRenderer treats it as dp and converts it to pixels when drawing.
     */
    private float strokeWidth = 1f;
    private float radius;
    private float bottomRadius;
    private boolean styleEnabled;
    private boolean filled;
    private float spacing;

    public BaseSeries(List<T> points) {
        super(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public void setShowLabelBackground(boolean showLabelBackground) {
        this.showLabelBackground = showLabelBackground;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Integer alias of setStrokeWidth that writes the same field, so the later of the two calls
     * wins.
     */
    public void setLineWidth(int lineWidth) {
        this.strokeWidth = lineWidth;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setBottomRadius(float bottomRadius) {
        this.bottomRadius = bottomRadius;
    }

    /**
     * Depends on radius only, so a bottomRadius on its own does not make the series rounded.
     */
    public boolean isRounded() {
        return radius > 0;
    }

    public void setStyleEnabled(boolean styleEnabled) {
        this.styleEnabled = styleEnabled;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    /**
     * Left and right padding both return the single spacing value, so they cannot differ.
     */
    public float getPaddingLeft() {
        return spacing;
    }

    public float getPaddingRight() {
        return spacing;
    }
}
