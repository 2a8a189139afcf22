/*
 * Keeps its ChartView descendants that have an adapter in step. setStartPosition, zoom and scroll
 * change each chart's ChartContext, then refresh every chart and report the first chart's range.
 * Every touch passes a GestureDetector first. After a long press with a listener set, moves and
 * the closing up or cancel go to that listener with the data index under the finger. A single tap
 * calls the click listener of each chart containing it.
 */
package com.quarator.chartlib.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.listener.OnSelectedListener;
import com.quarator.chartlib.listener.TouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动的一组图表：统一缩放、平移、起始位置，长按选中数据
 */
public class GroupChartView extends RelativeLayout {
    private TouchListener longPressListener;
    private OnSelectedListener chartChangeListener;
    private boolean longPressing;
    private final GestureDetector detector;

    public GroupChartView(Context context) {
        this(context, null);
    }

    public GroupChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                longPressing = true;
                if (longPressListener != null) {
                    longPressListener.onTouchDown(e, positionAt(e.getX()));
                }
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true marks the down event handled, so dispatchTouchEvent returns true
                // for it even if no child takes it. This view then keeps receiving the rest of the
                // gesture.
                return true;
            }

            /** 单击：点中的图表的点击监听 */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (ChartView chart : charts()) {
                    Rect rect = new Rect();
                    chart.getDrawingRect(rect);
                    // The drawing rect is in the chart's own coordinates. Shifting it into this
                    // group's coordinates lets it be compared with the event position, which is
                    // relative to this view.
                    offsetDescendantRectToMyCoords(chart, rect);
                    if (rect.contains((int) e.getX(), (int) e.getY()) && chart.getOnChartClickListener() != null) {
                        chart.getOnChartClickListener().onChartClick(chart);
                    }
                }
                return true;
            }
        });
    }

    public void setOnChartLongPressListener(TouchListener listener) {
        this.longPressListener = listener;
    }

    public void setOnChartChangeListener(OnSelectedListener listener) {
        this.chartChangeListener = listener;
    }

    public void setStartPosition(int position) {
        for (ChartView chart : charts()) {
            chart.getChartContext().setStartPosition(position);
        }
        refreshCharts();
    }

    /** 可见条数增减 count */
    public void zoom(int count) {
        for (ChartView chart : charts()) {
            ChartContext context = chart.getChartContext();
            int visible = context.getVisibleCount();
            context.setVisibleCount(visible + count);
            // Start moves back by count, so start plus visible count stays the same. For example,
            // 50 bars from start 100, zoomed by 10, become 60 bars from start 90, and both end at
            // 150.
            context.setStartPosition(context.getStartPosition() - count);
        }
        refreshCharts();
    }

    /** 平移 count 条 */
    public void scroll(int count) {
        for (ChartView chart : charts()) {
            ChartContext context = chart.getChartContext();
            context.setStartPosition(context.getStartPosition() + count);
        }
        refreshCharts();
    }

    public void translate(int count) {
        scroll(count);
    }

    /**
     * Only the first chart's range is reported, after update is called on its context. When no
     * chart is found, the listener is not called.
     */
    private void refreshCharts() {
        List<ChartView> charts = charts();
        for (ChartView chart : charts) {
            chart.refresh();
        }
        if (chartChangeListener != null && !charts.isEmpty()) {
            ChartContext context = charts.get(0).getChartContext();
            context.update();
            chartChangeListener.onSelected(context.getStartPosition(), context.getLastIndex());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        // While a long press is active and a listener is set, each event is consumed here and not
        // passed to the children.
        if (longPressing && longPressListener != null) {
            int position = positionAt(event.getX());
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                longPressListener.onTouchMove(event, position);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                longPressing = false;
                longPressListener.onTouchUp(event, position);
            }
            return true;
        }
        return super.dispatchTouchEvent(event) || handled;
    }

    /** 触摸点 x 对应的数据下标 */
    private int positionAt(float x) {
        List<ChartView> charts = charts();
        // Returns -1 when there is no chart or the first chart has no width yet, which keeps
        // contentWidth from being zero for an unmeasured view.
        if (charts.isEmpty() || charts.get(0).getWidth() == 0) {
            return -1;
        }
        ChartView chart = charts.get(0);
        ChartContext context = chart.getChartContext();
        float contentWidth = chart.getWidth() - chart.getPaddingLeft() - chart.getPaddingRight();
        // With start 100, x range 50, content width 500 and a touch 250 px into the content, the
        // result is 100 + (int)(0.5 * 50) = 125.
        int position = context.getStartPosition() + (int) ((x - chart.getLeft() - chart.getPaddingLeft()) / contentWidth * context.getXRange());
        // Clamped between the start and the last index, so touches in the padding still map to an
        // index in that range.
        return Math.max(context.getStartPosition(), Math.min(position, context.getLastIndex()));
    }

    private List<ChartView> charts() {
        List<ChartView> charts = new ArrayList<>();
        collect(this, charts);
        return charts;
    }

    /**
     * Walks children depth-first in child order. A ChartView without an adapter is left out, and a
     * ChartView's own children are never searched.
     */
    private static void collect(ViewGroup group, List<ChartView> charts) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ChartView) {
                if (((ChartView) child).getAdapter() != null) {
                    charts.add((ChartView) child);
                }
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, charts);
            }
        }
    }
}
