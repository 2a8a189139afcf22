/*
 * Holds the shared settings for an axis renderer: axis placement, label alignment and placement,
 * line and text paints, grid line count, dashed grid lines and label colors. Subclasses implement
 * drawGrid and drawLabels from these protected fields. Several setters are aliases that write the
 * same field, so the last call among them wins.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.quarator.chartlib.data.ChartContext;

public abstract class AxisRenderer extends BaseRenderer {

    public enum AxisPosition {LEFT, RIGHT, LEFT_RIGHT, TOP, BOTTOM, TOP_BOTTOM, NONE}

    public enum LabelAlignment {LEFT_INSIDE, LEFT_OUTSIDE, RIGHT_INSIDE, RIGHT_OUTSIDE, BOTH_INSIDE, BOTH_OUTSIDE}

    public enum LabelPosition {ON_SPACE, ON_LINE}

    protected AxisPosition axisPosition = AxisPosition.NONE;
    protected LabelAlignment labelAlignment = LabelAlignment.LEFT_INSIDE;
    protected LabelPosition labelPosition = LabelPosition.ON_LINE;
    protected Paint paint = new Paint();
    protected Paint textPaint = new Paint();
    protected float lineWidth = 1;
    protected int lineColor = 0xFFE5E5E5;
    protected int count = 5;
    protected int[] dashedIndexes = new int[0];
    /**
     * Dash pattern of 10 px drawn and 5 px gap, with phase 0.
     */
    protected DashPathEffect dashEffect = new DashPathEffect(new float[]{10, 5}, 0);
    protected int labelCount = -1;
    protected String[] labels;
    protected int labelMarginX = 4;
    protected int labelMarginY = 4;
    private int textSize = 24;
    private boolean labelEnabled = true;
    private int neutralColor = 0xFF999999;
    /**
     * Zero means unset, and getHigherColor and getLowerColor then return neutralColor, so a color
     * value of 0 cannot be used as an up or down color.
     */
    private int higherColor;
    private int lowerColor;

    public AxisRenderer(ChartContext chartContext) {
        super(chartContext);
    }

    public abstract void drawGrid(Canvas canvas);

    public abstract void drawLabels(Canvas canvas);

    public int getTextSize() {
        return textSize;
    }

    public boolean isLabelEnabled() {
        return labelEnabled;
    }

    public int getNeutralColor() {
        return neutralColor;
    }

    public int getHigherColor() {
        return higherColor != 0 ? higherColor : neutralColor;
    }

    public int getLowerColor() {
        return lowerColor != 0 ? lowerColor : neutralColor;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setAxisColor(int color) {
        this.lineColor = color;
    }

    public void setAxisPosition(AxisPosition axisPosition) {
        this.axisPosition = axisPosition;
    }

    public void setLabelAlignment(LabelAlignment labelAlignment) {
        this.labelAlignment = labelAlignment;
    }

    public void setLabelPosition(LabelPosition labelPosition) {
        this.labelPosition = labelPosition;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Alias of setTextSize; both write textSize.
     */
    public void setLabelSize(int textSize) {
        this.textSize = textSize;
    }

    /** 标签颜色（上下色未设时也用它） */
    public void setTextColor(int color) {
        this.neutralColor = color;
    }

    /**
     * Goes through setTextColor, so it also changes the fallback used for unset up and down
     * colors.
     */
    public void setLabelColor(int color) {
        setTextColor(color);
    }

    public void setNeutralColor(int color) {
        this.neutralColor = color;
    }

    /**
     * setUpColor and setRiseColor both write higherColor, and passing 0 restores the neutral
     * fallback.
     */
    public void setUpColor(int color) {
        this.higherColor = color;
    }

    public void setRiseColor(int color) {
        this.higherColor = color;
    }

    /**
     * setDownColor and setFallColor both write lowerColor, and passing 0 restores the neutral
     * fallback.
     */
    public void setDownColor(int color) {
        this.lowerColor = color;
    }

    public void setFallColor(int color) {
        this.lowerColor = color;
    }

    /** 以虚线绘制的网格线下标 */
    public void setHighlightIndexes(int[] indexes) {
        this.dashedIndexes = indexes;
    }

    /** 网格线条数 */
    public void setLabelSkip(int count) {
        this.count = count;
    }

    /**
     * Writes the same dashedIndexes field as setHighlightIndexes, so whichever is called last
     * decides the dashed lines. A call with no arguments gives an empty array.
     */
    public void setSkipGridIndexes(int... indexes) {
        this.dashedIndexes = indexes;
    }
}
