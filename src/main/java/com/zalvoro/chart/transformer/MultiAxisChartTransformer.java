/*
 * Adds three further transformers, primary, secondary and tertiary, beside its own inherited
 * mapping. The methods here only store and return them, and unlike the inherited setters they
 * return nothing, so they cannot be chained.
 */
package com.zalvoro.chart.transformer;

public class MultiAxisChartTransformer extends BaseChartTransformer {

    private ChartTransformer primary;

    private ChartTransformer secondary;

    private ChartTransformer tertiary;

    public ChartTransformer getPrimary() {
        return primary;
    }

    public void setPrimary(ChartTransformer primary) {
        this.primary = primary;
    }

    public ChartTransformer getTertiary() {
        return tertiary;
    }

    public ChartTransformer getSecondary() {
        return secondary;
    }

    public void setSecondary(ChartTransformer secondary) {
        this.secondary = secondary;
    }

    public void setTertiary(ChartTransformer tertiary) {
        this.tertiary = tertiary;
    }
}
