/*
 * Plots the getLongTengSiHai value of each item as a polyline over three horizontal reference
 * lines at 80, 50 and 20. The polyline breaks wherever a value is NaN. It also prints
 * getCellWidth() at the top left and getMaxOffset() at the bottom left. drawItem writes a
 * single-line legend for one item. The reported range is widened to at least 10 to 100, and a
 * value outside that span extends it.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.zalvoro.chart.bean.LongTengSiHaiHolder;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

public class LongTengRenderer<T extends LongTengSiHaiHolder> extends ChartBase<T> {

    private Paint paint;
    private int line80Color = 0xFFCC9999;
    private int line50Color = 0xFFCC9966;
    private int line20Color = 0xFF99CC99;
    private int cloudColor = 0xFFFF0066;
    private float strokeWidth = 0.5f;

    public LongTengRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width starts doubled. drawItems narrows it for the reference lines and then
        // restores the doubled width for the curve.
        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth)*2);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> datas) {
        if (datas == null || datas.isEmpty()) return;
        int size = datas.size();
        float startX = this.getWidth()+ this.getSpacing() / 2;
        float stopX = this.getRight() - this.getSpacing() / 2;
        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth));

        paint.setColor(line80Color);
        canvas.drawLine(startX, this.getYForValue(80), stopX, this.getYForValue(80), paint);

        paint.setColor(line50Color);
        canvas.drawLine(startX, this.getYForValue(50), stopX, this.getYForValue(50), paint);

        paint.setColor(line20Color);
        canvas.drawLine(startX, this.getYForValue(20), stopX, this.getYForValue(20), paint);

        Path valuePath = new Path();
        for (int i = 0; i < size; i++) {
            T data = datas.get(i);
            float nextX1 = this.getItemX(i) + this.getSpacing() / 2;
            float nextY1 = this.getYForValue(data.getLongTengSiHai());
            // Float.compare returns 0 against NaN only when the value is itself NaN, whereas ==
            // NaN is always false. The coordinates above are computed but discarded for NaN items.
            if (Float.compare(data.getLongTengSiHai(), Float.NaN) == 0) {
                continue;
            }
            // A new subpath starts at index 0 and after any NaN value, so no segment bridges a
            // gap. Example: values 5, NaN, 7 give moveTo at 0 and moveTo at 2 with nothing joining
            // them.
            if (i == 0 || (i > 0 && Float.compare(datas.get(i - 1).getLongTengSiHai(), Float.NaN) == 0)) {
                valuePath.moveTo(nextX1, nextY1);
            } else {
                valuePath.lineTo(nextX1, nextY1);
            }
        }
        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth)*2);
        paint.setColor(cloudColor);
        canvas.drawPath(valuePath, paint);

        Rect rect = new Rect();
        // The height of "00" serves as one line of text, so the top label's baseline sits that far
        // plus 2 dp below the top.
        textPaint.getTextBounds("00", 0, "00".length(), rect);
        int dx = rect.height();

        canvas.drawText(NumberFormatter.formatDecimal(this.getCellWidth()), this.getWidth(), this.getTop() + DensityUtil.dpToPx(context, 2) + dx, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(this.getMaxOffset()), this.getWidth(), this.getHeight() - DensityUtil.dpToPx(context, 2), valuePaint);
    }

    @Override
    public void drawItem(Canvas canvas, T data) {
        if(data == null) return;

        float x = this.getWidth();
        Rect rect = new Rect();
        textPaint.getTextBounds("龙腾", 0, "龙腾".length(), rect);
        int dx = rect.height();
        float y = this.getTop() - ((getHeight() - this.getTop()) / this.getMaxPrice() * getMinValueOrNull() - dx) / 2;
        String volSl = title + "  ";
        // When enabled is false the value shows as "--".
        String ma5Str = "抄短云图:" + (enabled ? DecimalUtils.formatTwoDecimals(data.getLongTengSiHai()) : "--");
        float length = 0;
        textPaint.setColor(0xFFDDDFED);

        // The title is drawn before the NaN check, so a NaN item still shows its title but nothing
        // after it.
        canvas.drawText(volSl, x + length, y, textPaint);
        if (Float.compare(data.getLongTengSiHai(), Float.NaN) == 0) {
            return;
        }
        // length accumulates measured widths so that each piece starts where the previous one
        // ended.
        length += textPaint.measureText(volSl);
        textPaint.setColor(cloudColor);
        canvas.drawText(ma5Str, x + length, y, textPaint);
        length += textPaint.measureText(ma5Str);

        String zhiYaXian = " 腾飞线:50.00";
        textPaint.setColor(line50Color);
        canvas.drawText(zhiYaXian, x + length, y, textPaint);
        length += textPaint.measureText(zhiYaXian);

    }

    @Override
    public float getItemHeight(T data) {
        // Example: 120 gives 120, and 60 gives 100.
        return data.getLongTengSiHai() > 100 ? data.getLongTengSiHai() : 100;
    }

    @Override
    public float getItemBottom(T data) {
        // Example: 4 gives 4, and 30 gives 10.
        return data.getLongTengSiHai() < 10 ? data.getLongTengSiHai() : 10;
    }


}
