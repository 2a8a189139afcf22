/*
 * Turns lists of per-bar indicator records into lists of ChartDataSet series, with one static
 * builder per indicator type. Each builder walks the indicator list once by index and casts every
 * element to its concrete indicator class. It fills point lists that in most cases get exactly one
 * entry per index, using NaN pairs where a bar or line is absent at that index. Each list then
 * goes to a ChartFactory method with a color and label, and the builder returns the series in a
 * fixed order. Builders that also take infos read the BasicNormInfo at the same index for prices,
 * and several put the candlestick series from buildKlineChart first; Context is used to look up
 * color resources and is passed on to some ChartFactory calls.
 */
package com.stock.chart;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.quarator.chartlib.bean.BarPoint;
import com.quarator.chartlib.bean.CandlePoint;
import com.quarator.chartlib.bean.LabelPoint;
import com.quarator.chartlib.bean.LinePoint;
import com.quarator.chartlib.bean.PointValue;
import com.quarator.chartlib.bean.PolylinePoint;
import com.quarator.chartlib.bean.StrokePoint;
import com.quarator.chartlib.series.BarSeries;
import com.quarator.chartlib.series.CandleSeries;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.series.PolylineSeries;
import com.stock.chart.model.BaseIndicator;
import com.stock.chart.model.Trend;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.stock.chart.model.indicator.BiasIndicator;
import com.stock.chart.model.indicator.BullBearOracle;
import com.stock.chart.model.indicator.BullEnergy;
import com.stock.chart.model.indicator.CapitalDepth;
import com.stock.chart.model.indicator.CapitalMomentum;
import com.stock.chart.model.indicator.DkPoint;
import com.stock.chart.model.indicator.DoubleDragonGame;
import com.stock.chart.model.indicator.IceFireVolume;
import com.stock.chart.model.indicator.InstitutionEnergy;
import com.stock.chart.model.indicator.KdjIndicator;
import com.stock.chart.model.indicator.LongShortBoundary;
import com.stock.chart.model.indicator.LongShortDecision;
import com.stock.chart.model.indicator.MacdIndicator;
import com.stock.chart.model.indicator.MainChipsControl;
import com.stock.chart.model.indicator.MainForceCapital;
import com.stock.chart.model.indicator.MainForceLatent;
import com.stock.chart.model.indicator.MinuteLine;
import com.stock.chart.model.indicator.MinuteQiankun;
import com.stock.chart.model.indicator.MomentumBoundary;
import com.stock.chart.model.indicator.MovingAverage;
import com.stock.chart.model.indicator.NetCashFlow;
import com.stock.chart.model.indicator.RedJewelMonitor;
import com.stock.chart.model.indicator.RetailCapital;
import com.stock.chart.model.indicator.RsiIndicator;
import com.stock.chart.model.indicator.ShortCloudMap;
import com.stock.chart.model.indicator.ShortDragonTrace;
import com.stock.chart.model.indicator.TradingLine;
import com.stock.chart.model.indicator.TrendLine;
import com.stock.chart.model.indicator.TrendMaster;
import com.stock.chart.model.indicator.TrendProfit;
import com.stock.chart.model.indicator.TrendResearch;
import com.stock.chart.model.indicator.VolumeIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static builders and no fields, so no call depends on an earlier one. Callers pick the
 * builder that matches the indicator list they hold; passing a list of another indicator type
 * fails with ClassCastException at the first cast.
 */
public class IndicatorChartFactory {

    /**
     * Builds one candlestick series from every BasicNormInfo in infos, in order, so its length
     * follows infos rather than any indicator list. The three setters give the colors for
     * increasing, decreasing and flat candles from the resources market_red, market_green and
     * market_gray. A null infos throws NullPointerException in the loop; an empty one yields an
     * empty series. Several builders below add this series first in their returned lists.
     */
    public static ChartDataSet buildKlineChart(Context context, List<BasicNormInfo> infos) {
        List<CandlePoint> pointValues = new ArrayList<>();
        for (BasicNormInfo t : infos) {
            // Arguments go in the order high, low, open, close, previous close; they are all
            // positional prices, so swapping two would still compile and draw wrong candles.
            pointValues.add(new CandlePoint(t.name, t.highPx, t.lowPx, t.openPx, t.closePx, t.preClosePx));
        }
        CandleSeries<CandlePoint> series = ChartFactory.buildCurveChart(pointValues);
        series.setIncreasingColor(ContextCompat.getColor(context, R.color.market_red));
        series.setDecreasingColor(ContextCompat.getColor(context, R.color.market_green));
        series.setFlatColor(ContextCompat.getColor(context, R.color.market_gray));
        return series;
    }

    /**
     * Candles plus the ma5, ma10, ma20 and ma60 lines of each MovingAverage and a close-price
     * line. Entry i of indicators and entry i of infos are read together, so infos needs at least
     * indicators.size() entries or infos.get throws IndexOutOfBoundsException. All five point
     * lists end with one entry per indicator, keeping their indexes aligned with each other.
     */
    public static List<ChartDataSet> createKalCharts(Context context, List<? extends BaseIndicator> indicators, List<BasicNormInfo> infos) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> value3Points = new ArrayList<>();
        List<PolylinePoint> closePoints = new ArrayList<>();
        List<PolylinePoint> value4Points = new ArrayList<>();

        for (int i = 0; i < indicators.size(); i++) {
            MovingAverage entity = (MovingAverage) indicators.get(i);
            BasicNormInfo klineEntity = infos.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.ma5));
            value2Points.add(new PolylinePoint(entity.name, entity.ma10));
            value3Points.add(new PolylinePoint(entity.name, entity.ma20));
            // The close comes from infos, not from the indicator, so a mismatch between the two
            // lists' ordering would shift closes against the averages.
            closePoints.add(new PolylinePoint(entity.name, klineEntity.closePx));
            value4Points.add(new PolylinePoint(entity.name, entity.ma60));
        }

        // Only the line labeled "5" takes its color from a resource; the lines labeled "10", "20"
        // and "60" use fixed ARGB constants.
        int baseColor = ContextCompat.getColor(context, R.color.color_text_light);

        List<ChartDataSet> list = new ArrayList<>();
        // Returned order: candles, the four averages from shortest to longest, then the close
        // line, which is the only one built through buildIndicatorChartWithFlag and carries an
        // empty label.
        list.add(buildKlineChart(context, infos));
        list.add(ChartFactory.buildIndicatorChart(value1Points, baseColor, "5", true));
        list.add(ChartFactory.buildIndicatorChart(value2Points, 0xFFFFBF3E, "10", true));
        list.add(ChartFactory.buildIndicatorChart(value3Points, 0xFFE020E6, "20", true));
        list.add(ChartFactory.buildIndicatorChart(value4Points, 0xFF7534F8, "60", true));
        list.add(ChartFactory.buildIndicatorChartWithFlag(closePoints, 0xFF3275C2, "", false, false));
        return list;
    }

    /**
     * Marks bars by the TrendProfit count3 state and returns two wick series, two gradient body
     * series and a close-price line, without the candle series. Where count3 is 1 the bar's body
     * and wick go into the red lists, where it is 2 into the green lists. Every index adds one
     * entry to each of the four bar and line lists, so any other count3 value (0, 3, negative)
     * gives NaN pairs in both colors at that index.
     */
    public static List<ChartDataSet> createQscyCharts(Context context, List<? extends BaseIndicator> indicators, List<BasicNormInfo> infos) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> closePoints = new ArrayList<>();

        List<BarPoint> value3Points = new ArrayList<>();
        List<BarPoint> value4Points = new ArrayList<>();
        List<LinePoint> value3Points1 = new ArrayList<>();
        List<LinePoint> value4Points2 = new ArrayList<>();

        for (int i = 0; i < indicators.size(); i++) {
            TrendProfit entity = (TrendProfit) indicators.get(i);
            BasicNormInfo basicNormInfo = infos.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value1));
            value2Points.add(new PolylinePoint(entity.name, entity.value2));
            closePoints.add(new PolylinePoint(entity.name, infos.get(i).closePx));
            // Example: count3 = 1 with open 10, close 11, high 12, low 9 adds BarPoint(10, 11) and
            // LinePoint(12, 9) to the red lists; the else branch of the next test then adds NaN
            // pairs to the green lists.
            if (entity.count3 == 1) {
                value3Points.add(new BarPoint(entity.name, basicNormInfo.openPx, basicNormInfo.closePx));
                value3Points1.add(new LinePoint(entity.name, basicNormInfo.highPx, basicNormInfo.lowPx));
            } else {
                value3Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value3Points1.add(new LinePoint(entity.name, Float.NaN, Float.NaN));
            }
            // This is a separate test, not an else-if, so each color's lists get their own entry
            // on every pass; dropping either else branch would let the red and green lists drift
            // out of index alignment.
            if (entity.count3 == 2) {
                value4Points.add(new BarPoint(entity.name, basicNormInfo.openPx, basicNormInfo.closePx));
                value4Points2.add(new LinePoint(entity.name, basicNormInfo.highPx, basicNormInfo.lowPx));
            } else {
                value4Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value4Points2.add(new LinePoint(entity.name, Float.NaN, Float.NaN));
            }
        }

        List<ChartDataSet> list = new ArrayList<>();
        // The two red and two green gradient colors come from qscy_* resources, while the wick
        // lines use the general market_red and market_green.
        int red1 = ContextCompat.getColor(context, R.color.qscy_red_1);
        int red2 = ContextCompat.getColor(context, R.color.qscy_red_2);
        int green1 = ContextCompat.getColor(context, R.color.qscy_green_1);
        int green2 = ContextCompat.getColor(context, R.color.qscy_green_2);

        int red = ContextCompat.getColor(context, R.color.market_red);
        int green = ContextCompat.getColor(context, R.color.market_green);

        // Wick lines are added before the gradient bodies, and the close line is added last.
        list.add(ChartFactory.buildDefaultGaugeChart(value3Points1, red, "", false));//画线
        list.add(ChartFactory.buildDefaultGaugeChart(value4Points2, green, "", false));//画线

        // Three-stop gradient: the first color at both ends (positions 0 and 1) and the second
        // color at the midpoint 0.5. The green bodies below use the same layout with the green
        // pair.
        int[] colors3 = new int[]{red1, red2, red1};
        float[] positions3 = new float[]{0f, 0.5f, 1f};
        list.add(ChartFactory.buildMultiLineChart(value3Points, colors3, positions3, 4, 0));

        int[] colors4 = new int[]{green1, green2, green1};
        float[] positions4 = new float[]{0f, 0.5f, 1f};
        list.add(ChartFactory.buildMultiLineChart(value4Points, colors4, positions4, 4, 0));

        list.add(ChartFactory.buildIndicatorChartWithFlag(closePoints, 0xFF3275C2, "", false, false));
        return list;
    }

    /**
     * Plots the TrendLine value1 and value2 as two labeled lines plus a close-price line, with no
     * candle series. Close prices are read from infos by index, so infos needs at least
     * indicators.size() entries.
     */
    public static List<ChartDataSet> createQsxCharts(Context context, List<? extends BaseIndicator> indicators, List<BasicNormInfo> infos) {
        List<PolylinePoint> uLinePoints = new ArrayList<>();
        List<PolylinePoint> lLinePoints = new ArrayList<>();
        List<PolylinePoint> closePoints = new ArrayList<>();
        for (int i = 0; i < indicators.size(); i++) {
            TrendLine entity = (TrendLine) indicators.get(i);
            BasicNormInfo basicNormInfo = infos.get(i);
            uLinePoints.add(new PolylinePoint(entity.name, entity.value1));
            lLinePoints.add(new PolylinePoint(entity.name, entity.value2));
            closePoints.add(new PolylinePoint(entity.name, infos.get(i).closePx));
        }
        List<ChartDataSet> list = new ArrayList<>();
        list.add(ChartFactory.buildIndicatorChart(uLinePoints, 0xFF642CD3, "上线", true));
        list.add(ChartFactory.buildIndicatorChart(lLinePoints, 0xFFFFBF3E, "下线", true));
        list.add(ChartFactory.buildIndicatorChartWithFlag(closePoints, 0xFF3275C2, "", false, false));
        return list;
    }

    /**
     * Candles plus three LongShortBoundary lines and the close line. value1 is drawn unlabeled in
     * market_red, longLevel labeled in the same red, and shortLevel labeled in a fixed ARGB
     * constant. infos supplies the close for indicator i at the same index, so it must be at least
     * as long as indicators.
     */
    public static List<ChartDataSet> createKdkCharts(Context context, List<? extends BaseIndicator> indicators, List<BasicNormInfo> infos) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> value3Points = new ArrayList<>();
        List<PolylinePoint> closePoints = new ArrayList<>();

        for (int i = 0; i < indicators.size(); i++) {
            LongShortBoundary entity = (LongShortBoundary) indicators.get(i);
            BasicNormInfo basicNormInfo = infos.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value1));
            value2Points.add(new PolylinePoint(entity.name, entity.longLevel));
            value3Points.add(new PolylinePoint(entity.name, entity.shortLevel));
            closePoints.add(new PolylinePoint(entity.name, basicNormInfo.closePx));
        }
        int red = ContextCompat.getColor(context, R.color.market_red);

        List<ChartDataSet> list = new ArrayList<>();
        list.add(buildKlineChart(context, infos));
        list.add(ChartFactory.buildIndicatorChart(value1Points, red, "", false));
        list.add(ChartFactory.buildIndicatorChart(value2Points, red, "多头", true));
        list.add(ChartFactory.buildIndicatorChart(value3Points, 0xFF44F8FF, "空头", true));
        list.add(ChartFactory.buildIndicatorChartWithFlag(closePoints, 0xFF3275C2, "", false, false));
        return list;
    }

    /**
     * Candles, three labeled BullBearOracle lines and two marker series. value4 and value5 become
     * LabelPoints that pair the drawables nxsg and nxxg with those values, each with a final
     * argument of 3, and both marker series go through buildBarChart with the Context. infos is
     * used only by the candle series, so here it need not match indicators in length.
     */
    public static List<ChartDataSet> createNxtjCharts(Context context, List<? extends BaseIndicator> indicators, List<BasicNormInfo> infos) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> value3Points = new ArrayList<>();

        List<LabelPoint> value4Points = new ArrayList<>();
        List<LabelPoint> value5Points = new ArrayList<>();

        for (int i = 0; i < indicators.size(); i++) {
            BullBearOracle entity = (BullBearOracle) indicators.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value1));
            value2Points.add(new PolylinePoint(entity.name, entity.value2));
            value3Points.add(new PolylinePoint(entity.name, entity.value3));
            value4Points.add(new LabelPoint(entity.name, R.drawable.nxsg, entity.value4, 3));
            value5Points.add(new LabelPoint(entity.name, R.drawable.nxxg, entity.value5, 3));
        }

        List<ChartDataSet> list = new ArrayList<>();
        list.add(buildKlineChart(context, infos));
        list.add(ChartFactory.buildIndicatorChart(value1Points, 0xFF00C25F, "牛熊地线", true));
        list.add(ChartFactory.buildIndicatorChart(value2Points, 0xFF17BBFF, "牛熊天线", true));
        list.add(ChartFactory.buildIndicatorChart(value3Points, 0xFFFF4248, "天玑线", true));

        list.add(ChartFactory.buildBarChart(context, value4Points));
        list.add(ChartFactory.buildBarChart(context, value5Points));
        return list;
    }

    /**
     * Candles plus four TradingLine lines and the close line. Only tradingLine gets a label;
     * value2, value3 and value4 are unlabeled in market_green, market_yellow and market_blue.
     * infos supplies the close at each index and must cover every indicator.
     */
    public static List<ChartDataSet> createKjaCharts(Context context, List<? extends BaseIndicator> indicators, List<BasicNormInfo> infos) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> value3Points = new ArrayList<>();
        List<PolylinePoint> value4Points = new ArrayList<>();
        List<PolylinePoint> closePoints = new ArrayList<>();

        for (int i = 0; i < indicators.size(); i++) {
            TradingLine entity = (TradingLine) indicators.get(i);
            BasicNormInfo basicNormInfo = infos.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.tradingLine));
            value2Points.add(new PolylinePoint(entity.name, entity.value2));
            value3Points.add(new PolylinePoint(entity.name, entity.value3));
            value4Points.add(new PolylinePoint(entity.name, entity.value4));
            closePoints.add(new PolylinePoint(entity.name, basicNormInfo.closePx));
        }

        int red = ContextCompat.getColor(context, R.color.market_red);
        int green = ContextCompat.getColor(context, R.color.market_green);
        int blue = ContextCompat.getColor(context, R.color.market_blue);
        int yellow = ContextCompat.getColor(context, R.color.market_yellow);

        List<ChartDataSet> list = new ArrayList<>();
        list.add(buildKlineChart(context, infos));
        list.add(ChartFactory.buildIndicatorChart(value1Points, red, "操盘线", true));
        list.add(ChartFactory.buildIndicatorChart(value2Points, green, "", false));
        list.add(ChartFactory.buildIndicatorChart(value3Points, yellow, "", false));
        list.add(ChartFactory.buildIndicatorChart(value4Points, blue, "", false));
        list.add(ChartFactory.buildIndicatorChartWithFlag(closePoints, 0xFF3275C2, "", false, false));
        return list;
    }


    /**
     * Four DoubleDragonGame lines plus a constant reference line. It needs no Context because
     * every color is a fixed constant. The returned order is value1, value4, value3, value2, then
     * the constant line, and only value4 and value3 carry labels.
     */
    public static List<ChartDataSet> createSlbyCharts(List<? extends BaseIndicator> indicators) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value3Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> value4Points = new ArrayList<>();
        List<PolylinePoint> lines4 = new ArrayList<>();

        for (int i = 0; i < indicators.size(); i++) {
            DoubleDragonGame entity = (DoubleDragonGame) indicators.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value1));
            value3Points.add(new PolylinePoint(entity.name, entity.value3));
            value2Points.add(new PolylinePoint(entity.name, entity.value2));
            value4Points.add(new PolylinePoint(entity.name, entity.value4));
            // Every index gets the same 0.01 value, giving a flat line with one point per
            // indicator drawn in Color.WHITE.
            lines4.add(new PolylinePoint(entity.name, .01f));
        }

        List<ChartDataSet> list = new ArrayList<>();

        list.add(ChartFactory.buildIndicatorChart(value1Points, 0xFFFF4248, "", false));
        list.add(ChartFactory.buildIndicatorChart(value4Points, 0xFFFABE2E, "主力资金", true));
        list.add(ChartFactory.buildIndicatorChart(value3Points, 0xFF00C25F, "市场资金", true));
        list.add(ChartFactory.buildIndicatorChart(value2Points, 0xFFE020E6, "", false));
        list.add(ChartFactory.buildIndicatorChart(lines4, Color.WHITE, "", false));
        return list;
    }

    /**
     * Returns a single marker series from DkPoint values, placed using the bar prices in infos at
     * the same index. value 1 puts drawable d at the low price with a final argument of 1; value 2
     * puts drawable k at the high price with 2. Any other value still adds a k entry, with a NaN
     * price and 0, so the marker list keeps one entry per indicator.
     */
    public static List<ChartDataSet> createDkdCharts(Context context, List<? extends BaseIndicator> indicators, List<BasicNormInfo> infos) {
        List<LabelPoint> value1Points = new ArrayList<>();
        for (int i = 0; i < indicators.size(); i++) {
            DkPoint dkPoint = (DkPoint) indicators.get(i);
            BasicNormInfo basicNormInfo = infos.get(i);
            if (dkPoint.value == 1) {
                value1Points.add(new LabelPoint(dkPoint.name, R.drawable.d, basicNormInfo.getLowPx(), 1));
            } else if (dkPoint.value == 2) {
                value1Points.add(new LabelPoint(dkPoint.name, R.drawable.k, basicNormInfo.getHighPx(), 2));
            } else {
                value1Points.add(new LabelPoint(dkPoint.name, R.drawable.k, Float.NaN, 0));
            }
        }

        List<ChartDataSet> list = new ArrayList<>();
        list.add(ChartFactory.buildBarChart(context, value1Points));
        return list;
    }

    /**
     * Candles plus two bar series from TrendMaster value1 and value2. When value1 is above value2
     * the up series gets a bar from value1 to value2; when it is below, the down series gets one
     * from value2 to value1. Equal values give NaN in both. Both constructors put the larger value
     * first: value1 5, value2 3 gives up bar (5, 3); value1 3, value2 5 gives down bar (5, 3).
     */
    public static List<ChartDataSet> createDscpCharts(Context context, List<? extends BaseIndicator> indicators, List<BasicNormInfo> infos) {
        List<BarPoint> value1Points = new ArrayList<>();
        List<BarPoint> value2Points = new ArrayList<>();
        for (int i = 0; i < indicators.size(); i++) {
            TrendMaster entity = (TrendMaster) indicators.get(i);
            BasicNormInfo basicNormInfo = infos.get(i);
            if (entity.value1 > entity.value2) {
                value1Points.add(new BarPoint(entity.name, entity.value1, entity.value2));
            } else {
                value1Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
            if (entity.value1 < entity.value2) {
                value2Points.add(new BarPoint(entity.name, entity.value2, entity.value1));
            } else {
                value2Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
        }

        List<ChartDataSet> list = new ArrayList<>();
        list.add(buildKlineChart(context, infos));

        int upColor = ContextCompat.getColor(context, R.color.market_red);
        int downColor = ContextCompat.getColor(context, R.color.market_green);
        // Up bars use market_red and down bars market_green, both through buildScaledVolumeChart
        // with the same numeric argument 6 and no label.
        list.add(ChartFactory.buildScaledVolumeChart(value1Points, upColor, 6, "", false));
        list.add(ChartFactory.buildScaledVolumeChart(value2Points, downColor, 6, "", false));
        return list;
    }

    /**
     * Splits ShortDragonTrace value1 by sign into a red bar series above zero and a green one
     * below, then adds the value1 and value2 lines labeled SHORT and MA1. Each index adds one
     * entry to each bar list.
     */
    public static List<ChartDataSet> createDxxlCharts(Context context, List<? extends BaseIndicator> indicators) {
        BarPoint point1;
        BarPoint point2;
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<BarPoint> value3Points = new ArrayList<>();
        List<BarPoint> value4Points = new ArrayList<>();
        for (int i = 0; i < indicators.size(); i++) {
            ShortDragonTrace entity = (ShortDragonTrace) indicators.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value1));
            value2Points.add(new PolylinePoint(entity.name, entity.value2));

            // Example: value1 = 3 gives point1 (3, 0) and a NaN point2; value1 = -2 gives a NaN
            // point1 and point2 (0, -2). Both tests are strict, so value1 = 0 leaves NaN in both
            // bar series.
            if (entity.value1 > 0) {
                point1 = new BarPoint(entity.name, entity.value1, 0);
            } else {
                point1 = new BarPoint(entity.name, Float.NaN, Float.NaN);
            }
            if (entity.value1 < 0) {
                point2 = new BarPoint(entity.name, 0f, entity.value1);
            } else {
                point2 = new BarPoint(entity.name, Float.NaN, Float.NaN);
            }
            value3Points.add(point1);
            value4Points.add(point2);
        }

        List<ChartDataSet> list = new ArrayList<>();

        int red = ContextCompat.getColor(context, R.color.market_red);
        int green = ContextCompat.getColor(context, R.color.market_green);
        int gray = ContextCompat.getColor(context, R.color.color_text_light);

        // The bars are added before the two lines.
        list.add(ChartFactory.buildScaledVolumeChart(value3Points, red, 4, "", false));
        list.add(ChartFactory.buildScaledVolumeChart(value4Points, green, 4, "", false));

        list.add(ChartFactory.buildIndicatorChart(value1Points, gray, "SHORT", true));
        list.add(ChartFactory.buildIndicatorChart(value2Points, 0xFFFFBF3E, "MA1", true));

        return list;
    }

    /**
     * Splits RetailCapital value by sign into two filled bar series, yellow-orange for the
     * positive side and blue for the negative. The test is >= 0, so a zero value becomes a (0, 0)
     * bar in the first series and NaN in the second; createZlzjCharts, by contrast, uses > 0 and
     * gives NaN in both for zero. Both series are built with the same label text.
     */
    public static List<ChartDataSet> createShzjCharts(List<? extends BaseIndicator> indicators) {
        List<BarPoint> value1Points = new ArrayList<>();
        List<BarPoint> value2Points = new ArrayList<>();

        for (int i = 0; i < indicators.size(); i++) {
            RetailCapital entity = (RetailCapital) indicators.get(i);
            if (entity.value >= 0) {
                value1Points.add(new BarPoint(entity.name, entity.value, 0f));
            } else {
                value1Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
            if (entity.value < 0) {
                value2Points.add(new BarPoint(entity.name, 0f, entity.value));
            } else {
                value2Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
        }

        List<ChartDataSet> list = new ArrayList<>();

        // setFilled is called on the returned BarSeries after building, so the fill setting is not
        // part of buildScaledVolumeChart's arguments.
        BarSeries<BarPoint> series1 = ChartFactory.buildScaledVolumeChart(value1Points, 0xFFFABE2E, 4, "散户净流入 ", true);
        series1.setFilled(true);

        BarSeries<BarPoint> series2 = ChartFactory.buildScaledVolumeChart(value2Points, 0xFF17BBFF, 4, "散户净流入 ", true);
        series2.setFilled(true);

        list.add(series1);
        list.add(series2);
        return list;
    }

    /**
     * Splits MainForceCapital value by sign into two filled bar series in market_red and
     * market_green, each labeled with the same text. Both tests are strict, so zero gives NaN in
     * both. Example: value 7 adds (7, 0) to the first series; value -3 adds (0, -3) to the second.
     */
    public static List<ChartDataSet> createZlzjCharts(Context context, List<? extends BaseIndicator> indicators) {
        List<BarPoint> value1Points = new ArrayList<>();
        List<BarPoint> value2Points = new ArrayList<>();

        for (int i = 0; i < indicators.size(); i++) {
            MainForceCapital entity = (MainForceCapital) indicators.get(i);
            if (entity.value > 0) {
                value1Points.add(new BarPoint(entity.name, entity.value, 0f));
            } else {
                value1Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
            if (entity.value < 0) {
                value2Points.add(new BarPoint(entity.name, 0f, entity.value));
            } else {
                value2Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
        }

        List<ChartDataSet> list = new ArrayList<>();

        int upColor = ContextCompat.getColor(context, R.color.market_red);
        int downColor = ContextCompat.getColor(context, R.color.market_green);

        BarSeries<BarPoint> series = ChartFactory.buildScaledVolumeChart(value1Points, upColor, 4, "净 ", true);
        series.setFilled(true);

        BarSeries<BarPoint> series2 = ChartFactory.buildScaledVolumeChart(value2Points, downColor, 4, "净 ", true);
        series2.setFilled(true);

        list.add(series);
        list.add(series2);
        return list;
    }

    /**
     * Two InstitutionEnergy lines plus three constant reference levels at 20, 50 and 80. value2 is
     * added before value1. The levels are built as plain PointValue lists through buildSeriesChart
     * rather than as PolylinePoint lines.
     */
    public static List<ChartDataSet> createJgnlCharts(List<? extends BaseIndicator> indicator) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PointValue> value3Points = new ArrayList<>();
        List<PointValue> value4Points = new ArrayList<>();
        List<PointValue> value5Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            InstitutionEnergy entity = (InstitutionEnergy) indicator.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value1));
            value2Points.add(new PolylinePoint(entity.name, entity.value2));
            value3Points.add(new PointValue(entity.name, 20));
            value4Points.add(new PointValue(entity.name, 50));
            value5Points.add(new PointValue(entity.name, 80));
        }

        List<ChartDataSet> list = new ArrayList<>();

        list.add(ChartFactory.buildIndicatorChart(value2Points, 0xFF00C25F, "机构做空能量线 ", true));
        list.add(ChartFactory.buildIndicatorChart(value1Points, 0xFFFF4248, "机构做多能量线 ", true));
        list.add(ChartFactory.buildSeriesChart(value3Points, 0xFF00C25F, "", false));
        list.add(ChartFactory.buildSeriesChart(value4Points, Color.WHITE, "", false));
        list.add(ChartFactory.buildSeriesChart(value5Points, 0xFFE020E6, "", false));
        return list;
    }

    /**
     * Builds two CapitalMomentum lines labeled K and D, four constant levels at 90, 80, 50 and 19,
     * two state gauges and three bar series, all from one pass over the indicators. value5 picks
     * the state per bar. Every list gets exactly one entry per index in both branches, so all
     * series stay the same length as indicators.
     */
    public static List<ChartDataSet> createZjdlCharts(List<? extends BaseIndicator> indicator) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();

        List<PolylinePoint> value3Points = new ArrayList<>();
        List<PolylinePoint> value4Points = new ArrayList<>();
        List<PolylinePoint> value5Points = new ArrayList<>();
        List<PolylinePoint> value6Points = new ArrayList<>();

        List<BarPoint> value3Points1 = new ArrayList<>();//持有
        List<BarPoint> value4Points2 = new ArrayList<>();//空仓
        List<BarPoint> value5Points3 = new ArrayList<>();

        List<LinePoint> lines3 = new ArrayList<>();
        List<LinePoint> lines4 = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            CapitalMomentum entity = (CapitalMomentum) indicator.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value1));
            value2Points.add(new PolylinePoint(entity.name, entity.value2));
            value3Points.add(new PolylinePoint(entity.name, 90));
            value4Points.add(new PolylinePoint(entity.name, 80));
            value5Points.add(new PolylinePoint(entity.name, 50));
            value6Points.add(new PolylinePoint(entity.name, 19));
            // Above 0 fills the hold bar from value3 to value4 and sets the first gauge to (1, 1).
            // Exactly 0 fills the second bar with the same span, sets the second gauge to (1, 1)
            // and adds a fixed 53-to-47 bar. A negative value5 matches neither test, so both
            // gauges are (0, 0) and all three bars are NaN at that index.
            if (entity.value5 > 0) {
                value3Points1.add(new BarPoint(entity.name, entity.value3, entity.value4));
                lines3.add(new LinePoint(entity.name, 1f, 1f));
            } else {
                lines3.add(new LinePoint(entity.name, 0f, 0f));
                value3Points1.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
            if (entity.value5 == 0) {
                lines4.add(new LinePoint(entity.name, 1f, 1f));
                value4Points2.add(new BarPoint(entity.name, entity.value3, entity.value4));
                value5Points3.add(new BarPoint(entity.name, 53f, 47f));
            } else {
                lines4.add(new LinePoint(entity.name, 0f, 0f));
                value4Points2.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value5Points3.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }

        }

        List<ChartDataSet> list = new ArrayList<>();
        BarSeries<BarPoint> series3ex, series4ex, series5ex;

        // The first bar series is built with the third argument false and the other two with true;
        // all three use 0.2 spacing and are filled.
        series3ex = ChartFactory.buildVolumeChart(value3Points1, 0xFFFF4248, false, "持有 ", false);
        series3ex.setSpacing(.2f);
        series3ex.setFilled(true);
        series4ex = ChartFactory.buildVolumeChart(value4Points2, 0xFF02C465, true, "空仓 ", false);
        series4ex.setSpacing(.2f);
        series4ex.setFilled(true);

        series5ex = ChartFactory.buildVolumeChart(value5Points3, 0xFFFFFF00, true, "", false);
        // Equal min and max widths pin the fixed 53-to-47 bar to a width of 13.
        series5ex.setMinWidth(13);
        series5ex.setMaxWidth(13);
        series5ex.setSpacing(.2f);
        series5ex.setFilled(true);

        // Returned order: the two gauges, the three bar series, the K and D lines, then the 90,
        // 80, 50 and 19 levels.
        list.add(ChartFactory.buildGaugeChart(lines3, 0xFFFF4248, ChartColors.lineWidthOne, false, "持有", true));//画线
        list.add(ChartFactory.buildGaugeChart(lines4, 0xFF02C465, ChartColors.lineWidthOne, false, "空仓", true));//画线

        list.add(series3ex);

        list.add(series4ex);
        list.add(series5ex);

        list.add(ChartFactory.buildIndicatorChart(value2Points, 0xFFFFFF00, "K", true));
        list.add(ChartFactory.buildIndicatorChart(value1Points, 0xFF2CFFFF, "D", true));

        list.add(ChartFactory.buildIndicatorChart(value3Points, 0xFFFF4248, "", false));
        list.add(ChartFactory.buildIndicatorChart(value4Points, 0xFFCD36DE, "", false));

        list.add(ChartFactory.buildIndicatorChart(value5Points, Color.WHITE, "", false));
        list.add(ChartFactory.buildIndicatorChart(value6Points, 0xFF02C465, "", false));
        return list;
    }

    /**
     * Builds a bar series, two lines labeled by value1 and value2, and three StrokePoint series
     * for the low, warning and high levels of each MomentumBoundary. In each NaN test both
     * branches add a point with the same name, so every list except value5Points ends with one
     * entry per indicator, and a NaN value stays NaN.
     */
    public static List<ChartDataSet> createDnljCharts(List<? extends BaseIndicator> indicator) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List value5Points = new ArrayList();
        List<BarPoint> value6Points = new ArrayList<>();
        List<StrokePoint> value7Lines = new ArrayList<>();
        List<StrokePoint> value8Lines = new ArrayList<>();
        List<StrokePoint> value9Lines = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            MomentumBoundary entity = (MomentumBoundary) indicator.get(i);
            if (!Float.isNaN(entity.value1)) {
                value1Points.add(new PolylinePoint(entity.name, entity.value1));
            } else {
                value1Points.add(new PolylinePoint(entity.name, Float.NaN));
            }
            if (!Float.isNaN(entity.value2)) {
                value2Points.add(new PolylinePoint(entity.name, entity.value2));
            } else {
                value2Points.add(new PolylinePoint(entity.name, Float.NaN));
            }

            // A nonzero count gives a bar from value3 to value4 and copies the count onto the
            // point through getCount(); a zero count leaves a NaN pair.
            if (entity.count != 0) {
                BarPoint item = new BarPoint(entity.name, entity.value3, entity.value4);
                item.count = entity.getCount();
                value6Points.add(item);
            } else {
                value6Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }

            if (!Float.isNaN(entity.value7)) {
                // Each StrokePoint takes a final argument of 2 in both branches.
                value7Lines.add(new StrokePoint(entity.name, entity.getValue7(), 2));
            } else {
                value7Lines.add(new StrokePoint(entity.name, Float.NaN, 2));
            }
            if (!Float.isNaN(entity.value8)) {
                value8Lines.add(new StrokePoint(entity.name, entity.getValue8(), 2));
            } else {
                value8Lines.add(new StrokePoint(entity.name, Float.NaN, 2));
            }
            if (!Float.isNaN(entity.value9)) {
                value9Lines.add(new StrokePoint(entity.name, entity.getValue9(), 2));
            } else {
                value9Lines.add(new StrokePoint(entity.name, Float.NaN, 2));
            }

            if (Float.compare(Float.NaN, entity.getValue5()) != 0) {
                value5Points.add(new PolylinePoint(entity.name, entity.value5));
            }
        }

        List<ChartDataSet> list = new ArrayList<>();
        // The bar series comes first, pinned to a width of 13 by equal min and max widths, with
        // 0.2 spacing and fill.
        BarSeries<BarPoint> series6 = ChartFactory.buildScaledVolumeChart(value6Points, 0xFFFF4248, 4, "", false);
        series6.setMinWidth(13);
        series6.setMaxWidth(13);
        series6.setSpacing(.2f);
        series6.setFilled(true);
        list.add(series6);
        list.add(ChartFactory.buildIndicatorChart(value1Points, 0xFF00C25F, "动能", true));
        list.add(ChartFactory.buildIndicatorChart(value2Points, 0xFFFF4248, "", false));
        // The three StrokePoint series go through buildBarSeriesChart with the third argument true
        // and their own labels.
        list.add(ChartFactory.buildBarSeriesChart(value7Lines, 0xFF00C25F, true, "低位", true));
        list.add(ChartFactory.buildBarSeriesChart(value8Lines, 0xFFE020E6, true, "警戒 : ", true));
        list.add(ChartFactory.buildBarSeriesChart(value9Lines, 0xFF55D9FF, true, "逢高", true));
        return list;
    }

    /**
     * Splits TrendResearch value by sign into two bar series, red for positive and yellow for
     * negative, each point built as (value, 0) and carrying the indicator's count. Both tests are
     * strict, so zero leaves NaN in both. Example: value -4 adds (-4, 0) with its count to the
     * second series and a NaN pair to the first.
     */
    public static List<ChartDataSet> createQsdyCharts(List<? extends BaseIndicator> indicator) {
        List<BarPoint> value1Points = new ArrayList<>();
        List<BarPoint> value2Points = new ArrayList<>();
        for (int i = 0; i < indicator.size(); i++) {
            TrendResearch entity = (TrendResearch) indicator.get(i);
            if (entity.value > 0) {
                BarPoint item = new BarPoint(entity.name, entity.value, 0f);
                item.count = entity.count;
                value1Points.add(item);
            } else {
                value1Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
            if (entity.value < 0) {
                BarPoint item = new BarPoint(entity.name, entity.value, 0f);
                item.count = entity.count;
                value2Points.add(item);
            } else {
                value2Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
        }

        List<ChartDataSet> list = new ArrayList<>();
        list.add(ChartFactory.buildScaledVolumeChart(value1Points, 0xFFFF4248, 4, "", false));
        list.add(ChartFactory.buildScaledVolumeChart(value2Points, 0xFFFFFF00, 4, "", false));
        return list;
    }

    /**
     * Uses CapitalDepth value1 as a three-way state: 0, 1 and 2 each fill their own bar series and
     * set their own gauge to (1, 1). The other two get NaN bars and (0, 0) gauges at that index.
     * Any other value1 leaves all three bars NaN and all gauges 0. The first two states build the
     * bar as (value3, value2); state 2 builds it as (value2, value3).
     */
    public static List<ChartDataSet> createZjsdCharts(List<? extends BaseIndicator> indicators) {
        List<BarPoint> value3Points = new ArrayList<>();
        List<BarPoint> value4Points = new ArrayList<>();
        List<BarPoint> value5Points = new ArrayList<>();
        List<LinePoint> value3Points1 = new ArrayList<>();
        List<LinePoint> value4Points2 = new ArrayList<>();
        List<LinePoint> value5Points3 = new ArrayList<>();
        BarPoint point3, point4, point5;

        for (int i = 0; i < indicators.size(); i++) {
            CapitalDepth entity = (CapitalDepth) indicators.get(i);
            if (entity.value1 == 0) {
                value3Points1.add(new LinePoint(entity.name, 1f, 1f));
                point3 = new BarPoint(entity.name, entity.value3, entity.value2);
            } else {
                value3Points1.add(new LinePoint(entity.name, 0f, 0f));
                point3 = new BarPoint(entity.name, Float.NaN, Float.NaN);
            }

            if (entity.value1 == 1) {
                value4Points2.add(new LinePoint(entity.name, 1f, 1f));
                point4 = new BarPoint(entity.name, entity.value3, entity.value2);
            } else {
                value4Points2.add(new LinePoint(entity.name, 0f, 0f));
                point4 = new BarPoint(entity.name, Float.NaN, Float.NaN);
            }

            if (entity.value1 == 2) {
                value5Points3.add(new LinePoint(entity.name, 1f, 1f));
                point5 = new BarPoint(entity.name, entity.value2, entity.value3);
            } else {
                value5Points3.add(new LinePoint(entity.name, 0f, 0f));
                point5 = new BarPoint(entity.name, Float.NaN, Float.NaN);
            }

            // point3, point4 and point5 are always assigned in one of the branches above, so each
            // bar list gets one entry per index.
            value3Points.add(point3);
            value4Points.add(point4);
            value5Points.add(point5);
        }

        List<ChartDataSet> list = new ArrayList<>();

        BarSeries<BarPoint> series3, series4, series5;

        series3 = ChartFactory.buildScaledVolumeChart(value3Points, 0xFFFF4248, 4, " 高度控盘 ", false);
        series3.setFilled(true);

        series4 = ChartFactory.buildScaledVolumeChart(value4Points, 0xFFFFFF00, 4, " 平衡控盘 ", false);
        series4.setFilled(true);

        series5 = ChartFactory.buildScaledVolumeChart(value5Points, 0xFF2CFFFF, 4, " 无序控盘 ", false);
        series5.setFilled(true);

        // The three gauges are added before the three filled bar series, each with the same color
        // and label as its matching bar series.
        list.add(ChartFactory.buildGaugeChart(value3Points1, 0xFFFF4248, 4, false, " 高度控盘 ", true));//画线
        list.add(ChartFactory.buildGaugeChart(value4Points2, 0xFFFFFF00, 4, false, " 平衡控盘 ", true));//画线
        list.add(ChartFactory.buildGaugeChart(value5Points3, 0xFF2CFFFF, 4, false, " 无序控盘 ", true));//画线

        list.add(series3);
        list.add(series4);
        list.add(series5);

        return list;
    }

    /**
     * Returns a single filled line of NetCashFlow value in market_red, labeled with the same short
     * text that createZlzjCharts uses for its bars.
     */
    public static List<ChartDataSet> createJzjlCharts(Context context, List<? extends BaseIndicator> indicators) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        for (int i = 0; i < indicators.size(); i++) {
            NetCashFlow entity = (NetCashFlow) indicators.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value));
        }

        List<ChartDataSet> list = new ArrayList<>();

        PolylineSeries<PolylinePoint> series = ChartFactory.buildIndicatorChart(value1Points, ContextCompat.getColor(context, R.color.market_red), "净 ", true);
        series.setFilled(true);

        list.add(series);
        return list;
    }

    /**
     * Splits volume into three bar series by direction through toVolumeItem, so a bar whose
     * direction is UP, FLAT or DOWN has its volume in that series and NaN in the other two. Each
     * index adds one entry to each of the three lists. The up series is built with the third
     * argument false and the flat and down series with true.
     */
    public static List<ChartDataSet> createVolumeCharts(Context context, List<? extends BaseIndicator> indicator) {
        List<BarPoint> value1Points = new ArrayList<>();
        List<BarPoint> value2Points = new ArrayList<>();
        List<BarPoint> value3Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            VolumeIndicator entity = (VolumeIndicator) indicator.get(i);

            value1Points.add(toVolumeItem(entity, Trend.UP));
            value2Points.add(toVolumeItem(entity, Trend.FLAT));
            value3Points.add(toVolumeItem(entity, Trend.DOWN));
        }

        int upColor = ContextCompat.getColor(context, R.color.market_red);
        int downColor = ContextCompat.getColor(context, R.color.market_green);
        int flatColor = ContextCompat.getColor(context, R.color.market_gray);

        List<ChartDataSet> charts = new ArrayList<>();
        // Returned order is up, flat, down, each labeled VOL.
        charts.add(ChartFactory.buildVolumeChart(value1Points, upColor, false, "VOL", true));
        charts.add(ChartFactory.buildVolumeChart(value2Points, flatColor, true, "VOL", true));
        charts.add(ChartFactory.buildVolumeChart(value3Points, downColor, true, "VOL", true));

        return charts;
    }

    /**
     * Returns a bar from the volume down to 0 when the entity's direction is the requested trend,
     * and a NaN pair otherwise. An entity whose direction matches none of the trends asked for
     * gets NaN in every series.
     */
    private static BarPoint toVolumeItem(VolumeIndicator entity, Trend trend) {
        return entity.direction == trend
                ? new BarPoint(entity.name, entity.volume, 0) :
                new BarPoint(entity.name, Float.NaN, Float.NaN);
    }

    /**
     * Builds the MACD histogram as two gauge series plus the DIFF and DEA lines. Each index adds
     * one entry to both histogram lists. The test is strict, so macd = 0 lands in the green list
     * as (0, 0). Example: macd 0.4 adds red (0.4, 0) and a NaN green entry; macd -0.3 adds green
     * (0, -0.3) and a NaN red entry. A NaN macd also fails the test and adds green (0, NaN).
     */
    public static List<ChartDataSet> buildMacdChart(Context context, List<? extends BaseIndicator> indicator) {
        List<LinePoint> RedExVals = new ArrayList<>();
        List<LinePoint> GreenExVals = new ArrayList<>();
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            MacdIndicator entity = (MacdIndicator) indicator.get(i);

            LinePoint redExVal, greenExVal;
            if (entity.macd > 0) {
                redExVal = new LinePoint(entity.name, entity.macd, 0);
                greenExVal = new LinePoint(entity.name, Float.NaN, Float.NaN);
            } else {
                greenExVal = new LinePoint(entity.name, 0, entity.macd);
                redExVal = new LinePoint(entity.name, Float.NaN, Float.NaN);
            }
            RedExVals.add(redExVal);
            GreenExVals.add(greenExVal);

            value1Points.add(new PolylinePoint(entity.name, entity.dif));
            value2Points.add(new PolylinePoint(entity.name, entity.dea));
        }

        int upColor = ContextCompat.getColor(context, R.color.market_red);
        int downColor = ContextCompat.getColor(context, R.color.market_green);
        int difColor = ContextCompat.getColor(context, R.color.color_text_light);
        int deaColor = ContextCompat.getColor(context, R.color.market_yellow);

        List<ChartDataSet> charts = new ArrayList<>();
        // Histogram gauges come before the two lines, and all four series are labeled.
        charts.add(ChartFactory.buildDefaultGaugeChart(RedExVals, upColor, "MACD", true));
        charts.add(ChartFactory.buildDefaultGaugeChart(GreenExVals, downColor, "MACD", true));
        charts.add(ChartFactory.buildIndicatorChart(value1Points, difColor, "DIFF", true));
        charts.add(ChartFactory.buildIndicatorChart(value2Points, deaColor, "DEA", true));

        return charts;
    }

    /**
     * Draws the three KdjIndicator values as lines labeled K, D and J. value1 uses
     * color_text_light, value2 market_yellow and value3 a fixed ARGB constant.
     */
    public static List<ChartDataSet> createKdjCharts(Context context, List<? extends BaseIndicator> indicator) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> value3Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            KdjIndicator entity = (KdjIndicator) indicator.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value1));
            value2Points.add(new PolylinePoint(entity.name, entity.value2));
            value3Points.add(new PolylinePoint(entity.name, entity.value3));
        }

        int kdColor = ContextCompat.getColor(context, R.color.color_text_light);
        int jColor = ContextCompat.getColor(context, R.color.market_yellow);

        List<ChartDataSet> charts = new ArrayList<>();

        charts.add(ChartFactory.buildIndicatorChart(value1Points, kdColor, "K", true));
        charts.add(ChartFactory.buildIndicatorChart(value2Points, jColor, "D", true));
        charts.add(ChartFactory.buildIndicatorChart(value3Points, 0xFFE020E6, "J", true));

        return charts;
    }

    /**
     * Draws the three RsiIndicator values as lines labeled R, S and I, with the same color scheme
     * as createKdjCharts.
     */
    public static List<ChartDataSet> createRsiCharts(Context context, List<? extends BaseIndicator> indicator) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> value3Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            RsiIndicator entity = (RsiIndicator) indicator.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value1));
            value2Points.add(new PolylinePoint(entity.name, entity.value2));
            value3Points.add(new PolylinePoint(entity.name, entity.value3));
        }

        int rColor = ContextCompat.getColor(context, R.color.color_text_light);
        int sColor = ContextCompat.getColor(context, R.color.market_yellow);

        List<ChartDataSet> charts = new ArrayList<>();

        charts.add(ChartFactory.buildIndicatorChart(value1Points, rColor, "R", true));
        charts.add(ChartFactory.buildIndicatorChart(value2Points, sColor, "S", true));
        charts.add(ChartFactory.buildIndicatorChart(value3Points, 0xFFE020E6, "I", true));

        return charts;
    }

    /**
     * Draws the three BiasIndicator values as lines labeled BIAS1, BIAS2 and BIAS3, with the same
     * color scheme as createKdjCharts. Context is used only to look up the first two colors.
     */
    public static List<ChartDataSet> createBiasCharts(Context context, List<? extends BaseIndicator> indicator) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> value3Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            BiasIndicator entity = (BiasIndicator) indicator.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value1));
            value2Points.add(new PolylinePoint(entity.name, entity.value2));
            value3Points.add(new PolylinePoint(entity.name, entity.value3));
        }

        int colorBias1 = ContextCompat.getColor(context, R.color.color_text_light);
        int colorBias2 = ContextCompat.getColor(context, R.color.market_yellow);

        List<ChartDataSet> charts = new ArrayList<>();

        charts.add(ChartFactory.buildIndicatorChart(value1Points, colorBias1, "BIAS1", true));
        charts.add(ChartFactory.buildIndicatorChart(value2Points, colorBias2, "BIAS2", true));
        charts.add(ChartFactory.buildIndicatorChart(value3Points, 0xFFE020E6, "BIAS3", true));

        return charts;
    }

    /**
     * Stacks five bars per index, each from 0 up to a fixed fraction of MainForceLatent value, and
     * adds the value itself as a labeled line. Example: value 10 gives bars to 12, 8, 6, 4 and 2,
     * then a line point at 10. A negative value gives negative bars by the same factors.
     */
    public static List<ChartDataSet> createZltjCharts(Context context, List<? extends BaseIndicator> indicator) {
        List<BarPoint> value1Points = new ArrayList<>();
        List<BarPoint> value2Points = new ArrayList<>();
        List<BarPoint> value3Points = new ArrayList<>();
        List<BarPoint> value4Points = new ArrayList<>();
        List<BarPoint> value5Points = new ArrayList<>();
        List<PolylinePoint> value6Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            MainForceLatent entity = (MainForceLatent) indicator.get(i);
            value1Points.add(new BarPoint(entity.name, entity.value * 1.2f, 0));
            value2Points.add(new BarPoint(entity.name, entity.value * .8f, 0));
            value3Points.add(new BarPoint(entity.name, entity.value * .6f, 0));
            value4Points.add(new BarPoint(entity.name, entity.value * .4f, 0));
            value5Points.add(new BarPoint(entity.name, entity.value * .2f, 0));
            value6Points.add(new PolylinePoint(entity.name, entity.value));
        }

        // The six colors are fixed ARGB constants; the first and sixth are the same value, so the
        // tallest bar and the line share a color.
        int firstColor = 0xFFEA2827;
        int secondColor = 0xFFFF6804;
        int thirdColor = 0xFFFFA304;
        int fourColor = 0xFFFFC104;
        int fiveColor = 0xFFFFF100;
        int sixColor = 0xFFEA2827;

        List<ChartDataSet> charts = new ArrayList<>();

        // The tallest bar is added first and the shortest last, all with the third argument true
        // and no label.
        charts.add(ChartFactory.buildVolumeChart(value1Points, firstColor, true, "", false));
        charts.add(ChartFactory.buildVolumeChart(value2Points, secondColor, true, "", false));
        charts.add(ChartFactory.buildVolumeChart(value3Points, thirdColor, true, "", false));
        charts.add(ChartFactory.buildVolumeChart(value4Points, fourColor, true, "", false));
        charts.add(ChartFactory.buildVolumeChart(value5Points, fiveColor, true, "", false));
        charts.add(ChartFactory.buildIndicatorChart(value6Points, sixColor, "潜伏能量", true));

        return charts;
    }

    /**
     * Three bar series whose top and bottom are equal, at 40, 20 and 50, plus the BullEnergy value
     * as a labeled line. The bars never read the entity, so they depend only on the number of
     * indicators. The 40 and 20 series use color_text_light, the 50 series market_yellow and the
     * line market_red.
     */
    public static List<ChartDataSet> createDtnlCharts(Context context, List<? extends BaseIndicator> indicator) {


        List<BarPoint> value1Points = new ArrayList<>();
        List<BarPoint> value2Points = new ArrayList<>();
        List<BarPoint> value3Points = new ArrayList<>();
        List<PolylinePoint> value6Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            BullEnergy entity = (BullEnergy) indicator.get(i);
            value1Points.add(new BarPoint(entity.name, 40f, 40f));
            value2Points.add(new BarPoint(entity.name, 20f, 20f));
            value3Points.add(new BarPoint(entity.name, 50f, 50f));
            value6Points.add(new PolylinePoint(entity.name, entity.value));
        }

        int firstColor = ContextCompat.getColor(context, R.color.market_red);
        int secondColor = ContextCompat.getColor(context, R.color.market_yellow);
        int thirdColor = ContextCompat.getColor(context, R.color.color_text_light);

        List<ChartDataSet> charts = new ArrayList<>();

        charts.add(ChartFactory.buildScaledVolumeChart(value1Points, thirdColor, 4, "", false));
        charts.add(ChartFactory.buildScaledVolumeChart(value2Points, thirdColor, 4, "", false));
        charts.add(ChartFactory.buildScaledVolumeChart(value3Points, secondColor, 4, "", false));
        charts.add(ChartFactory.buildIndicatorChart(value6Points, firstColor, "股性值", true));

        return charts;
    }

    /**
     * Builds a labeled RedJewelMonitor value line, a constant line at 100 and three flat bar
     * series. The first bar series runs from value down to 0 at every index, the second only
     * covers the part above 100, and the third is a fixed bar from 0 to -10 at every index.
     */
    public static List<ChartDataSet> createHbljkCharts(Context context, List<? extends BaseIndicator> indicator) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();

        List<BarPoint> value3Points = new ArrayList<>();
        List<BarPoint> value4Points = new ArrayList<>();
        List<BarPoint> value5Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            RedJewelMonitor entity = (RedJewelMonitor) indicator.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value));
            value2Points.add(new PolylinePoint(entity.name, 100f));
            value3Points.add(new BarPoint(entity.name, entity.value, 0f));
            // Example: value 130 adds (130, 100), the slice above the 100 line; value 90 adds a
            // NaN pair. The test is strict, so exactly 100 also gives NaN.
            if (entity.value > 100) {
                value4Points.add(new BarPoint(entity.name, entity.value, 100f));
            } else {
                value4Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
            value5Points.add(new BarPoint(entity.name, 0f, -10f));
        }


        int firstColor = ContextCompat.getColor(context, R.color.market_red);
        int secondColor = ContextCompat.getColor(context, R.color.market_yellow);

        List<ChartDataSet> charts = new ArrayList<>();

        // The value line is the only one built with buildIndicatorChartWithSize, with a size
        // argument of 20.
        charts.add(ChartFactory.buildIndicatorChartWithSize(value1Points, secondColor, 20, "控盘程度", true));
        charts.add(ChartFactory.buildIndicatorChart(value2Points, firstColor, "控盘度", true));
        charts.add(ChartFactory.buildFlatVolumeChart(value3Points, secondColor, "", false));
        charts.add(ChartFactory.buildFlatVolumeChart(value4Points, firstColor, "", false));
        charts.add(ChartFactory.buildFlatVolumeChart(value5Points, secondColor, "", false));

        return charts;
    }

    /**
     * Three constant lines at 80, 50 and 20, of which only the 50 line has a label, plus the
     * ShortCloudMap value as a labeled line. Colors are fixed ARGB constants and Context is not
     * read.
     */
    public static List<ChartDataSet> createLtshCharts(Context context, List<? extends BaseIndicator> indicator) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> value3Points = new ArrayList<>();
        List<PolylinePoint> value4Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            ShortCloudMap entity = (ShortCloudMap) indicator.get(i);
            value1Points.add(new PolylinePoint(entity.name, 80f));
            value2Points.add(new PolylinePoint(entity.name, 50f));
            value3Points.add(new PolylinePoint(entity.name, 20f));
            value4Points.add(new PolylinePoint(entity.name, entity.value));
        }

        List<ChartDataSet> charts = new ArrayList<>();
        charts.add(ChartFactory.buildIndicatorChart(value1Points, 0xFFCC9999, "", false));
        charts.add(ChartFactory.buildIndicatorChart(value2Points, 0xFFCC9966, "腾飞线", true));
        charts.add(ChartFactory.buildIndicatorChart(value3Points, 0xFF99CC99, "", false));
        charts.add(ChartFactory.buildIndicatorChart(value4Points, 0xFFFF0066, "抄短云图", true));

        return charts;
    }

    /**
     * Splits IceFireVolume value by sign into a labeled line and five stacked bands on each side.
     * Each index adds one entry to every list in both sign branches, and zero gives NaN
     * everywhere. The same expressions serve both signs because multiplying by value keeps its
     * sign, so the bands always sit between value and 0.
     */
    public static List<ChartDataSet> createBhlnCharts(Context context, List<? extends BaseIndicator> indicator) {
        BarPoint item1;
        BarPoint item2;
        BarPoint item3;
        BarPoint item4;
        BarPoint item5;
        BarPoint item6;
        BarPoint item7;
        BarPoint item8;
        BarPoint item9;
        BarPoint item10;

        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();

        List<BarPoint> value3Points = new ArrayList<>();
        List<BarPoint> value4Points = new ArrayList<>();
        List<BarPoint> value5Points = new ArrayList<>();
        List<BarPoint> value6Points = new ArrayList<>();
        List<BarPoint> value7Points = new ArrayList<>();

        List<BarPoint> value11Points = new ArrayList<>();
        List<BarPoint> value12Points = new ArrayList<>();
        List<BarPoint> value13Points = new ArrayList<>();
        List<BarPoint> value14Points = new ArrayList<>();
        List<BarPoint> value15Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            IceFireVolume entity = (IceFireVolume) indicator.get(i);
            float value = entity.value;

            if (entity.value > 0) {
                value1Points.add(new PolylinePoint(entity.name, entity.value));
                // For value 100 the five bands are (95, 85), (80, 65), (60, 45), (40, 25) and (20,
                // 5): the first is 10 wide, the rest 15 wide, with gaps of 5 between them.
                item1 = new BarPoint(entity.name, value - value * .05f, value - value * .15f);
                item2 = new BarPoint(entity.name, value - value * .2f, value - value * .35f);
                item3 = new BarPoint(entity.name, value - value * .4f, value - value * .55f);
                item4 = new BarPoint(entity.name, value - value * .6f, value - value * .75f);
                item5 = new BarPoint(entity.name, value - value * .8f, value - value * .95f);
                value3Points.add(item1);
                value4Points.add(item2);
                value5Points.add(item3);
                value6Points.add(item4);
                value7Points.add(item5);
            } else {
                value1Points.add(new PolylinePoint(entity.name, Float.NaN));
                value3Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value4Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value5Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value6Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value7Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
            if (entity.value < 0) {
                value2Points.add(new PolylinePoint(entity.name, entity.value));
                // With value -100 the same formulas give (-95, -85), (-80, -65), (-60, -45), (-40,
                // -25) and (-20, -5), mirroring the positive bands below zero.
                item6 = new BarPoint(entity.name, value - value * .05f, value - value * .15f);
                item7 = new BarPoint(entity.name, value - value * .2f, value - value * .35f);
                item8 = new BarPoint(entity.name, value - value * .4f, value - value * .55f);
                item9 = new BarPoint(entity.name, value - value * .6f, value - value * .75f);
                item10 = new BarPoint(entity.name, value - value * .8f, value - value * .95f);
                value11Points.add(item6);
                value12Points.add(item7);
                value13Points.add(item8);
                value14Points.add(item9);
                value15Points.add(item10);
            } else {
                value2Points.add(new PolylinePoint(entity.name, Float.NaN));
                value11Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value12Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value13Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value14Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value15Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
        }

        List<ChartDataSet> charts = new ArrayList<>();

        // The two lines come first; the five positive bands run from a red constant to a yellow
        // one, and the five negative bands from a blue constant to a cyan one, each band through
        // buildScaledVolumeChart.
        charts.add(ChartFactory.buildIndicatorChart(value1Points, 0xFFCC0000, "能量喷发区", true));
        charts.add(ChartFactory.buildIndicatorChart(value2Points, 0xFF00FFFF, "能量冻结区", true));

        charts.add(ChartFactory.buildScaledVolumeChart(value3Points, 0xFFCC0000, 4, "", false));
        charts.add(ChartFactory.buildScaledVolumeChart(value4Points, 0xFFD52C00, 4, "", false));
        charts.add(ChartFactory.buildScaledVolumeChart(value5Points, 0xFFE17600, 4, "", false));
        charts.add(ChartFactory.buildScaledVolumeChart(value6Points, 0xFFEEAC00, 4, "", false));
        charts.add(ChartFactory.buildScaledVolumeChart(value7Points, 0xFFFFFF00, 4, "", false));

        charts.add(ChartFactory.buildScaledVolumeChart(value11Points, 0xFF0033FF, 4, "", false));
        charts.add(ChartFactory.buildScaledVolumeChart(value12Points, 0xFF0052FF, 4, "", false));
        charts.add(ChartFactory.buildScaledVolumeChart(value13Points, 0xFF0094FF, 4, "", false));
        charts.add(ChartFactory.buildScaledVolumeChart(value14Points, 0xFF00CAFF, 4, "", false));
        charts.add(ChartFactory.buildScaledVolumeChart(value15Points, 0xFF00FFFF, 4, "", false));

        return charts;
    }

    /**
     * Draws two MainChipsControl bar series and four unlabeled lines. value1 becomes a bar from 0
     * through buildVolumeChart, value2 a bar from 0 through buildScaledVolumeChart with argument
     * 7. The lines are value3 to value6, in market_red, a fixed constant, market_red again and
     * market_green.
     */
    public static List<ChartDataSet> createZlcmCharts(Context context, List<? extends BaseIndicator> indicator) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> value3Points = new ArrayList<>();
        List<PolylinePoint> value4Points = new ArrayList<>();
        List<BarPoint> value5Points = new ArrayList<>();
        List<BarPoint> value6Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            MainChipsControl entity = (MainChipsControl) indicator.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.value3));
            value2Points.add(new PolylinePoint(entity.name, entity.value4));
            value3Points.add(new PolylinePoint(entity.name, entity.value5));
            value4Points.add(new PolylinePoint(entity.name, entity.value6));
            value5Points.add(new BarPoint(entity.name, entity.value1, 0f));
            value6Points.add(new BarPoint(entity.name, entity.value2, 0f));
        }

        int firstColor = ContextCompat.getColor(context, R.color.market_red);
        int secondColor = ContextCompat.getColor(context, R.color.market_green);

        List<ChartDataSet> charts = new ArrayList<>();
        charts.add(ChartFactory.buildVolumeChart(value5Points, firstColor, false, "主力筹码预警", true));
        charts.add(ChartFactory.buildScaledVolumeChart(value6Points, 0xFFFFBF3E, 7, "动态底部", true));
        charts.add(ChartFactory.buildIndicatorChart(value1Points, firstColor, "", false));
        charts.add(ChartFactory.buildIndicatorChart(value2Points, 0xFFFFBF3E, "", false));
        charts.add(ChartFactory.buildIndicatorChart(value3Points, firstColor, "", false));
        charts.add(ChartFactory.buildIndicatorChart(value4Points, secondColor, "", false));

        return charts;
    }

    /**
     * Builds 85 and 15 reference levels twice each, once as PointValue series and once as gauges,
     * four labeled LongShortDecision lines, and four gradient fill series between value3/value4
     * and value1/value2. Each index adds exactly one entry to every list.
     */
    public static List<ChartDataSet> createDkjcCharts(Context context, List<? extends BaseIndicator> indicator) {
        List<LinePoint> value1Points = new ArrayList<>();
        List<LinePoint> value2Points = new ArrayList<>();

        List<PointValue> value3Points = new ArrayList<>();
        List<PointValue> value4Points = new ArrayList<>();

        List<PolylinePoint> value5Points = new ArrayList<>();
        List<PolylinePoint> value6Points = new ArrayList<>();
        List<PolylinePoint> value7Points = new ArrayList<>();
        List<PolylinePoint> value8Points = new ArrayList<>();

        List<BarPoint> value9Points = new ArrayList<>();
        List<BarPoint> value10Points = new ArrayList<>();
        List<BarPoint> value11Points = new ArrayList<>();
        List<BarPoint> value12Points = new ArrayList<>();

        for (int i = 0; i < indicator.size(); i++) {
            LongShortDecision entity = (LongShortDecision) indicator.get(i);

            value1Points.add(new LinePoint(entity.name, 85f, 85f));
            value2Points.add(new LinePoint(entity.name, 15f, 15f));

            value3Points.add(new PointValue(entity.name, 85f));
            value4Points.add(new PointValue(entity.name, 15f));

            value5Points.add(new PolylinePoint(entity.name, entity.value4));
            value6Points.add(new PolylinePoint(entity.name, entity.value3));
            value7Points.add(new PolylinePoint(entity.name, entity.value1));
            value8Points.add(new PolylinePoint(entity.name, entity.value2));

            // Whichever of value3 and value4 is larger decides the fill list. A tie goes to the
            // else branch and gives a zero-height (value4, value3) entry in value10Points.
            // Example: value3 60, value4 40 adds (60, 40) to value9Points and a NaN pair to
            // value10Points.
            if (entity.value3 > entity.value4) {
                value9Points.add(new BarPoint(entity.name, entity.value3, entity.value4));
                value10Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            } else {
                value10Points.add(new BarPoint(entity.name, entity.value4, entity.value3));
                value9Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            }
            // Same split for value1 against value2, with a tie again falling to the second list,
            // value12Points.
            if (entity.value1 > entity.value2) {
                value11Points.add(new BarPoint(entity.name, entity.value1, entity.value2));
                value12Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
            } else {
                value11Points.add(new BarPoint(entity.name, Float.NaN, Float.NaN));
                value12Points.add(new BarPoint(entity.name, entity.value2, entity.value1));
            }
        }

        int firstColor = 0xFFFF4248;
        int secondColor = 0xFF02C465;
        int thirdColor = 0xFFFFFF00;

        List<ChartDataSet> charts = new ArrayList<>();

        // Each reference level uses the other side's color: the 85 level is green and the 15 level
        // red.
        charts.add(ChartFactory.buildSeriesChart(value3Points, secondColor, "", false));//85
        charts.add(ChartFactory.buildSeriesChart(value4Points, firstColor, "", false));//15

        charts.add(ChartFactory.buildDefaultGaugeChart(value1Points, secondColor, "", false));//85
        charts.add(ChartFactory.buildDefaultGaugeChart(value2Points, firstColor, "", false));//15

        charts.add(ChartFactory.buildIndicatorChart(value7Points, firstColor, "短多", true));
        charts.add(ChartFactory.buildIndicatorChart(value8Points, thirdColor, "短空", true));
        charts.add(ChartFactory.buildIndicatorChart(value6Points, 0xFF2CFFFF, "中多", true));
        charts.add(ChartFactory.buildIndicatorChart(value5Points, secondColor, "中空", true));

        // Each pair of fill series uses the same two colors with their order swapped, so the two
        // colors trade ends depending on which line is on top.
        int[] colors1 = new int[]{0xFF2CFFFF, 0xFF02C465};
        float[] positions1 = new float[]{0f, 1f};
        charts.add(ChartFactory.buildMultiLineChart(value9Points, colors1, positions1, 4, 1));

        int[] colors2 = new int[]{0xFF02C465, 0xFF2CFFFF};
        float[] positions2 = new float[]{0f, 1f};
        charts.add(ChartFactory.buildMultiLineChart(value10Points, colors2, positions2, 4, 1));

        int[] colors3 = new int[]{firstColor, 0xFFFFFF00};
        float[] positions3 = new float[]{0f, 1f};
        charts.add(ChartFactory.buildMultiLineChart(value11Points, colors3, positions3, 4, 1));

        int[] colors4 = new int[]{0xFFFFFF00, firstColor};
        float[] positions4 = new float[]{0f, 1f};
        charts.add(ChartFactory.buildMultiLineChart(value12Points, colors4, positions4, 4, 1));

        return charts;
    }

    /**
     * Draws MinuteLine price and average as two labeled lines with fixed colors, and needs no
     * Context.
     */
    public static List<ChartDataSet> buildPriceAverageChart(List<? extends BaseIndicator> indicators) {
        List<PolylinePoint> value1Points = new ArrayList<>();
        List<PolylinePoint> value2Points = new ArrayList<>();

        for (int i = 0; i < indicators.size(); i++) {
            MinuteLine entity = (MinuteLine) indicators.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.price));
            value2Points.add(new PolylinePoint(entity.name, entity.average));
        }

        List<ChartDataSet> list = new ArrayList<>();

        list.add(ChartFactory.buildIndicatorChart(value1Points, 0xFF3275C2, "价", true));
        list.add(ChartFactory.buildIndicatorChart(value2Points, 0xFFFFBF3E, "均", true));

        return list;
    }

    /**
     * Same as buildPriceAverageChart but returns only the price line, so the list holds a single
     * series.
     */
    public static List<ChartDataSet> buildPriceChart(List<? extends BaseIndicator> indicators) {
        List<PolylinePoint> value1Points = new ArrayList<>();

        for (int i = 0; i < indicators.size(); i++) {
            MinuteLine entity = (MinuteLine) indicators.get(i);
            value1Points.add(new PolylinePoint(entity.name, entity.price));
        }

        List<ChartDataSet> list = new ArrayList<>();

        list.add(ChartFactory.buildIndicatorChart(value1Points, 0xFF3275C2, "价", true));

        return list;
    }

    /**
     * Draws MinuteQiankun value3 as an unlabeled line and value1 as a labeled line. value2 is
     * split into two labeled lines by comparison with value1. Each index fills exactly one of the
     * two split lines and NaN in the other. A tie counts as the first line because of >=. Example:
     * value1 10, value2 12 puts 12 in the first line; value2 8 puts 8 in the second.
     */
    public static List<ChartDataSet> buildTDecisionChart(List<? extends BaseIndicator> indicators) {
        List<PolylinePoint> value1Points = new ArrayList<>();

        List<PolylinePoint> value2Points = new ArrayList<>();
        List<PolylinePoint> value3Points = new ArrayList<>();
        List<PolylinePoint> value4Points = new ArrayList<>();

        for (int i = 0; i < indicators.size(); i++) {
            MinuteQiankun entity = (MinuteQiankun) indicators.get(i);

            value1Points.add(new PolylinePoint(entity.name, entity.value3));
            value2Points.add(new PolylinePoint(entity.name, entity.value1));
            if (entity.value2 >= entity.value1) {
                value3Points.add(new PolylinePoint(entity.name, entity.value2));
            } else {
                value3Points.add(new PolylinePoint(entity.name, Float.NaN));
            }
            if (entity.value2 < entity.value1) {
                value4Points.add(new PolylinePoint(entity.name, entity.value2));
            } else {
                value4Points.add(new PolylinePoint(entity.name, Float.NaN));
            }
        }

        List<ChartDataSet> list = new ArrayList<>();

        list.add(ChartFactory.buildIndicatorChart(value1Points, 0xFF3275C2, "", false));
        list.add(ChartFactory.buildIndicatorChart(value2Points, 0xFFFFBF3E, "做T决策", true));

        list.add(ChartFactory.buildIndicatorChart(value3Points, 0xFFEA2827, "多线", true));
        list.add(ChartFactory.buildIndicatorChart(value4Points, 0xFF44F8FF, "空线", true));

        return list;
    }

    /**
     * Splits volume by direction into three gauge series of LinePoint (volume, 0), rather than
     * bars as createVolumeCharts uses. Each index adds one entry to every list. A direction
     * matching none of UP, DOWN and FLAT leaves NaN in all three. The returned order is up, down,
     * flat, each built with a width argument of 0.5 and labeled VOL.
     */
    public static List<ChartDataSet> buildVolumeTrendChart(List<? extends BaseIndicator> indicator) {
        List<LinePoint> lineExVals1 = new ArrayList<>();
        List<LinePoint> lineExVals2 = new ArrayList<>();
        List<LinePoint> lineExVals3 = new ArrayList<>();
        LinePoint item1;
        LinePoint item2;
        LinePoint item3;

        for (int i = 0; i < indicator.size(); i++) {
            VolumeIndicator entity = (VolumeIndicator) indicator.get(i);
            item1 = entity.direction == Trend.UP?
                    new LinePoint(entity.name, entity.volume, 0):
                    new LinePoint(entity.name, Float.NaN, Float.NaN);
            item2 = entity.direction == Trend.DOWN?
                    new LinePoint(entity.name, entity.volume, 0):
                    new LinePoint(entity.name, Float.NaN, Float.NaN);
            item3 = entity.direction == Trend.FLAT?
                    new LinePoint(entity.name, entity.volume, 0):
                    new LinePoint(entity.name, Float.NaN, Float.NaN);

            lineExVals1.add(item1);
            lineExVals2.add(item2);
            lineExVals3.add(item3);
        }

        List<ChartDataSet> charts = new ArrayList<>();
        charts.add(ChartFactory.buildFloatGaugeChart(lineExVals1, 0xFFEA2827, .5f, "VOL", true));
        charts.add(ChartFactory.buildFloatGaugeChart(lineExVals2, 0xFF00A200, .5f, "VOL", true));
        charts.add(ChartFactory.buildFloatGaugeChart(lineExVals3, 0xFF72767E, .5f, "VOL", true));

        return charts;
    }
}
