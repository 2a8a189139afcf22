/*
 * Draws a price chart over the value range and coordinate mapping kept by ChartBase. Each item
 * becomes a candle, with a body from open to close and a wick from high to low; when the visible
 * count reaches the base class's count, the items instead become one polyline through the close
 * prices. drawItems chooses the mode and then draws the axis labels, and only candle mode hands
 * the list to the IndicatorManager after the candles. getItemHeight and getItemBottom widen each
 * item's high and low to cover the selected indicator's values, and ChartBase.reset uses them to
 * build the range that getYForValue maps against. The paints are shared state whose colour and
 * style are set per item before drawing.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextPaint;

import com.zalvoro.chart.bean.IChartSeries;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.kconfig.ChartType;

import java.util.List;

public class CandleChart<T extends IChartSeries> extends ChartBase<T> {

    private Paint bodyPaint;
    private Paint shadowPaint;
    private TextPaint textPaint;
    private Paint linePaint;
    /**
     * Number of intermediate price labels drawn by drawLeftLabels. This private count is separate
     * from the base class's count returned by getCount, and its default of 0 draws only the top
     * and bottom labels.
     */
    private int gridLines;
    /**
     * Starts in dp and is replaced by its pixel value in initPaints; the candle insets in drawLine
     * and drawCandles use the pixel value.
     */
    private float lineWidth=0.5f;
    private float shadowWidth=0.5f;
    PorterDuffXfermode xferMode;
    /**
     * ARGB colours for rising, falling and unchanged items; drawCandles recolours both paints from
     * these for every item.
     */
    private int upColor= 0xFFE63535;
    private int downColor=0xFF009100;
    private int flatColor=0xFF999999;
    private int lineColor=0xFF3275C2;
    private int textColor=0xFF979AAD;
    /**
     * With fill off, bodies are drawn as outlines and their wicks are split so they do not cross
     * the hollow inside.
     */
    private boolean fillDown=true;
    private boolean fillUp=false;

    public CandleChart(Context context) {
        super(context);
        // Paints and the IndicatorManager must exist before any draw or range calculation, since
        // getItemHeight and getItemBottom query the indicator.
        initPaints();
    }

    private void initPaints(){
        xferMode=new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        // Converts the dp default to pixels in place, so from here on the field holds pixels.
        lineWidth= DensityUtil.dpToPx(context,lineWidth);

        bodyPaint = new Paint();
        bodyPaint.setColor(upColor);
        bodyPaint.setStrokeWidth(lineWidth);
        bodyPaint.setAntiAlias(true);

        shadowPaint = new Paint();
        shadowPaint.setColor(upColor);
        shadowPaint.setStrokeWidth(DensityUtil.dpToPx(context,shadowWidth));
        shadowPaint.setAntiAlias(true);

        textPaint =new TextPaint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(DensityUtil.spToPx(context,fontSize));
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context,0.5f));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        // The manager receives this chart; its selected type drives getItemHeight and
        // getItemBottom, and drawCandles calls its draw after the candles.
        indicator = new IndicatorManager<T>(context,this);
    }


    /**
     * A null or empty list draws nothing, not even labels. When getEndIndex (the visible count) is
     * at or above getCount the chart draws a close-price line, otherwise candles; labels come last
     * so they sit above either.
     */
    @Override
    public void drawItems(Canvas canvas, List<T> list) {
        if (list == null || list.isEmpty()) return;
        if(getEndIndex()>=getCount()){
            drawLine(canvas,list);
        }else{
            drawCandles(canvas,list);
        }
        drawLabels(canvas);
    }

    /**
     * 画线
     */
    private void drawLine(Canvas canvas,List<T> list){
        // Each point sits at the centre of its cell because the margin and line-width insets
        // cancel in (left + right) / 2; with itemX 100 and spacing 10 the point is at x 105
        // whatever the margin.
        float cursorY, left, right;
        float margin = getMinScale();
        float cellWidth = getSpacing();
        Path path=new Path();

        for (int i = 0; i < list.size(); i++) {
            cursorY =  getYForValue(list.get(i).getClose());//价格Y值
            left = getItemX(i) + margin / 2 + lineWidth / 2;
            right = (getItemX(i) + cellWidth) - margin / 2 - lineWidth / 2;
            // The first point starts the path and the rest extend it, giving one connected stroke;
            // the Path is rebuilt on each call.
            if(i==0){
                path.moveTo((left+right)/2,cursorY);
            }else {
                path.lineTo((left+right)/2,cursorY);
            }
        }
        // Unlike drawCandles, line mode draws no indicators.
        canvas.drawPath(path,linePaint);
    }


    /**
     * 画蜡烛图
     */
    private void drawCandles(Canvas canvas,List<T> list){
        T IChartItem;
        float cursorY, openY,shadowTopY,shadowBotY,left , top,right, bottom;
        int size = list.size();
        float margin = getMinScale();
        float cellWidth = getSpacing();

        for (int i = 0; i < size; i++) {
            IChartItem = list.get(i);
            openY = getYForValue(IChartItem.getOpen());//开盘价Y值
            cursorY = getYForValue(IChartItem.getClose());//收盘价Y值
            shadowTopY = getYForValue(IChartItem.getHigh());
            shadowBotY = getYForValue(IChartItem.getLow());

            // The body is inset by half the margin on each side plus half the stroke width, so the
            // outline stays inside the cell; itemX 100, spacing 10, margin 2 and lineWidth 1 give
            // left 101.5 and right 108.5.
            left = getItemX(i) + margin / 2 + lineWidth / 2;
            right = (getItemX(i) + cellWidth) - margin / 2 - lineWidth / 2;
            // Screen Y grows downward, so for a rising item the close has the smaller Y and
            // becomes the rectangle top; falling and flat items put the open on top. Colour and
            // style must be set here, before the second switch draws with these paints.
            switch (IChartItem.getIsUpOrDown()){
                case UP:
                    bodyPaint.setColor(upColor);
                    shadowPaint.setColor(upColor);
                    bodyPaint.setStyle(fillUp? Paint.Style.FILL_AND_STROKE: Paint.Style.STROKE);
                    top=cursorY;
                    bottom=openY;
                    break;
                case DOWN:
                    bodyPaint.setColor(downColor);
                    shadowPaint.setColor(downColor);
                    bodyPaint.setStyle(fillDown? Paint.Style.FILL_AND_STROKE: Paint.Style.STROKE);
                    top=openY;
                    bottom=cursorY;
                    break;
                case FLAT:
                    bodyPaint.setColor(flatColor);
                    shadowPaint.setColor(flatColor);
                    bodyPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    top=openY;
                    bottom=cursorY;
                    break;
                // Any other state only sets the rectangle; the second switch has no case for it,
                // so that item draws nothing.
                default:
                    top=openY;
                    bottom=cursorY;
                    break;
            }
            RectF rectF = new RectF(left, top, right, bottom);

            // A filled body hides the wick behind it, so one line from high to low suffices. A
            // hollow body gets two wick pieces, from the high to the body top and from the body
            // bottom to the low, leaving its inside empty.
            switch (IChartItem.getIsUpOrDown()){
                case UP:
                    if (fillUp){
                        canvas.drawLine((left+right)/2, shadowTopY, (left+right)/2, shadowBotY, shadowPaint);
                    }else {
                        canvas.drawLine((left+right)/2, shadowTopY, (left+right)/2, top, shadowPaint);
                        canvas.drawLine((left+right)/2, bottom, (left+right)/2, shadowBotY, shadowPaint);
                    }
                    // When open equals close the rectangle has zero height, so a horizontal line
                    // is drawn instead to keep the candle visible.
                    if(top == bottom){
                        canvas.drawLine(rectF.left, rectF.top, rectF.right, rectF.bottom, bodyPaint);
                    }else{
                        canvas.drawRect(rectF, bodyPaint);
                    }
                    break;
                case DOWN:
                    if (fillDown) {
                        canvas.drawLine((left+right)/2, shadowTopY, (left+right)/2, shadowBotY, shadowPaint);
                    }else {
                        canvas.drawLine((left+right)/2, shadowTopY, (left+right)/2, top, shadowPaint);
                        canvas.drawLine((left+right)/2, bottom, (left+right)/2, shadowBotY, shadowPaint);
                    }
                    if(top == bottom){
                        canvas.drawLine(rectF.left, rectF.top, rectF.right, rectF.bottom, bodyPaint);
                    }else{
                        canvas.drawRect(rectF, bodyPaint);
                    }
                    break;
                // Flat items always get a full wick and a filled rectangle, with no zero-height
                // fallback.
                case FLAT:
                    canvas.drawLine((left+right)/2, shadowTopY, (left+right)/2, shadowBotY, shadowPaint);
                    canvas.drawRect(rectF, bodyPaint);
                    break;
            }
        }
        // Indicators are drawn after all candles, so they overlay them.
        indicator.draw(canvas,list);
    }

    /**
     * 绘制左右侧的label，包括常见坐标
     */
    private void drawLabels(Canvas canvas) {
        // The inherited visible flag picks left labels with intermediate values; otherwise only
        // the top and bottom values are drawn on the right.
        if (visible) {
            drawLeftLabels(canvas);
        }else {
            drawRightLabels(canvas);
        }

    }

    /**
     * 显示左侧label
     */
    private void drawLeftLabels(Canvas canvas) {

        textPaint.setTextAlign(Paint.Align.LEFT);

        // The labels show the padded range that getYForValue maps, not the raw data extremes:
        // getCellWidth is the upper bound and getMaxOffset the lower bound.
        float maxP = this.getCellWidth();
        float minP = this.getMaxOffset();
        // Splits the padded range into four equal steps; a range of 90 to 119 gives a stepY of
        // 7.25.
        float stepY = (maxP - minP) / 4;


        float max = maxP;
        float min = minP;
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        float x =getWidth();
        // The top baseline sits half a text line plus 4dp below the padded top so the text stays
        // inside the plot; the bottom label sits 4dp above the padded bottom.
        float topY =getTop()+(fm.bottom - fm.top) / 2+DensityUtil.dpToPx(context,4);
        float bottomY = getHeight()-DensityUtil.dpToPx(context,4);
        canvas.drawText(DecimalUtils.format(max), x, topY, textPaint);
        canvas.drawText(DecimalUtils.format(min), x, bottomY, textPaint);

        // Label i is placed (i+1) quarters of the plot height above the bottom, lifted 2dp, and
        // shows minP + stepY * (i+1). With gridLines 3 and a range of 90 to 119 this gives 97.25,
        // 104.5 and 111.75 at one, two and three quarters.
        for (int i = 0; i < gridLines; i++) {
            float y = getHeight()-(getHeight()-getTop())/4*(i+1)-DensityUtil.dpToPx(context,2);
            canvas.drawText(DecimalUtils.format(stepY * (i + 1) + minP), x, y, textPaint);
        }
    }

    /**
     * 显示右侧label
     */
    private void drawRightLabels(Canvas canvas) {

        // Right alignment makes each label end at x, which is 4dp less than getWidth().
        textPaint.setTextAlign(Paint.Align.RIGHT);

        float maxP = this.getCellWidth();
        float minP = this.getMaxOffset();

        float max = maxP;
        float min = minP;
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        float x =getWidth()-DensityUtil.dpToPx(context,4);
        float topY =getTop()+(fm.bottom - fm.top) / 2+DensityUtil.dpToPx(context,4);
        float bottomY = getHeight()-DensityUtil.dpToPx(context,4);
        canvas.drawText(DecimalUtils.format(max), x, topY, textPaint);
        canvas.drawText(DecimalUtils.format(min), x, bottomY, textPaint);
    }

    /**
     * 设置上涨K线是否实心填充，实心时影线贯穿整根K线
     */
    public void setFillUp(boolean fill) {
        // Takes effect at the next drawCandles, which reads the flag for both body style and wick
        // shape.
        fillUp = fill;
    }

    /**
     * 设置下跌K线是否实心填充，实心时影线贯穿整根K线
     */
    public void setFillDown(boolean fill) {
        fillDown = fill;
    }

    /**
     * Returns the highest value the item needs on screen: its high, raised to any larger value
     * among the selected indicator's lines. ChartBase.reset takes the maximum of this over all
     * items, so a change of selected type only affects the range once reset runs again.
     */
    @Override
    public float getItemHeight(T iChartItem) {
        float value = iChartItem.getHigh();
        if (indicator.getSelectedType().equals(ChartType.KJA)) {
            if (value < iChartItem.getJiAnXian())
                value = iChartItem.getJiAnXian();
            if (value < iChartItem.getJAXA()) {
                value = iChartItem.getJAXA();
            }
            if (value < iChartItem.getJAXX()) {
                value = iChartItem.getJAXX();
            }
            if (value < iChartItem.getJAXJ()) {
                value = iChartItem.getJAXJ();
            }
        } else if (indicator.getSelectedType().equals(ChartType.KDK)) {
            if (value < iChartItem.getDuoKongXian())
                value = iChartItem.getDuoKongXian();
        } else if (indicator.getSelectedType().equals(ChartType.NXTJ)) {
            // Without NXTJ data the high alone is used.
            if (iChartItem.getNXTJ() == null) {
                return value;
            }
            // Float.compare treats NaN as equal to NaN, so only NaN values are skipped; a high of
            // 10 with a() 12 and b() NaN yields 12.
            if (Float.compare(Float.NaN, iChartItem.getNXTJ().a()) != 0) {
                if (value < iChartItem.getNXTJ().a())
                    value = iChartItem.getNXTJ().a();
            }
            if (Float.compare(Float.NaN, iChartItem.getNXTJ().b()) != 0) {
                if (value < iChartItem.getNXTJ().b())
                    value = iChartItem.getNXTJ().b();
            }
            if (Float.compare(Float.NaN, iChartItem.getNXTJ().c()) != 0) {
                if (value < iChartItem.getNXTJ().c())
                    value = iChartItem.getNXTJ().c();
            }
            if (Float.compare(Float.NaN, iChartItem.getNXTJ().d()) != 0) {
                if (value < iChartItem.getNXTJ().d())
                    value = iChartItem.getNXTJ().d();
            }
            if (Float.compare(Float.NaN, iChartItem.getNXTJ().e()) != 0) {
                if (value < iChartItem.getNXTJ().e())
                    value = iChartItem.getNXTJ().e();
            }
        }
        return value;
    }

    /**
     * Mirror of getItemHeight: starts at the low and lowers it to any smaller value of the
     * selected indicator, which feeds the minimum in ChartBase.reset.
     */
    @Override
    public float getItemBottom(T iChartItem) {
        float value = iChartItem.getLow();

        if (indicator.getSelectedType().equals(ChartType.KJA)) {
            if (value > iChartItem.getJiAnXian())
                value = iChartItem.getJiAnXian();
            if (value > iChartItem.getJAXA()) {
                value = iChartItem.getJAXA();
            }
            if (value > iChartItem.getJAXX()) {
                value = iChartItem.getJAXX();
            }
            if (value > iChartItem.getJAXJ()) {
                value = iChartItem.getJAXJ();
            }
        } else if (indicator.getSelectedType().equals(ChartType.KDK)) {
            if (value > iChartItem.getDuoKongXian())
                value = iChartItem.getDuoKongXian();
        } else if (indicator.getSelectedType().equals(ChartType.NXTJ)) {
            // With no NXTJ data the low alone is used; the NaN entries below are skipped as in
            // getItemHeight.
            if (iChartItem.getNXTJ() == null) {
                return value;
            }
            if (Float.compare(Float.NaN, iChartItem.getNXTJ().a()) != 0) {
                if (value > iChartItem.getNXTJ().a())
                    value = iChartItem.getNXTJ().a();
            }
            if (Float.compare(Float.NaN, iChartItem.getNXTJ().b()) != 0) {
                if (value > iChartItem.getNXTJ().b())
                    value = iChartItem.getNXTJ().b();
            }
            if (Float.compare(Float.NaN, iChartItem.getNXTJ().c()) != 0) {
                if (value > iChartItem.getNXTJ().c())
                    value = iChartItem.getNXTJ().c();
            }
            if (Float.compare(Float.NaN, iChartItem.getNXTJ().d()) != 0) {
                if (value > iChartItem.getNXTJ().d())
                    value = iChartItem.getNXTJ().d();
            }
            if (Float.compare(Float.NaN, iChartItem.getNXTJ().e()) != 0) {
                if (value > iChartItem.getNXTJ().e())
                    value = iChartItem.getNXTJ().e();
            }
        }
        return value;
    }

    /**
     * 设置左侧中间label数量
     */
    public void setGridLines(int lineCount){
        // Only drawLeftLabels reads this count; it is not the one that getCount returns.
        gridLines = lineCount;
    }

}
