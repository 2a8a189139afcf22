package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.zalvoro.chart.bean.KdjEntity;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

public class KdjRenderer<T extends KdjEntity> extends ChartBase<T> {

    private Paint paint;
    private int kColor = 0xFFDDDFED;
    private int dColor = 0xFFFFBF3E;
    private int jColor = 0xFFE020E6;
    private float strokeWidth = 0.5f;

    public KdjRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> datas) {
        if (datas == null || datas.isEmpty()) return;
        int size = datas.size();
        Path kPath = new Path();
        Path dPath = new Path();
        Path jPath = new Path();
        // One pass builds all three polylines, with one point per item at the slot centre. The
        // first item starts each path with moveTo.
        for (int i = 0; i < size; i++) {
            KdjEntity data = datas.get(i);
            float currentX = getItemX(i);
            float kY = this.getYForValue(data.getK());
            float dY = this.getYForValue(data.getD());
            float jY = this.getYForValue(data.getJ());
            float nextX1 = currentX + this.getSpacing() / 2;
            if (i == 0) {
                kPath.moveTo(nextX1, kY);
                dPath.moveTo(nextX1, dY);
                jPath.moveTo(nextX1, jY);
            } else {
                kPath.lineTo(nextX1, kY);
                dPath.lineTo(nextX1, dY);
                jPath.lineTo(nextX1, jY);
            }
        }
        // One paint is shared, so its colour must be set before each path is drawn.
        paint.setColor(kColor);
        canvas.drawPath(kPath, paint);

        paint.setColor(dColor);
        canvas.drawPath(dPath, paint);

        paint.setColor(jColor);
        canvas.drawPath(jPath, paint);
    }

    @Override
    public void drawItem(Canvas canvas, T data) {
        if(data == null) return;

        float x = this.getWidth() + DensityUtil.dpToPx(context, this.getAngle());
        Rect rect = new Rect();
        // Only the height of the measured text is used, as a vertical offset for the labels.
        textPaint.getTextBounds("KDJ", 0, 2, rect);
        int dx = rect.height();
        float y;
        // The selected flag switches which pair of values places the label baseline.
        if (selected) {
            y = this.getTop() - ((getHeight() - this.getTop()) / getAverage() * getMinPrice() - dx) / 2;
        } else {
            y = this.getTop() - ((getHeight() - this.getTop()) / this.getMaxPrice() * getMinValueOrNull() - dx) / 2;
        }
        String kStr = " K:" + DecimalUtils.formatTwoDecimals(data.getK());
        String dStr = " D:" + DecimalUtils.formatTwoDecimals(data.getD());
        String jStr = " J:" + DecimalUtils.formatTwoDecimals(data.getJ());
        // The length grows by each measured label, so each label starts where the previous one
        // ended. The leading spaces in the strings provide the gaps.
        float length = 0;
        textPaint.setColor(kColor);
        canvas.drawText(kStr, x + length, y, textPaint);

        length += textPaint.measureText(kStr);
        textPaint.setColor(dColor);
        canvas.drawText(dStr, x + length, y, textPaint);

        length += textPaint.measureText(dStr);
        textPaint.setColor(jColor);
        canvas.drawText(jStr, x + length, y, textPaint);


        // The getCellWidth and getMaxOffset values are drawn at the top and bottom edges with a
        // 2dp inset. The top label is pushed down by the text height so it stays inside.
        canvas.drawText(NumberFormatter.formatDecimal(this.getCellWidth()), this.getWidth(), this.getTop() + DensityUtil.dpToPx(context, 2) + dx, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(this.getMaxOffset()), this.getWidth(), this.getHeight() - DensityUtil.dpToPx(context, 2), valuePaint);
    }

    @Override
    public float getItemHeight(T data) {
        // The range spans the largest and smallest of K, D and J, so none of the three lines falls
        // outside it.
        return Math.max(data.getK(), Math.max(data.getD(), data.getJ()));
    }

    @Override
    public float getItemBottom(T data) {
        return Math.min(data.getK(), Math.min(data.getD(), data.getJ()));
    }
}
