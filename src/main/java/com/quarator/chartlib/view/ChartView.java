/*
 * Base chart view that draws through an attached adapter. It keeps a value-to-pixel transformer in
 * step with the view size and the adapter's context. Size changes and data changes both
 * recalculate: the context is updated, both matrix sets are rebuilt, and the registered context
 * listeners are told. A context change arriving from another chart with the same context id is
 * copied in and redrawn. setAdapter hands the transformer to the adapter's context and watches its
 * data.
 */
package com.quarator.chartlib.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quarator.chartlib.adapter.ChartAdapter;
import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.graphics.ChartRect;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.listener.OnChartClickListener;
import com.quarator.chartlib.render.XAxisRenderer;
import com.quarator.chartlib.render.YAxisRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The base view
 */

public abstract class ChartView extends ViewGroup implements ChartContextListener {

    private ChartRect chartRect = new ChartRect();
    private ChartTransformer transformer;

    private List<ChartContextListener> listeners = new ArrayList<>();    //  监听context变化监听器队列
    protected ChartAdapter adapter;

    private OnChartClickListener chartClickListener;

    /**
     * A data change runs refresh, which also requests layout; an invalidation only recalculates
     * and redraws.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            invalidateChart();
        }
    };

    public ChartView(Context context) {
        super(context);
        // ViewGroup skips onDraw by default; clearing this flag lets onDraw hand the canvas to the
        // adapter.
        setWillNotDraw(false);  // this view will take care of drawing itself.
        initTransformer();
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        initTransformer();
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        initTransformer();
    }

    private void initTransformer() {
        transformer = new ChartTransformer(chartRect);
    }

    @Override
    public ChartAdapter getAdapter() {
        return adapter;
    }

    /**
     * These accessors dereference the adapter directly, so they need setAdapter with a non-null
     * adapter first.
     */
    public ChartContext getChartContext() {
        return adapter.getChartContext();
    }

    public XAxisRenderer getXAxisRenderer() {
        return adapter.getXAxisRenderer();
    }

    public YAxisRenderer getYAxisRenderer() {
        return adapter.getYAxisRenderer();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chartRect.setSize(w, h);
        // Width and height are stored first because setContentBounds derives the right and bottom
        // edges from them.
        chartRect.setContentBounds(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        recalculate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //childLayout
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is laid out over the whole view, regardless of padding or its measured
            // size.
            child.layout(0, 0, r - l, b - t);
        }
    }

    private void recalculate() {
        // The transformer is rebuilt before notifying, so listeners receive a context already
        // updated by this view.
        updateTransformer();
        notifyListeners();
    }

    private void notifyListeners() {
        if (adapter == null) {
            return;
        }

        ChartContext chartContext = adapter.getChartContext();
        // The size is read once, so a listener added during the loop is not notified in this pass.
        int m = listeners.size();
        for (int i = 0; i < m; i++) {
            listeners.get(i).onContextChanged(chartContext);
        }
    }

    @Override
    public void onContextChanged(ChartContext chartContext) {
        if (adapter == null) {
            return;
        }

        ChartContext thisContext = adapter.getChartContext();
        // Contexts from a different adapter are ignored. A matching context is copied in and the
        // matrices rebuilt, but listeners are not notified again, so two charts listening to each
        // other do not loop.
        if (chartContext.getId() != thisContext.getId()) {   //  context不一致时不处理，关联的不同的adapter
            return;
        }

        thisContext.copyFrom(chartContext);
        updateTransformer();
        this.invalidate();
    }

    private void updateTransformer() {
        if (adapter == null) {
            return;
        }
        ChartContext context = adapter.getChartContext();
        // update runs first because the range, the x offset and the y bounds are read right after
        // it. The y span is maxY - minY with minY as the offset, so minY sits at the content
        // bottom.
        context.update();
        // With an x range of 60 over 300 px and an x offset of 10, x value 22 maps to (22-10)*5 =
        // 60 px right of the content left.
        transformer.setMatrices(context.getXRange(), context.getMaxY() - context.getMinY(), context.getXOffset(), context.getMinY());
        transformer.setInverseMatrices(context.getXRange(), context.getMaxY() - context.getMinY(), context.getXOffset(), context.getMinY());
    }

    /**
     * Also requests layout, for data changes that may affect children; invalidateChart only
     * recomputes and redraws.
     */
    public void refresh() {
        recalculate();
        invalidate();
        requestLayout();
    }

    public void invalidateChart() {
        recalculate();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter != null) {
            adapter.draw(canvas);
        }
    }



    public void setAdapter(ChartAdapter adapter) {
        // A null adapter is stored too; after that, drawing, notification and matrix updates are
        // skipped.
        this.adapter = adapter;
        if (adapter != null) {
            // The context gets this view's transformer, so the context can reach the same matrices
            // this view rebuilds.
            adapter.getChartContext().setTransformer(transformer);
            adapter.registerDataSetObserver(dataObserver);
        }
    }

    public void addListeners(ChartContextListener ... listener) {
        // Listeners sit in a list, so one added twice is notified twice; removeListeners removes
        // every copy.
        listeners.addAll(Arrays.asList(listener));
    }

    public void removeListeners(ChartContextListener ... listener) {
        listeners.removeAll(Arrays.asList(listener));
    }

    /**
     * 设置图表点击事件
     */
    public void setOnChartClickListener(OnChartClickListener onChartClickListener) {
        this.chartClickListener = onChartClickListener;
    }

    @Override
    public OnChartClickListener getOnChartClickListener() {
        return chartClickListener;
    }

}
