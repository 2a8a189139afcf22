/*
 * Recomputes the vertical range so it sits symmetrically around the padding value, after folding
 * in optional custom bounds, and keeps the lower end from going below 0.
 */
package com.zalvoro.chart.transformer;

public class PaddedChartTransformer extends BaseChartTransformer {

    private float padding = 10f;

    private float customMax = Float.MAX_VALUE;

    private float customMin = Float.MIN_VALUE;

    @Override
    public void calcMinMax() {
        super.calcMinMax();
        if (customMin != Float.MIN_VALUE && customMin < yMin)
            yMin = customMin;
        if (customMax != Float.MAX_VALUE && customMax > yMax)
            yMax = customMax;
        if (yMin != Float.MAX_VALUE && yMax != Float.MIN_VALUE) {
            // With padding 10, offset 0, yMin 8 and yMax 15, the distances are 5 and 2, so the
            // range becomes 5 to 15. With no measured data it falls back to 9 to 11.
            float max = Math.max(Math.abs(padding - getMaxPixelY()), Math.abs(padding - getScaledYMin()));
            yMax = padding + max;
            yMin = padding - max;
            if (yMin < 0)
                yMin = 0f;
        } else {
            yMax = padding + padding * 0.1f;
            yMin = padding - padding * 0.1f;
        }
    }

    public float getPadding() {
        return padding;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public void setCustomMax(float customMax) {
        this.customMax = customMax;
    }

    public void setCustomMin(float customMin) {
        this.customMin = customMin;
    }
}
