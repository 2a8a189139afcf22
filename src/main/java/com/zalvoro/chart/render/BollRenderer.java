/*
 * Draws price bars with the three Bollinger bands (upper, middle, lower) laid over them, plus a
 * one-line legend of band values for one item. drawItems walks the items once: each item adds a
 * point to three paths and draws its own bar at once, and the paths are stroked after the loop so
 * the band lines lie on top of the bars. getItemHeight and getItemBottom return the larger of high
 * and upper band and the smaller of low and lower band, so an item's extent covers both its prices
 * and its bands.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.zalvoro.chart.bean.BollData;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

/**
 * K线:柱状渲染器
 */
public class BollRenderer<T extends BollData> extends ChartBase<T> {

    /**
     * Colors of the upper, middle and lower band lines, in that order.
     */
    private int upperColor = 0xFFFFBF3E;
    private int middleColor = 0xFF3275C2;
    private int lowerColor = 0xFFE020E6;

    /**
     * Bar colors chosen per item from getIsUpOrDown.
     */
    private int downColor = 0xFF009100;
    private int upColor = 0xFFE63535;
    private int flatColor = 0xff999999;

    private Paint pathPaint;
    private Paint candlePaint;
    private int pathWidth = 1;
    private int candleWidth = 1;

    public BollRenderer(Context context) {
        super(context);
        setupPaints();
    }
    
    private void setupPaints() {
        pathPaint = new Paint();
        pathPaint.setStrokeWidth(DensityUtil.dpToPx(context,pathWidth));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setAntiAlias(true);

        candlePaint = new Paint();
        candlePaint.setStrokeWidth(DensityUtil.dpToPx(context,candleWidth));
        candlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        candlePaint.setAntiAlias(true);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if(items == null || items.isEmpty()){
            return;
        }
        
        final int count = items.size();
        // One path per band: index 0 upper, 1 middle, 2 lower, all filled in the same loop so they
        // share x positions.
        Path[] paths = new Path[]{new Path(),new Path(),new Path()};
        for (int i = 0; i < count; i++) {
            BollData idx = (BollData)items.get(i);
            // x is the middle of the item's slot: its left edge plus half the spacing.
            float x = getItemX(i) + getSpacing()/2;
            float y1 = getYForValue(idx.getHigh());
            float y2 = getYForValue(idx.getLow());
            float y3 = getYForValue(idx.getOpen());
            float y4 = getYForValue(idx.getClose());

            // Tick length on each side of the bar, e.g. spacing 10 and min scale 2 give ticks 4 px
            // long.
            float w = getSpacing()/2 - getMinScale()/2;
            float y5 = getYForValue(idx.getBollUp()); // 上沿
            float y6 = getYForValue(idx.getBollMd()); // 中间
            float y7 = getYForValue(idx.getBollDn()); // 下沿
            
            // Only the middle band is tested for NaN; the upper and lower values are assumed
            // present whenever it is. The first item with a value starts all three paths with
            // moveTo, and later ones extend them, so a NaN item inside the series adds no point
            // and the lines join its neighbours.
            if (Float.isNaN(idx.getBollMd())) {
                // 前19根还没有BOLL值
            } else if (paths[0].isEmpty()) {
                paths[0].moveTo(x, y5);
                paths[1].moveTo(x, y6);
                paths[2].moveTo(x, y7);
            }else{
                paths[0].lineTo(x, y5);
                paths[1].lineTo(x, y6);
                paths[2].lineTo(x, y7);
            }

            // candlePaint is shared by all bars, so its color is set again for each item before
            // drawing.
            switch (idx.getIsUpOrDown()){
                case UP:
                    candlePaint.setColor(upColor);
                    break;
                case FLAT:
                    candlePaint.setColor(flatColor);
                    break;
                case DOWN:
                    candlePaint.setColor(downColor);
                    break;
            }

            // Vertical line from high to low, then a close tick to the right and an open tick to
            // the left.
            canvas.drawLine(x, y1, x, y2, candlePaint);
            canvas.drawLine(x, y4, x + w ,y4, candlePaint);
            canvas.drawLine(x, y3, x - w ,y3, candlePaint);
        }

        // Stroked after every bar so the band lines are drawn over the bars.
        pathPaint.setColor(upperColor);
        canvas.drawPath(paths[0], pathPaint);
        pathPaint.setColor(middleColor);
        canvas.drawPath(paths[1], pathPaint);
        pathPaint.setColor(lowerColor);
        canvas.drawPath(paths[2], pathPaint);
    }

    /**
     * Draws the legend on one line starting at getWidth plus getAngle in dp, with each value
     * string in the color of its band line.
     */
    @Override
    public void drawItem(Canvas canvas, T item) {
        if(item == null) return;
        float left = getWidth();
        getTop();

        textPaint.getFontMetrics();
        left += DensityUtil.dpToPx(context,getAngle());

        Rect r = new Rect();
        // The height of the digits "15" stands in for the text height when placing the baseline.
        textPaint.getTextBounds("15",0,2,r);
        int textHeightTop = r.height();
        // e.g. top 10, height 110, max price 100, min value 20 and text height 10 give (100 / 100
        // * 20 - 10) / 2 = 5, so y = 10 - 5 = 5.
        float y = getTop() -((getHeight() - getTop()) / getMaxPrice() * getMinValueOrNull() - textHeightTop)/2;

        String upVal = " UB:" + DecimalUtils.format(item.getBollUp());
        String midVal = " BOLL:" + DecimalUtils.format(item.getBollMd());
        String dnVal = " LB:" + DecimalUtils.format(item.getBollDn());

        String name = " BOLL(20)";
        textPaint.measureText(name + upVal + midVal + dnVal);

        //BOLL标签
        textPaint.setColor(0xFF333333);
        canvas.drawText(" BOLL(20)", left , y, textPaint);

        // Each segment moves left forward by the measured width of the text before it, so the four
        // strings sit end to end.
        left += textPaint.measureText(" BOLL(20)");
        //boll上
        textPaint.setColor(colorYellow);
        canvas.drawText(upVal, left , y, textPaint);

        left += textPaint.measureText(upVal);
        //boll中
        textPaint.setColor(colorBlue);
        canvas.drawText(midVal, left , y, textPaint);

        left += textPaint.measureText(midVal);
        //boll下
        textPaint.setColor(colorCyan);
        canvas.drawText(dnVal, left , y, textPaint);

    }

    /**
     * Topmost value of the item: e.g. high 12 with upper band 13 gives 13.
     */
    @Override
    public float getItemHeight(T item) {
        return Math.max(item.getHigh(), item.getBollUp());
    }

    /**
     * Lowest value of the item: e.g. low 9 with lower band 8 gives 8.
     */
    @Override
    public float getItemBottom(T item) {
        return Math.min(item.getLow(), item.getBollDn());
    }
}
