/*
 * Builds configured chart series objects from lists of prepared points. Each static method
 * constructs one series from the chart library around the caller's list, applies a fixed set of
 * style setters (color, corner radii, stroke or line width, label and tag flags) and returns it
 * without drawing anything. The class holds no state, so calls are independent and can come in any
 * order, and each call returns a new series. Several method names differ from the series type they
 * build, so pick by return type: buildCurveChart returns a candle series, and buildMultiLineChart
 * returns a gradient bar series.
 */
package com.stock.chart;

import android.content.Context;

import com.quarator.chartlib.series.BarSeries;
import com.quarator.chartlib.series.ColumnSeries;
import com.quarator.chartlib.series.CandleSeries;
import com.quarator.chartlib.series.GradientBarSeries;
import com.quarator.chartlib.series.LabelSeries;
import com.quarator.chartlib.series.LineSeries;
import com.quarator.chartlib.series.PointSeries;
import com.quarator.chartlib.series.PolylineSeries;
import com.quarator.chartlib.bean.BarPoint;
import com.quarator.chartlib.bean.StrokePoint;
import com.quarator.chartlib.bean.CandlePoint;
import com.quarator.chartlib.bean.LabelPoint;
import com.quarator.chartlib.bean.LinePoint;
import com.quarator.chartlib.bean.PointValue;
import com.quarator.chartlib.bean.PolylinePoint;

import java.util.List;

public class ChartFactory {

    /**
     * 曲线系列
     */
    public static CandleSeries<CandlePoint> buildCurveChart(List<CandlePoint> chartPoints) {
        // Candle points get top and bottom radius 2.0 and stroke 1.0; no color is set here, unlike
        // most other builders in this class.
        CandleSeries<CandlePoint> series = new CandleSeries<>(chartPoints);
        series.setRadius(2.0F);
        series.setBottomRadius(2.0F);
        series.setStrokeWidth(1.0F);
        return series;
    }

    /**
     * 带标签的柱状图
     *
     * @param context         上下文
     * @param labelBarPoints  带标签柱状点集合
     * @return 标签柱状系列
     */
    public static LabelSeries<LabelPoint> buildBarChart(Context context, List<LabelPoint> labelBarPoints) {
        // The only builder that needs an Android Context, which goes straight to the LabelSeries
        // constructor; no setters are called on the result.
        return new LabelSeries<>(context, labelBarPoints);
    }

    /**
     * 普通指标折线
     *
     * @param chartPoints 数据点集合
     * @param color       折线颜色
     * @param label       图例标签
     * @param showTag     是否显示标签
     * @return 折线系列
     */
    public static PolylineSeries<PolylinePoint> buildIndicatorChart(List<PolylinePoint> chartPoints,
                                                                     int color,
                                                                     String label,
                                                                     boolean showTag) {
        // Width is fixed at lineWidthOne (1) whatever the caller wants; use
        // buildIndicatorChartWithSize for another width. label names the line in the legend and
        // showTag toggles the series tag.
        PolylineSeries<PolylinePoint> pointPolylineSeries = new PolylineSeries<>(chartPoints);
        pointPolylineSeries.setColor(color);
        pointPolylineSeries.setLabel(label);
        pointPolylineSeries.setShowTag(showTag);
        pointPolylineSeries.setLineWidth(ChartColors.lineWidthOne);
        return pointPolylineSeries;
    }

    /**
     * 点系列
     */
    public static PointSeries<PointValue> buildSeriesChart(List<PointValue> chartPoints,
                                                           int color,
                                                           String label,
                                                           boolean showTag) {
        // Same setter sequence as buildIndicatorChart, but it produces a PointSeries of
        // PointValue, so point data gets the same color, label, tag and width 1.
        PointSeries<PointValue> pointSeries = new PointSeries<>(chartPoints);
        pointSeries.setColor(color);
        pointSeries.setLabel(label);
        pointSeries.setShowTag(showTag);
        pointSeries.setLineWidth(ChartColors.lineWidthOne);
        return pointSeries;
    }

    /**
     * 指标折线，额外控制标签背景
     *
     * @param chartPoints     数据点集合
     * @param color           折线颜色
     * @param label           图例标签
     * @param showBottomLabel 是否显示标签
     * @param showLabelBg     是否显示标签背景
     * @return 折线系列
     */
    public static PolylineSeries<PolylinePoint> buildIndicatorChartWithFlag(List<PolylinePoint> chartPoints,
                                                                            int color,
                                                                            String label,
                                                                            boolean showBottomLabel,
                                                                            boolean showLabelBg) {
        // Adds one setting over buildIndicatorChart: showLabelBg switches the label background,
        // while showBottomLabel is what reaches setShowTag.
        PolylineSeries<PolylinePoint> pointPolylineSeries = new PolylineSeries<>(chartPoints);
        pointPolylineSeries.setColor(color);
        pointPolylineSeries.setLabel(label);
        pointPolylineSeries.setShowTag(showBottomLabel);
        pointPolylineSeries.setShowLabelBackground(showLabelBg);
        pointPolylineSeries.setLineWidth(ChartColors.lineWidthOne);
        return pointPolylineSeries;
    }

    /**
     * 指标折线，可指定线宽
     */
    public static PolylineSeries<PolylinePoint> buildIndicatorChartWithSize(List<PolylinePoint> chartPoints,
                                                                             int color,
                                                                             int size,
                                                                             String label,
                                                                             boolean showTag) {
        // The caller chooses the width: size replaces the fixed lineWidthOne used by the other
        // polyline builders, so passing 2 matches ChartColors.lineWidthTwo.
        PolylineSeries<PolylinePoint> pointPolylineSeries = new PolylineSeries<>(chartPoints);
        pointPolylineSeries.setColor(color);
        pointPolylineSeries.setLineWidth(size);
        pointPolylineSeries.setLabel(label);
        pointPolylineSeries.setShowTag(showTag);
        pointPolylineSeries.setLineWidth(size);
        return pointPolylineSeries;
    }

    /**
     * 柱线系列
     *
     * @param chartPoints 柱线点集合
     * @param color       柱颜色
     * @param showLabels  是否显示名称标签
     * @param section     指标名称
     * @param isSub       是否显示标签
     * @return 柱线系列
     */
    public static ColumnSeries<StrokePoint> buildBarSeriesChart(List<StrokePoint> chartPoints,
                                                                int color,
                                                                boolean showLabels,
                                                                String section,
                                                                boolean isSub) {
        // Builds a column series with 2.0 corners, stroke 1.0 and style enabled. buildVolumeChart
        // sets the same values on a BarSeries but turns style off, so the series type and that
        // flag are the only differences. showLabels drives setShowLabel, section supplies the
        // label text and isSub sets the tag.
        ColumnSeries<StrokePoint> gaugeSeries = new ColumnSeries<>(chartPoints);
        gaugeSeries.setColor(color);
        gaugeSeries.setRadius(2.0F);
        gaugeSeries.setBottomRadius(2.0F);
        gaugeSeries.setStrokeWidth(1.0F);
        gaugeSeries.setStyleEnabled(true);
        gaugeSeries.setShowLabel(showLabels);
        gaugeSeries.setLabel(section);
        gaugeSeries.setShowTag(isSub);
        return gaugeSeries;
    }

    /**
     * 成交量柱状系列
     *
     * @param chartPoints 成交量点集合
     * @param color       柱颜色
     * @param showLabels  是否显示名称标签
     * @param section     指标名称
     * @param isSub       是否显示标签
     * @return 成交量柱状系列
     */
    public static BarSeries<BarPoint> buildVolumeChart(List<BarPoint> chartPoints,
                                                       int color,
                                                       boolean showLabels,
                                                       String section,
                                                       boolean isSub) {
        // Builds a rounded bar series for volume with 2.0 corners, stroke 1.0 and style off.
        // Unlike the flat and scaled variants, it lets the caller decide whether the label is
        // shown.
        BarSeries<BarPoint> volumeSeries = new BarSeries<>(chartPoints);
        volumeSeries.setColor(color);
        volumeSeries.setRadius(2.0F);
        volumeSeries.setBottomRadius(2.0F);
        volumeSeries.setStrokeWidth(1.0F);
        volumeSeries.setStyleEnabled(false);
        volumeSeries.setShowLabel(showLabels);
        volumeSeries.setLabel(section);
        volumeSeries.setShowTag(isSub);
        return volumeSeries;
    }

    /**
     * 成交量平柱（圆角为 0）
     */
    public static BarSeries<BarPoint> buildFlatVolumeChart(List<BarPoint> chartPoints, int color, String section, boolean isSub) {
        // Square-cornered bars: both radii are 0 and the label is always switched on, so only the
        // tag remains configurable, through isSub.
        BarSeries<BarPoint> barTrendSeries = new BarSeries<>(chartPoints);
        barTrendSeries.setColor(color);
        barTrendSeries.setRadius(0.0F);
        barTrendSeries.setBottomRadius(0.0F);
        barTrendSeries.setStrokeWidth(1.0F);
        barTrendSeries.setStyleEnabled(false);
        barTrendSeries.setShowLabel(true);
        barTrendSeries.setLabel(section);
        barTrendSeries.setShowTag(isSub);
        return barTrendSeries;
    }

    /**
     * 成交量柱，可指定圆角
     */
    public static BarSeries<BarPoint> buildScaledVolumeChart(List<BarPoint> chartPoints, int color, int radius, String section, boolean isSub) {
        // Like buildFlatVolumeChart, except that the int radius goes to both top and bottom
        // corners after Java widens it to float. A radius of 0 gives exactly the flat variant's
        // settings.
        BarSeries<BarPoint> barTrendSeries = new BarSeries<>(chartPoints);
        barTrendSeries.setColor(color);
        barTrendSeries.setRadius(radius);
        barTrendSeries.setBottomRadius(radius);
        barTrendSeries.setStrokeWidth(1.0F);
        barTrendSeries.setStyleEnabled(false);
        barTrendSeries.setShowLabel(true);
        barTrendSeries.setLabel(section);
        barTrendSeries.setShowTag(isSub);
        return barTrendSeries;
    }

    /**
     * 直线系列
     */
    public static LineSeries<LinePoint> buildGaugeChart(List<LinePoint> chartPoints, int color, int lineWidth, boolean showTagLabel, String label, boolean isSub) {
        // The int lineWidth is cast to float for the stroke, so 2 becomes 2.0F. This is the only
        // line builder here that also calls setShowLabel.
        LineSeries<LinePoint> gaugeSeries = new LineSeries<>(chartPoints);
        gaugeSeries.setColor(color);
        gaugeSeries.setStrokeWidth((float) lineWidth);
        gaugeSeries.setShowLabel(showTagLabel);
        gaugeSeries.setLabel(label);
        gaugeSeries.setShowTag(isSub);
        return gaugeSeries;
    }

    /**
     * 直线系列，默认线宽
     */
    public static LineSeries<LinePoint> buildDefaultGaugeChart(List<LinePoint> chartPoints, int color, String label, boolean isSub) {
        // Fixed stroke of 1.0, the same as buildFloatGaugeChart with width 1.0F; the show-label
        // flag is left untouched.
        LineSeries<LinePoint> gaugeSeries = new LineSeries<>(chartPoints);
        gaugeSeries.setColor(color);
        gaugeSeries.setStrokeWidth(1.0F);
        gaugeSeries.setLabel(label);
        gaugeSeries.setShowTag(isSub);
        return gaugeSeries;
    }

    /**
     * 直线系列，可指定线宽
     */
    public static LineSeries<LinePoint> buildFloatGaugeChart(List<LinePoint> chartPoints, int color, float width, String label, boolean isSub) {
        // Accepts fractional widths such as 1.5F, which the int-based buildGaugeChart cannot
        // express.
        LineSeries<LinePoint> gaugeSeries = new LineSeries<>(chartPoints);
        gaugeSeries.setColor(color);
        gaugeSeries.setStrokeWidth(width);
        gaugeSeries.setLabel(label);
        gaugeSeries.setShowTag(isSub);
        return gaugeSeries;
    }

    /**
     * 渐变柱系列
     */
    public static GradientBarSeries<BarPoint> buildMultiLineChart(List<BarPoint> chartPoints, int[] colors, float[] gradientPosition, int radius, int verticalScale) {
        // Both arrays go straight to the series' color and position setters. The radius and
        // verticalScale ints are applied as stroke width and line width, and labels are switched
        // off.
        GradientBarSeries<BarPoint> multiLineSeries = new GradientBarSeries<>(chartPoints);
        multiLineSeries.setColors(colors);
        multiLineSeries.setPositions(gradientPosition);
        multiLineSeries.setStrokeWidth(radius);
        multiLineSeries.setStrokeWidth(radius);
        multiLineSeries.setLineWidth(verticalScale);
        multiLineSeries.setShowLabel(false);
        return multiLineSeries;
    }
}
