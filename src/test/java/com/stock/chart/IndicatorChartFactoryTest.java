/*
 * Robolectric tests of IndicatorChartFactory's series builders: each feeds a few indicator records
 * and reads back points from chosen series by index. They check that each series keeps one point
 * per bar, with NaN where a bar does not belong to that series, and that values land in the
 * expected series and field. One test also checks that a StockChart legend reads the MACD value of
 * a given bar.
 */
package com.stock.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quarator.chartlib.bean.BarPoint;
import com.quarator.chartlib.bean.LegendItem;
import com.quarator.chartlib.bean.LinePoint;
import com.quarator.chartlib.bean.PolylinePoint;
import com.quarator.chartlib.bean.StrokePoint;
import com.quarator.chartlib.charts.StockChart;
import com.quarator.chartlib.data.ChartDataSet;
import com.stock.chart.model.Trend;
import com.stock.chart.model.indicator.MacdIndicator;
import com.stock.chart.model.indicator.MainChipsControl;
import com.stock.chart.model.indicator.MomentumBoundary;
import com.stock.chart.model.indicator.VolumeIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndicatorChartFactoryTest {

    /**
     * Application context from Robolectric, passed to the builders that take one.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A volume record with only its volume and direction set.
     */
    private static VolumeIndicator volume(long v, Trend trend) {
        VolumeIndicator indicator = new VolumeIndicator();
        indicator.volume = v;
        indicator.direction = trend;
        return indicator;
    }

    private static MacdIndicator macd(float value) {
        MacdIndicator indicator = new MacdIndicator();
        indicator.macd = value;
        return indicator;
    }

    @Test
    public void volumeBarsGoToTheSeriesOfTheirDirection() {
        List<ChartDataSet> sets = IndicatorChartFactory.createVolumeCharts(context,
                Arrays.asList(volume(500, Trend.UP), volume(300, Trend.DOWN)));
        // Series 0 holds rising bars and series 2 falling ones; series 1 is not checked.
        BarPoint upFirst = (BarPoint) sets.get(0).getPoints().get(0);
        BarPoint downFirst = (BarPoint) sets.get(2).getPoints().get(0);
        BarPoint downSecond = (BarPoint) sets.get(2).getPoints().get(1);
        assertEquals(500f, upFirst.top, 0f);
        // The rising first bar leaves a NaN top in the falling series, keeping point index equal
        // to bar index.
        assertTrue(Float.isNaN(downFirst.top));
        assertEquals(300f, downSecond.top, 0f);
    }

    @Test
    public void macdSticksAreRedAboveZeroAndGreenBelow() {
        List<ChartDataSet> sets = IndicatorChartFactory.buildMacdChart(context, Arrays.asList(macd(0.6f), macd(-0.4f)));
        // Series 0 holds bar 0's positive stick and series 1 bar 1's negative stick; the other
        // slot in series 0 is NaN, as the last check shows.
        LinePoint red = (LinePoint) sets.get(0).getPoints().get(0);
        LinePoint green = (LinePoint) sets.get(1).getPoints().get(1);
        assertEquals(0.6f, red.startY, 0f);
        assertEquals(-0.4f, green.endY, 0f);
        assertTrue(Float.isNaN(((LinePoint) sets.get(0).getPoints().get(1)).startY));
    }

    @Test
    public void fallingMacdLegendReadsItsValue() {
        StockChart chart = new StockChart(context);
        chart.getChartContext().setDataSets(IndicatorChartFactory.buildMacdChart(context,
                Arrays.asList(macd(0.6f), macd(-0.4f))).toArray(new ChartDataSet[0]));
        // getNormData(1) returns the legend for bar 1, whose MACD is -0.4.
        LegendItem[] legend = chart.getAdapter().getNormData(1);
        assertEquals("MACD", legend[0].name);
        assertEquals(-0.4f, legend[0].value, 0f);
    }

    @Test
    public void momentumMarksKeepOnePointPerBar() {
        MomentumBoundary quiet = new MomentumBoundary("0101");
        quiet.value1 = Float.NaN;
        MomentumBoundary alert = new MomentumBoundary("0102");
        alert.value1 = 1.5f;
        alert.value8 = 4f;
        // createDnljCharts takes no context; series 1 reads value1 and series 4 reads value8.
        List<ChartDataSet> sets = IndicatorChartFactory.createDnljCharts(Arrays.asList(quiet, alert));
        List<PolylinePoint> energy = sets.get(1).getPoints();
        List<StrokePoint> warning = sets.get(4).getPoints();
        assertEquals(2, energy.size());
        assertEquals(2, warning.size());
        // The first bar's warning point is kept with a NaN y, so both series still have two
        // points.
        assertTrue(Float.isNaN(warning.get(0).y));
        assertEquals(4f, warning.get(1).y, 0f);
        assertEquals(1.5f, energy.get(1).getY(), 0f);
    }

    @Test
    public void chipLinesReadTheFieldsTheMergeWrites() {
        MainChipsControl chips = new MainChipsControl("0101");
        chips.value3 = 3;
        chips.value6 = 6;
        List<ChartDataSet> sets = IndicatorChartFactory.createZlcmCharts(context, Arrays.asList(chips));
        // Series 2 reads value3 and series 5 reads value6 of the same record.
        assertEquals(3f, ((PolylinePoint) sets.get(2).getPoints().get(0)).getY(), 0f);
        assertEquals(6f, ((PolylinePoint) sets.get(5).getPoints().get(0)).getY(), 0f);
    }
}
