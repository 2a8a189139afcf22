/*
 * Draws a compact intraday price line over a fixed grid of pointCount slots. It draws a dashed
 * line at the previous close, the price path, a gradient fill beneath it, and optionally a dot on
 * the last point. setDatas stores the list and calls computeRange, which sets the vertical range
 * and picks lastPrice; onDraw then maps points with indexToX and priceToY. The line color depends
 * on whether lastPrice is above, below or equal to the first item's previous close. Both the range
 * scan and the drawing loop treat the first null or zero-price entry as the end of the data.
 */
package com.norvaza.tlby.market.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.security.bean.Kline;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时图
 */
public class MinuteLineView extends View {

    /**
     * indexToX divides the inner width into pointCount - 1 intervals, so index 0 and index 240
     * fall on the two inner edges.
     */
    private int pointCount = 241;

    private Path linePath;
    private Path preClosePath;

    //最高值最低值
    float maxPrice;
    float minPrice;

    private Context context;

    Paint linePaint;
    Paint dashPaint;
    Paint dotPaint;
    Paint fillPaint;

    List<Kline> klines;

    private static final int upColor = 0xffe63535;
    private static final int upFillColor = 0x55e63535;
    private static final int downColor = 0xff00a200;
    private static final int downFillColor = 0x5500a200;
    private static final int flatColor = 0xff969aad;
    private static final int flatFillColor = 0x55969aad;

    float lastPrice;
    private boolean showLastPoint;
    /**
     * This flag is static, so it is shared by every instance.
     */
    private static boolean padRange = true;

    int lineColor;
    int fillColor;

    public MinuteLineView(Context context) {
        this(context, null);
    }

    public MinuteLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinuteLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        klines = new ArrayList<>();

        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, 1));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        // A corner radius of 200 rounds the joins between consecutive line segments.
        CornerPathEffect effect = new CornerPathEffect(200);
        linePaint.setPathEffect(effect);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        linePath = new Path();


        //默认的虚线
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(DensityUtil.dpToPx(context, 0.5f));
        // The dash pattern repeats a 6dp dash, a 4dp gap, a 4dp dash and a 4dp gap.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dpToPx(context, 6), DensityUtil.dpToPx(context, 4), DensityUtil.dpToPx(context, 4), DensityUtil.dpToPx(context, 4)}, 0));

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(DensityUtil.dpToPx(context, 1));

        preClosePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (klines.size() == 0) {
            return;
        }
        // Only the first item's previous close is used as the reference for every color choice.
        if (lastPrice > klines.get(0).mPreClosePx) {
            lineColor = upColor;
            fillColor = upFillColor;
        } else if (lastPrice < klines.get(0).mPreClosePx) {
            lineColor = downColor;
            fillColor = downFillColor;
        } else {
            lineColor = flatColor;
            fillColor = flatFillColor;
        }

        //绘制默认昨收虚线
        dashPaint.setColor(lineColor);
        preClosePath.reset();
        preClosePath.moveTo(indexToX(0), priceToY((float) klines.get(0).mPreClosePx));
        preClosePath.lineTo(indexToX(241), priceToY((float) klines.get(0).mPreClosePx));
        canvas.drawPath(preClosePath, dashPaint);

        canvas.drawPath(preClosePath, dashPaint);

        dotPaint.setColor(lineColor);

        linePaint.setColor(lineColor);
        linePath.reset();

        int i = 0;
        float x;
        float y;
        // The loop stops at the first null or zero mLastPx, so afterwards i is the number of
        // points drawn.
        for (; i < klines.size(); i++) {
            x = indexToX(i);
            if (i >= klines.size() || klines.get(i) == null || klines.get(i).mLastPx == 0) {
                break;
            }
            y = priceToY((float) klines.get(i).mLastPx);

            if (i == 0) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }
        }

        // The line is stroked before the path is extended and closed, so the fill's bottom and
        // side edges get no stroke.
        canvas.drawPath(linePath, linePaint);

        //绘制渐变填充区域
        linePath.lineTo(indexToX(i - 1), getMeasuredHeight());
        linePath.lineTo(0, getMeasuredHeight());
        linePath.close();

        // The gradient fades vertically from fillColor at the top to fully transparent at the
        // bottom.
        LinearGradient gradient = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                new int[]{fillColor, 0}, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);
        canvas.drawPath(linePath, fillPaint);

        //绘制最后一点拐点
        if (showLastPoint) {
            dotPaint.setColor(fillColor);
            // Two concentric circles are drawn: a 2dp halo in the fill color and a 1dp core in the
            // line color.
            canvas.drawCircle(indexToX(i - 1), priceToY(lastPrice), DensityUtil.dpToPx(context, 2), dotPaint);

            dotPaint.setColor(lineColor);
            canvas.drawCircle(indexToX(i - 1), priceToY(lastPrice), DensityUtil.dpToPx(context, 1), dotPaint);
        }
    }

    public float priceToY(float value) {
        // A zero-height range places every price at mid-height.
        if (maxPrice == minPrice) {
            return getMeasuredHeight() / 2;
        }
        // Otherwise y is the distance below maxPrice, scaled to the height. Example: max 11, min
        // 9, height 200 and price 10 give 200 * 1 / 2 = 100.
        return getMeasuredHeight() * Math.abs(value - maxPrice) / (maxPrice - minPrice);
    }

    public float indexToX(int index) {
        // The grid is inset 2dp on each side. Example: width 484px at 1px per dp gives 2 + i *
        // 480/240 = 2 + 2i, so index 240 maps to 482.
        return DensityUtil.dpToPx(context, 2) + index * ((getMeasuredWidth() - DensityUtil.dpToPx(context, 4)) * 1f / (pointCount - 1));
    }

    public void setDatas(List<Kline> klines) {
        // Input that is null, empty, or whose first price is zero is ignored, and the previous
        // list keeps being drawn.
        if (klines ==null || klines.size() == 0 || klines.get(0).mLastPx == 0) {
            return;
        }
        this.klines = klines;

        computeRange();

        invalidate();

        //延时后隐藏最后一点的标记
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showLastPoint = false;
                invalidate();
            }
        }, 500);
    }

    private void computeRange() {
        //考虑昨收价
        synchronized (this) {
            // Both the view and the list are locked while the range and last price are computed.
            synchronized (klines) {
                minPrice = Integer.MAX_VALUE;
                maxPrice = Integer.MIN_VALUE;

                int length = klines.size();
                // The scan stops at the same end-of-data condition that onDraw uses.
                for (int i = 0; i < length && i < klines.size() && klines.get(i) != null && klines.get(i).mLastPx != 0; i++) {
                    if (minPrice > klines.get(i).mLastPx) {
                        minPrice = (float) klines.get(i).mLastPx;
                    }
                    if (maxPrice < klines.get(i).mLastPx) {
                        maxPrice = (float) klines.get(i).mLastPx;
                    }
                }
                // The range is widened to include the previous close, so the dashed line stays
                // inside the view.
                if (maxPrice < klines.get(0).mPreClosePx) {
                    maxPrice = (float) klines.get(0).mPreClosePx;
                }
                if (minPrice > klines.get(0).mPreClosePx) {
                    minPrice = (float) klines.get(0).mPreClosePx;
                }
                //上下各留出5%的空隙
                if (padRange) {
                    maxPrice = Math.max(maxPrice, minPrice);
                    minPrice = Math.min(maxPrice, minPrice);
                    // Padding is 5% of the span on each side; for example, 9..11 becomes
                    // 8.9..11.1. A minimum of exactly 0 is not lowered.
                    float padding = (maxPrice - minPrice) * 0.05f;
                    maxPrice += padding;

                    if (minPrice != 0) {
                        minPrice -= padding;
                    }
                }

                // Finds the last filled slot. If the list is filled to its end, that item is used
                // and the dot is hidden. Otherwise the item before the first null or zero entry is
                // used and the dot is shown.
                for (int i = 0; i < klines.size(); i++) {
                    if (i == klines.size() - 1) {
                        lastPrice = (float) klines.get(klines.size() - 1).mLastPx;
                        showLastPoint = false;
                    } else if (klines.get(i + 1) == null || klines.get(i + 1).mLastPx == 0) {
                        lastPrice = (float) klines.get(i).mLastPx;
                        showLastPoint = true;
                        break;
                    }
                }
            }
        }
    }
}
