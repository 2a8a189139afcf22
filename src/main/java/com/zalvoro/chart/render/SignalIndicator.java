/*
 * Draws up to three lines from the value1 to value3 fields of each bar's NxtjInfo, and a bitmap at
 * each mark1 and mark2 position. A line breaks and restarts with moveTo wherever the previous bar
 * has no NxtjInfo or a NaN for that value, so missing values show as gaps. A bar with no NxtjInfo
 * or a NaN value1 is skipped entirely, markers included. The vertical range is the parent chart's
 * getCellWidth and getMaxOffset.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zalvoro.chart.R;
import com.zalvoro.chart.bean.ChartSeries;
import com.zalvoro.chart.bean.indicator.NxtjInfo;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

public class SignalIndicator<T extends ChartSeries> extends ChartBase<T> {
    private int color1 = 0xFFFF4248;
    private int color2 = 0xFFE020E6;
    private int color3 = 0xFFFABE2E;
    private int color4 = 0xFF00C25F;
    private int color5 = 0xFFFFFFFF;
    private int color6 = 0xFF17BBFF;
    private float strokeWidth;
    private Paint paint;

    public SignalIndicator(Context context) {
        super(context);
        strokeWidth = DensityUtil.dpToPx(context, 0.5f);
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }


    @Override
    public void drawItems(Canvas canvas, List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int size = data.size();
        Path xn1Path = new Path();
        Path xn2Path = new Path();
        Path xn3Path = new Path();
        float spacing = getSpacing();
        for (int i = 0; i < size; i++) {
            T t = data.get(i);
            NxtjInfo nxtj = t.getNXTJ();
            // Float.compare(Float.NaN, v) is 0 only when v is NaN, unlike ==, which is false for
            // NaN. The same test marks absent values throughout this method.
            if (nxtj == null || Float.compare(Float.NaN, nxtj.getValue1()) == 0) {
                continue;
            }
            float x = getItemX(i) + spacing / 2f;
            if (Float.compare(Float.NaN, nxtj.getValue1()) != 0) {
                float y = getYForValue(nxtj.getValue1());
                // A bar joins the previous point only if the previous bar has NxtjInfo and a
                // non-NaN value1. For example, value1 of 1, NaN, 3 gives two lone points rather
                // than a line from 1 to 3.
                if (i != 0 && data.get(i - 1).getNXTJ() != null && Float.compare(Float.NaN, data.get(i - 1).getNXTJ().getValue1()) != 0) {
                    xn1Path.lineTo(x, y);
                } else {
                    xn1Path.moveTo(x, y);
                }
            }
            if (Float.compare(Float.NaN, nxtj.getValue2()) != 0) {
                float y = getYForValue(nxtj.getValue2());
                // value2 and value3 use the same test against the previous bar's own value2 and
                // value3, so one line can break while another continues.
                if (i != 0 && data.get(i - 1).getNXTJ() != null && Float.compare(Float.NaN, data.get(i - 1).getNXTJ().getValue2()) != 0) {
                    xn2Path.lineTo(x, y);
                } else {
                    xn2Path.moveTo(x, y);
                }
            }
            if (Float.compare(Float.NaN, nxtj.getValue3()) != 0) {
                float y = getYForValue(nxtj.getValue3());
                if (i != 0 && data.get(i - 1).getNXTJ() != null && Float.compare(Float.NaN, data.get(i - 1).getNXTJ().getValue3()) != 0) {
                    xn3Path.lineTo(x, y);
                } else {
                    xn3Path.moveTo(x, y);
                }
            }
            float y;
            //绘制标记图标
            if (Float.compare(Float.NaN, nxtj.getMark1()) != 0) {
                y = getYForValue(nxtj.getMark1());
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.nxsg);
                canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, paint);
            }
            if (Float.compare(Float.NaN, nxtj.getMark2()) != 0) {
                y = getYForValue(nxtj.getMark2());
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.nxxg);
                canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, paint);
            }
        }
        // The lines are drawn after the markers and so lie over them: value1 uses color4, value2
        // color6 and value3 color1.
        paint.setColor(color4);
        canvas.drawPath(xn1Path, paint);
        paint.setColor(color6);
        canvas.drawPath(xn2Path, paint);
        paint.setColor(color1);
        canvas.drawPath(xn3Path, paint);
    }

    @Override
    public float getItemHeight(T t) {
        return getParentChart().getCellWidth();
    }

    @Override
    public float getItemBottom(T t) {
        return getParentChart().getMaxOffset();
    }
}
