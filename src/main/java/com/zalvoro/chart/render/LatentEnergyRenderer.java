/*
 * Draws a latent energy series as bars made of five stacked colour bands, a line joining the bar
 * tops, and a one-line legend for one item. Items whose value is NaN are skipped entirely; values
 * at or below zero, or bars under 4dp tall, become a small dot near the bottom, and the line dips
 * down to that dot. getItemHeight and getItemBottom give each item's range as 0 up to its value.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.EntryMoneyHolder;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * 潜伏能量
 */
public class LatentEnergyRenderer<T extends EntryMoneyHolder> extends ChartBase<T> {

    private int topColor = 0xFFFFF100;
    private int secondColor = 0xFFFFC104;
    private int thirdColor = 0xFFFFA304;
    private int fourthColor = 0xFFFF6804;
    private int barColor = 0xFFEA2827;
    private int lineColor = 0xFFEF0389;
    
    private Paint linePaint;
    private Paint barPaint;

    private float strokeDp = 0.5F;
    private int textColor = 0xFFEA2827;

    public LatentEnergyRenderer(Context context) {
        super(context);
        setupPaints();
    }
    
    private void setupPaints() {
        barPaint = new Paint();
        barPaint.setStrokeWidth(DensityUtil.dpToPx(context,strokeDp));
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, strokeDp)*2);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setColor(lineColor);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if(items == null || items.isEmpty()){
            return;
        }
        final int count = items.size();
        Path linePath = new Path();
        // True until the first drawn point, so that point starts the path with moveTo and every
        // later one uses lineTo; skipped NaN items leave no gap, and the line joins the points on
        // either side.
        boolean isMoved = true;
        for (int i = 0; i < count; i++) {
            EntryMoneyHolder moneyHolder = (EntryMoneyHolder) items.get(i);
            // Float.compare treats NaN as equal to itself, so this is true exactly when the value
            // is NaN.
            if(Float.compare(moneyHolder.getEntryMoney(), Float.NaN) == 0){
                continue;
            }
            float x = getItemX(i) + getSpacing()/2;

            // 无量或柱子过矮时画成底部的圆点
            boolean isSpZero = moneyHolder.getEntryMoney() <= 0;
            // Compares the bar's pixel height, getHeight minus the top y, with 4dp; a shorter bar
            // is drawn as a dot as well.
            if(getHeight() - getYForValue(moneyHolder.getEntryMoney()) < DensityUtil.dpToPx(context,4)){
                isSpZero = true;
            }

            if(isMoved){
                if(isSpZero){
                    linePath.moveTo(x, getHeight() - DensityUtil.dpToPx(context,3));
                }else{
                    linePath.moveTo(x, getYForValue(moneyHolder.getEntryMoney()));
                }

                isMoved = false;
            }else{
                if(isSpZero){
                    linePath.lineTo(x, getHeight() - DensityUtil.dpToPx(context,3));
                }else{
                    linePath.lineTo(x, getYForValue(moneyHolder.getEntryMoney()));
                }
            }

            if(isSpZero){
                barPaint.setColor(topColor);
                // Dot centred 3dp above getHeight with a 2dp radius, the same y the line uses for
                // these items.
                canvas.drawCircle(x, getHeight() - DensityUtil.dpToPx(context,3), DensityUtil.dpToPx(context,2),barPaint);
            }else{
                barPaint.setColor(barColor);
                // The bar is 4dp wide, centred on x, with its bottom 1dp above getHeight; only its
                // top changes in the loop below.
                RectF rect = new RectF();
                rect.left = x - DensityUtil.dpToPx(context,2);
                rect.right = x + DensityUtil.dpToPx(context,2);
                rect.bottom = getHeight() - DensityUtil.dpToPx(context, 1);
                rect.top = getYForValue(moneyHolder.getEntryMoney());
                
                // Five overlapping rectangles are drawn from tallest to shortest, each later one
                // painting over the lower part. For a value of 100 this leaves barColor from 100
                // to 80, fourthColor from 80 to 60, thirdColor from 60 to 40, secondColor from 40
                // to 20 and topColor from 20 to 0. Pass 0 keeps the full-height top set above.
                for (int j = 0; j < 5; j++) {

                    if(j == 4){
                        barPaint.setColor(topColor);
                        rect.top = getYForValue(0.2F * moneyHolder.getEntryMoney());
                    }else if(j == 3){
                        barPaint.setColor(secondColor);
                        rect.top = getYForValue(0.4F * moneyHolder.getEntryMoney());
                    }else if(j == 2){
                        barPaint.setColor(thirdColor);
                        rect.top = getYForValue(0.6F * moneyHolder.getEntryMoney());
                    }else if(j == 1){
                        barPaint.setColor(fourthColor);
                        rect.top = getYForValue(0.8F * moneyHolder.getEntryMoney());
                    }
                    
                    canvas.drawRoundRect(rect, 0F, 0F, barPaint);
                }
            }

        }
        barPaint.setColor(lineColor);
        // The path is stroked with linePaint, whose colour was fixed in setupPaints.
        canvas.drawPath(linePath, linePaint);
    }

    @Override
    public void drawItem(Canvas canvas, T item) {
        super.drawItem(canvas, item);
        if(item == null) return;
        float left = getWidth();

        Rect boundsText = new Rect();
        textPaint.getTextBounds("资金",0, 2, boundsText);
        int textHeightTop = boundsText.height();

        float price = getMinValueOrNull();
        // Same baseline formula as the other legends, raised a further 1dp.
        float y = getTop() -((getHeight() - getTop()) / getMaxPrice() * price - textHeightTop)/2 - DensityUtil.dpToPx(context,1);

        textPaint.setColor(colorLabel);

        // title is drawn first, and the value text starts at its measured width.
        canvas.drawText(title, left , y, textPaint);

        if(Float.compare(item.getEntryMoney(), Float.NaN) != 0){
            textPaint.setColor(textColor);
            // When enabled is false the value is shown as "--", even if one exists.
            if(enabled){
                canvas.drawText("  潜伏能量:"+ NumberFormatter.formatDecimal(item.getEntryMoney()),left + textPaint.measureText(title), y, textPaint);
            }else{
                canvas.drawText("  潜伏能量:--",left + textPaint.measureText(title), y, textPaint);
            }
            
        }else{
            textPaint.setColor(textColor);
            canvas.drawText("  潜伏能量:--",left + textPaint.measureText(title), y, textPaint);
        }
        
        String maxVal = NumberFormatter.formatDecimal(getCellWidth());

        // getCellWidth is drawn with valuePaint at x = getWidth, one text height below getTop.
        canvas.drawText(maxVal, getWidth(), getTop() + textHeightTop, valuePaint);

    }

    @Override
    public float getItemHeight(T data) {
        // A NaN value reports Float.MIN_VALUE, the smallest positive float, so the item's height
        // is just above 0 and not NaN.
        if(Float.compare(data.getEntryMoney(), Float.NaN) == 0){
            return Float.MIN_VALUE;
        }
        return data.getEntryMoney();
    }

    /**
     * Every item's range starts at 0.
     */
    @Override
    public float getItemBottom(T data) {
        return 0F;
    }
}
