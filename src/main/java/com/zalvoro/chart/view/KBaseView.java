/*
 * Splits a RelativeLayout into stacked horizontal bands for a candlestick-style chart and draws
 * each band with pluggable grid and chart renderers. onSizeChanged turns the height ratios into
 * rectangles, and onDraw fetches the visible slice from the adapter and hands it to each renderer
 * that has been set. An observer registered in setAdapter chains data-change callbacks into
 * startIndex updates and redraws. Renderers and ratios should be set before layout, because bounds
 * are only recomputed on a size change.
 */
package com.zalvoro.chart.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalvoro.chart.adapter.ChartDataAdapter;
import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.render.ChartRenderer;
import com.zalvoro.chart.render.GridRenderer;

import java.util.ArrayList;
import java.util.List;

public abstract class KBaseView extends RelativeLayout {
    // 各区域的默认高度比例
    private static final float DEFAULT_UP_RATIO = 0.55f;
    /**
     * The four default ratios sum to 1.0 (0.55 + 0.07 + 0.33 + 0.05), so with the two zero
     * defaults below the extra bands collapse to zero height.
     */
    private static final float DEFAULT_MIDDLE_RATIO = 0.07f;
    private static final float DEFAULT_DOWN_RATIO = 0.33f;
    private static final float DEFAULT_BOTTOM_RATIO = 0.05f;

    private static final float DEFAULT_MIDDLE2_RATIO = 0f;
    private static final float DEFAULT_DOWN2_RATIO = 0f;
    protected ChartDataAdapter<ChartItem> adapter;
    protected List<ChartItem> dataList;
    // 网格渲染器
    protected GridRenderer mainGridDraw;
    protected GridRenderer childGridDraw;
    protected GridRenderer bottomGridDraw;
    // 各区域的渲染器
    protected ChartRenderer upDraw;// 上层视图
    protected ChartRenderer middleDraw;// 中层视图
    protected ChartRenderer downDraw;
    protected ChartRenderer bottomDraw; // 底部视图
    protected ChartRenderer middle2Draw; // 中间层视图2
    protected ChartRenderer down2Draw; // 下方层视图2
    /**
     * Candidates for the lower band. setChildPosition picks one of them into downDraw by index.
     */
    protected List<ChartRenderer> downDraws = new ArrayList<>();
    protected List<ChartRenderer> down2Draws = new ArrayList<>();
    // 各区域的绘制矩形
    protected RectF upRect;
    protected RectF upRect2;
    protected RectF middleRect;
    protected RectF downRect;
    protected RectF childRect;
    protected RectF bottomRect; // 底部视图

    protected Context context;

    /**
     * Filled in only by onSizeChanged, so these are zero until the first layout pass.
     */
    protected int viewWidth;
    protected int viewHeight;

    protected float upRatio = DEFAULT_UP_RATIO;
    protected float middleRatio = DEFAULT_MIDDLE_RATIO;
    protected float downRatio = DEFAULT_DOWN_RATIO;
    protected float bottomRatio = DEFAULT_BOTTOM_RATIO;

    protected float middle2Ratio = DEFAULT_MIDDLE2_RATIO;
    protected float down2Ratio = DEFAULT_DOWN2_RATIO;
    /**
     * 开始画的数据下标
     */
    protected int startIndex = 0;
    /**
     * k图显示的最小k线数量
     */
    protected int minVisibleCount = 30;
    /**
     * k图显示的最大k线数量
     */
    protected int maxVisibleCount = 300;
    /**
     * k图显示的数量
     */
    protected int displayCount = 50;
    /**
     * 传给各渲染器的边距值
     */
    protected float scale = 4f;
    /**
     * 当前下层视图的序号,默认0第一种
     */
    protected int childPosition = 0;
    /**
     * 当前下层视图2的序号
     */
    protected int child2Position = 0;

    public KBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public KBaseView(Context context) {
        this(context, null);
    }

    public KBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 获取View的测量宽高
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // 内边距
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        // 减去上下内边距后的可绘制高度
        int contentHeight = viewHeight - top - bottom;
        // Bands from top to bottom are up, middle2 (upRect), down2 (childRect), middle, down and
        // bottom. Each band starts at the running sum of the ratios above it.
        upRect2 = new RectF(left, top, viewWidth - right, top + contentHeight * upRatio);
        // Trace with defaults and contentHeight 1000 and no padding: middleRect spans 550 to 620
        // because middle2 and down2 are zero, and downRect then spans 620 to 950.
        middleRect = new RectF(left, top + contentHeight * (upRatio + middle2Ratio + down2Ratio), viewWidth - right, top + contentHeight * (upRatio + middle2Ratio + down2Ratio + middleRatio));
        downRect = new RectF(left, top + contentHeight * (upRatio + middle2Ratio + down2Ratio + middleRatio), viewWidth - right, top + contentHeight * (upRatio + middle2Ratio + down2Ratio + middleRatio + downRatio));
        // 底部区域
        bottomRect = new RectF(left, viewHeight - contentHeight * bottomRatio - bottom, viewWidth - right, viewHeight - bottom);

        // Both upRect and childRect start at upRatio. With default zero ratios they have zero
        // height.
        upRect = new RectF(left, top + contentHeight * (upRatio ), viewWidth - right, top + contentHeight * (upRatio + middle2Ratio));
        childRect = new RectF(left, top + contentHeight * (upRatio + middle2Ratio), viewWidth - right, top + contentHeight * (upRatio + middle2Ratio + down2Ratio));

        // Grid renderers are optional. A grid set after the last size change keeps whatever bounds
        // it had until the next onSizeChanged.
        if (mainGridDraw != null) {
            mainGridDraw.setBounds(upRect2);
        }

        if (childGridDraw != null) {
            childGridDraw.setBounds(downRect);
        }

        if (bottomGridDraw != null) {
            // The bottom grid is placed over childRect, the down2 band, not over bottomRect.
            bottomGridDraw.setBounds(childRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制网格
        if (mainGridDraw != null) {
            // Grids are painted first so the chart renderers draw on top of them.
            mainGridDraw.draw(canvas);
        }

        if (childGridDraw != null) {
            childGridDraw.draw(canvas);
        }

        if (bottomGridDraw != null){
            bottomGridDraw.draw(canvas);
        }
        // 取出当前显示范围的数据
        dataList = adapter.getRange(startIndex, displayCount);
        // 上层视图
        if (upDraw != null) {
            // Each renderer is given its bounds and the current view state before drawItems,
            // because renderers may be swapped or the window moved between frames.
            upDraw.setBounds(upRect2);
            upDraw.setBackgroundColor(displayCount);
            upDraw.setTextColor(startIndex);
            upDraw.setMargin(scale);
            upDraw.setData(dataList);
            upDraw.setTextSize(maxVisibleCount);
            upDraw.drawItems(canvas, dataList);
        }

        // 中间层视图2
        if (middle2Draw != null) {
            middle2Draw.setTextSize(maxVisibleCount);
            middle2Draw.setBounds(middleRect);
            middle2Draw.drawItems(canvas, dataList);
        }

        // 下方层视图2
        if (down2Draw != null) {
            down2Draw.setBounds(childRect);
            down2Draw.setBackgroundColor(displayCount);
            down2Draw.setTextColor(startIndex);
            down2Draw.setMargin(scale);
            down2Draw.setData(dataList);
            down2Draw.setTextSize(maxVisibleCount);
            // down2Draw is still configured when down2Ratio is zero, but drawing is skipped
            // because childRect then has no height.
            if(getDown2Ratio() != 0){
                down2Draw.drawItems(canvas,dataList);
            }
        }

        // 中层视图
        if (middleDraw!=null){
            middleDraw.setTextSize(maxVisibleCount);
            middleDraw.setBounds(middleRect);
            middleDraw.drawItems(canvas,dataList);
        }

        // 下层视图
        if (downDraw != null) {
            downDraw.setBounds(downRect);
            downDraw.setBackgroundColor(displayCount);
            downDraw.setTextColor(startIndex);
            downDraw.setMargin(scale);
            downDraw.setData(dataList);
            downDraw.setTextSize(maxVisibleCount);
            downDraw.drawItems(canvas, dataList);
        }

        //底部视图
        if (bottomDraw!=null){

            // The bottom renderer gets only bounds and the data slice, not the margin or index
            // settings.
            bottomDraw.setBounds(bottomRect);
            bottomDraw.drawItems(canvas,dataList);
        }
    }

    /**
     * 设置数据适配器
     *
     * @param adapter 数据适配器
     */
    public void setAdapter(ChartDataAdapter<ChartItem> adapter) {
        // The old adapter is unregistered first so its changes no longer trigger this view.
        if (this.adapter != null) {
            if (observer != null) {
                this.adapter.unregisterObserver(observer);
            }
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerObserver(observer);
            // The window starts at the newest data. With 120 items and displayCount 50, startIndex
            // is 70, showing items 70 to 119. With 30 items it clamps to 0.
            this.startIndex = Math.max(0, this.adapter.getCount() - displayCount);
            // This fires onChanged on the observer, which runs onDataSetChanged and, through it, a
            // redraw.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * adapter数据发生变化
     */
    public void onDataSetChanged() {
        // Keeps the same first item on screen after the data changes, then triggers onInvalidated,
        // which leads to invalidate.
        updateStartIndex(dataList);
        adapter.notifyDataSetInvalidated();
    }

    /**
     * 数据无效 重新通知重绘数据
     */
    public void onDataInvalidated() {
        // A redraw is requested only when both the upper and lower renderers exist, so data
        // changes before both are set do not repaint.
        if (downDraw != null && upDraw != null) {
            invalidate();
        }
    }

    /**
     * 默认不做处理
     */
    public void onItemBound(ChartItem item) {
    }

    /**
     * Adapter数据观察者
     */
    private DataSetObserver observer = new DataSetObserver() {

        // Callbacks arrive from the adapter and are forwarded to the public hooks, so subclasses
        // can override those hooks.
        @Override
        public void onChanged() {
            onDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            onDataInvalidated();
        }
    };

    /**
     * 更新开始绘制的下标
     */
    private void updateStartIndex(List<ChartItem> data) {
        // The first item of the last drawn slice is looked up in the adapter, so inserting or
        // removing items elsewhere keeps the visible window anchored on it.
        if (data != null && !data.isEmpty()) {
            ChartItem start = data.get(0);
            this.startIndex = adapter.indexOf(start);
        } else {
            // Nothing has been drawn yet, so the window falls back to the latest displayCount
            // items, as setAdapter does.
            this.startIndex = Math.max(0, adapter.getCount() - displayCount);
        }
    }

    /**
     * 设置上层视图
     *
     * @param upDraw 上层视图
     */
    public void setUpDraw(ChartRenderer upDraw) {
        this.upDraw = upDraw;
    }

    public void setMiddleDraw(ChartRenderer draw) {
        middleDraw = draw;
    }

    public void setMiddle2Draw(ChartRenderer draw) {
        this.middle2Draw = draw;
    }

    public void setBottomDraw(ChartRenderer draw) {
        bottomDraw = draw;
    }

    /**
     * 设置下层视图
     *
     * @param downDraw 下层视图
     */
    public void setDownDraw(ChartRenderer downDraw) {
        this.downDraw = downDraw;
    }

    public void setMainGridDraw(GridRenderer gridDraw) {
        this.mainGridDraw = gridDraw;
    }

    public void setChildGridDraw(GridRenderer gridDraw) {
        this.childGridDraw = gridDraw;
    }

    /**
     * 添加下层视图的渲染器
     *
     * @param draw 下层的视图
     */
    public void addDownDraw(ChartRenderer draw) {
        downDraws.add(draw);
    }

    public void addDown2Draw(ChartRenderer draw) {
        down2Draws.add(draw);
    }

    public void setChildPosition(int position) {
        this.childPosition = position;
        // The position indexes downDraws directly. A position outside the list makes ArrayList.get
        // throw IndexOutOfBoundsException, and the ratio fields are not touched.
        downDraw = downDraws.get(position);
    }

    public void setChild2Position(int position) {
        this.child2Position = position;
        down2Draw = down2Draws.get(position);
    }

    /**
     * 获取上部分占比
     */
    public float getUpRadio() {
        return upRatio;
    }

    /**
     * 获取中间部分占比
     */
    public float getMiddleRadio() {
        return middleRatio;
    }

    public float getMiddle2Ratio() {
        return middle2Ratio;
    }

    public float getBottomRatio(){
        return bottomRatio;
    }

    /**
     * 获取下部分占比
     */
    public float getDownRatio() {
        return downRatio;
    }

    public float getDown2Ratio() {
        return down2Ratio;
    }

    /**
     * 设置上下比例 要求四个值加起来为1
     */
    public void setRatios4(float up, float middle, float down, float bottom) {
        // The values are accepted only if they sum to 1 within 1e-4. Otherwise the call returns
        // silently and the old ratios stay. middle2Ratio and down2Ratio keep their current values
        // and are not counted in this check.
        boolean result = Math.abs(up + middle + down + bottom - 1f) < 1e-4f;
        if (!result) {
            return;
        }
        upRatio = up;
        middleRatio = middle;
        downRatio = down;
        bottomRatio = bottom;
    }

    public void setRatios6(float up, float middle, float down, float bottom, float middle2, float down2) {
        // Example: (0.5, 0.05, 0.2, 0.05, 0.05, 0.15) sums to 1.0 and is accepted. The new
        // rectangles take effect only at the next onSizeChanged.
        boolean result = Math.abs(up + middle + down + bottom + middle2 + down2 - 1f) < 1e-4f;
        if (!result) {
            return;
        }
        upRatio = up;
        middleRatio = middle;
        downRatio = down;
        bottomRatio = bottom;
        middle2Ratio = middle2;
        down2Ratio = down2;
    }

    /**
     * 获取K线显示数量
     */
    public int getDisplayCount() {
        // This is the number of items requested from the adapter per frame. The list can be
        // shorter than this near the data's ends.
        return displayCount;
    }
}
