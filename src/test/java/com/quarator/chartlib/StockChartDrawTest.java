/*
 * Robolectric tests of the stock chart library with native graphics, so drawing fills real pixels.
 * The first builds candle data from four bars, lays a StockChart out at a fixed size, draws it
 * into a bitmap and checks the value range and pixel colours against the bar geometry. The second
 * fills a main and a sub chart inside a GroupChartView and checks that a pre-close price makes the
 * main chart's range symmetric. It also checks that scrolling the group moves both charts' start
 * position and stops at the last one.
 */
package com.quarator.chartlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norvaza.tlby.R;
import com.quarator.chartlib.charts.StockChart;
import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.view.GroupChartView;
import com.stock.chart.IndicatorChartFactory;
import com.stock.chart.model.indicator.BasicNormInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockChartDrawTest {

    /**
     * Builds one bar with a label and its open, close, high and low prices; other fields keep
     * their defaults.
     */
    private static BasicNormInfo bar(String day, float open, float close, float high, float low) {
        BasicNormInfo bar = new BasicNormInfo();
        bar.name = day;
        bar.openPx = open;
        bar.closePx = close;
        bar.highPx = high;
        bar.lowPx = low;
        return bar;
    }

    @Test
    public void candlesAreDrawnInTheirBarsAndPriceRange() {
        Context context = RuntimeEnvironment.getApplication();
        // 4 bars on 400x200 px: 100 px per bar, price 9..13 -> 50 px per unit
        ChartDataSet candles = IndicatorChartFactory.buildKlineChart(context, Arrays.asList(
                bar("0101", 10, 12, 13, 9),
                bar("0102", 12, 11, 12.5f, 10.5f),
                bar("0103", 11, 11.5f, 12, 10),
                bar("0104", 11.5f, 10, 12, 9.5f)));
        StockChart chart = new StockChart(context);
        ChartContext chartContext = chart.getChartContext();
        // Four visible bars across 400 px give each bar 100 px, so bar n spans x from 100(n-1) to
        // 100n.
        chartContext.setMinVisibleCount(4);
        chartContext.setVisibleCount(4);
        chartContext.setDataSets(new ChartDataSet[]{candles});
        // Exact specs fix the size at 400 by 200; layout and refresh then set the scale before
        // drawing.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 200);
        chart.refresh();

        // A new ARGB_8888 bitmap starts fully transparent, so pixels the chart leaves untouched
        // read as 0.
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));

        assertEquals(4, chart.size());
        // The range runs from the lowest low to the highest high, both from bar 1, which gives y =
        // (13 - price) x 50.
        assertEquals(13f, chartContext.getMaxValue(), 0f);
        assertEquals(9f, chartContext.getMinValue(), 0f);
        int red = ContextCompat.getColor(context, R.color.market_red);
        int green = ContextCompat.getColor(context, R.color.market_green);
        // bar 2 falls 12 -> 11: solid green body between y 50 and 100
        assertEquals(green, bitmap.getPixel(150, 75));
        // bar 1 rises 10 -> 12: hollow body (y 50..150) with a red outline at x = 10
        assertEquals(0, bitmap.getPixel(50, 90));
        int outline = bitmap.getPixel(10, 90);
        // Edge pixels are antialiased, so the outline is matched loosely: some alpha, a red
        // channel within 3 of market red and a low green channel.
        assertTrue(Color.alpha(outline) > 0 && Math.abs(Color.red(outline) - Color.red(red)) < 4 && Color.green(outline) < 60);
        // bar 4 falls 11.5 -> 10: body y 75..150, nothing drawn above its high (12 -> y 50)
        assertEquals(green, bitmap.getPixel(350, 120));
        assertEquals(0, bitmap.getPixel(350, 30));
    }

    @Test
    public void minuteRangeIsSymmetricAroundPreCloseAndGroupScrollMovesEveryChart() {
        Context context = RuntimeEnvironment.getApplication();
        List<BasicNormInfo> bars = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            bars.add(bar("d" + i, 10, 10.5f + i * 0.01f, 10.8f, 9.9f));
        }
        GroupChartView group = new GroupChartView(context);
        StockChart main = new StockChart(context);
        StockChart sub = new StockChart(context);
        group.addView(main);
        group.addView(sub);
        for (StockChart chart : new StockChart[]{main, sub}) {
            chart.getChartContext().setMinVisibleCount(10);
            chart.getChartContext().setVisibleCount(10);
            chart.getChartContext().setDataSets(new ChartDataSet[]{IndicatorChartFactory.buildKlineChart(context, bars)});
        }
        main.getChartContext().setPreClosePrice(10.2f);
        main.getChartContext().update();
        // highest 10.8 is 0.6 above the pre-close, so the range is 9.6 .. 10.8
        assertEquals(10.8f, main.getChartContext().getMaxY(), 1e-4f);
        assertEquals(9.6f, main.getChartContext().getMinY(), 1e-4f);

        // Thirty bars with ten visible start at 30 - 10 = 20, which shows the last ten.
        assertEquals(20, sub.getChartContext().getStartPosition());
        group.scroll(-5);
        // Scrolling the group by -5 moves both charts from 20 to 15.
        assertEquals(15, main.getChartContext().getStartPosition());
        assertEquals(15, sub.getChartContext().getStartPosition());
        group.scroll(50);
        // 15 + 50 = 65 passes the last start of 20, and the position stays at 20.
        assertEquals(20, sub.getChartContext().getStartPosition());
    }
}
