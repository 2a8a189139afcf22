/*
 * Drives four stacked StockChart panes inside one GroupChartView and keeps their NormDataView
 * readouts in step with touches. onViewCreated finds the views, lets initCharts give each chart
 * its own ChartAdapter, and registers every chart as a listener of the other three. It then puts a
 * name label at the front of each title row and overlays a loading layout on the container. A long
 * press on the container refreshes all four readouts at the touched index and posts events, and
 * release returns them to adapter1's last index. Subclasses supply the data list and lazy-load
 * flag, and feed the charts through setChartData and updateMaxBars.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quarator.chartlib.adapter.ChartAdapter;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.listener.TouchAdapter;
import com.quarator.chartlib.render.AxisRenderer;
import com.quarator.chartlib.render.PointMarkerRenderer;
import com.quarator.chartlib.render.XAxisRenderer;
import com.quarator.chartlib.render.XMarkerRenderer;
import com.quarator.chartlib.render.YAxisRenderer;
import com.quarator.chartlib.charts.StockChart;
import com.quarator.chartlib.view.ChartView;
import com.quarator.chartlib.view.GroupChartView;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.tlby.R;
import com.norvaza.tlby.bean.eventmodel.ChartLongClickEvent;
import com.norvaza.tlby.bean.eventmodel.CrossAxisChangeEvent;
import com.norvaza.tlby.market.widget.NormDataView;

import java.util.List;

public abstract class BaseChartFragment<T> extends BaseFragment<T> {
    /**
     * Holds the view with id rl_loading found inside the inflated loading layout, not the layout's
     * root.
     */
    View loadingView;
    View mainView;
    protected int period;
    protected int kLineType;

    GroupChartView chartContainer;
    StockChart mainChart, volumeChart, macdChart, fourthChart;
    NormDataView normDataView1, normDataView2, normDataView3, normDataView4;
    LinearLayout mainTitleLayout, volumeTitleLayout, macdTitleLayout, fourthTitleLayout;

    ChartAdapter adapter1, adapter2, adapter3, adapter4;

    protected int selectedIndex;

    /**
     * Set true by touch-down and touch-move and false by touch-up, before any bounds check, so a
     * press on an index with no data still counts as pressing.
     */
    protected boolean longPressing = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mainView = view;
        chartContainer = (GroupChartView) view.findViewById(R.id.chartView);
        mainChart = (StockChart) view.findViewById(R.id.bcv_test);
        volumeChart = (StockChart) view.findViewById(R.id.bcv_test2);
        macdChart = (StockChart) view.findViewById(R.id.bcv_test3);
        normDataView1 = (NormDataView) view.findViewById(R.id.ndv_first);
        normDataView2 = (NormDataView) view.findViewById(R.id.ndv_second);
        normDataView3 = (NormDataView) view.findViewById(R.id.ndv_third);
        mainTitleLayout = (LinearLayout) view.findViewById(R.id.ll_first_data);
        volumeTitleLayout = (LinearLayout) view.findViewById(R.id.ll_second_data);
        macdTitleLayout = (LinearLayout) view.findViewById(R.id.ll_third_data);

        fourthChart = (StockChart) view.findViewById(R.id.bcv_test4);
        normDataView4 = (NormDataView) view.findViewById(R.id.ndv_four);
        fourthTitleLayout = (LinearLayout) view.findViewById(R.id.ll_four_data);

        // Runs after all findViewById calls, so an override of initCharts can use every chart
        // field, and before addListeners, so each chart already has an adapter when the charts are
        // linked.
        initCharts();

        // Each chart is registered with the other three, so the four panes are wired to each
        // other; a new pane would need adding to all four of these calls.
        mainChart.addListeners(volumeChart, macdChart, fourthChart);
        volumeChart.addListeners(mainChart, macdChart, fourthChart);
        macdChart.addListeners(mainChart, volumeChart, fourthChart);
        fourthChart.addListeners(mainChart, volumeChart, macdChart);

        addNormNameLabels();

        // Added last, so the loading layout becomes the container's final child and draws over the
        // charts.
        addLoadingView();
    }

    private void addLoadingView() {
        // This local shadows the field; the field gets the inner rl_loading view, not this
        // inflated root.
        View loadingView = View.inflate(context, R.layout.layout_market_loading, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        chartContainer.addView(loadingView, params);

        this.loadingView = loadingView.findViewById(R.id.rl_loading);
    }

    /**
     * Creates one fresh ChartAdapter per chart; adapter1 to adapter4 belong to main, volume, macd
     * and fourth in that order, and updateNormDataViews and the touch-up handler read these fields
     * directly.
     */
    protected void initCharts() {
        adapter1 = new ChartAdapter(context);
        mainChart.setAdapter(adapter1);

        adapter2 = new ChartAdapter(context);
        volumeChart.setAdapter(adapter2);

        adapter3 = new ChartAdapter(context);
        macdChart.setAdapter(adapter3);

        adapter4 = new ChartAdapter(context);
        fourthChart.setAdapter(adapter4);
    }

    /**
     * Index 0 puts each inflated label before any children the title row already has, and the same
     * WRAP_CONTENT by MATCH_PARENT params are used for all four rows.
     */
    private void addNormNameLabels() {
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainTitleLayout.addView(View.inflate(context, R.layout.layout_norm_name, null), 0, params1);
        volumeTitleLayout.addView(View.inflate(context, R.layout.layout_norm_name, null), 0, params1);
        macdTitleLayout.addView(View.inflate(context, R.layout.layout_norm_name, null), 0, params1);
        mainTitleLayout.requestLayout();
        volumeTitleLayout.requestLayout();
        macdTitleLayout.requestLayout();

        fourthTitleLayout.addView(View.inflate(context, R.layout.layout_norm_name, null), 0, params1);
        fourthTitleLayout.requestLayout();
    }

    public abstract boolean isLazyLoad();

    /**
     * Styles one chart's adapter: index goes to the y-axis setSkipPercentIndexes and pos to the
     * x-axis setLabelSkip. Both axes get 0.5 dp lines in the divider color. The y-axis position is
     * then set to NONE. Marker colors are passed as resource ids, while the axis colors are first
     * resolved through ContextCompat.
     */
    protected void setupChartStyle(ChartView chartView, int index, int pos) {
        ChartAdapter adapter = chartView.getAdapter();
        XAxisRenderer xAxis = adapter.getXAxisRenderer();
        xAxis.setLabelSkip(pos);
        xAxis.setLineWidth(DensityUtil.dpToPx(context, 0.5f));
        xAxis.setAxisColor(ContextCompat.getColor(context, R.color.color_devider));

        YAxisRenderer yAxis = adapter.getYAxisRenderer();
        yAxis.setSkipPercentIndexes(index);
        yAxis.setLineWidth(DensityUtil.dpToPx(context, 0.5f));
        yAxis.setAxisColor(ContextCompat.getColor(context, R.color.color_devider));

        adapter.getYAxisRenderer().setAxisPosition(AxisRenderer.AxisPosition.NONE);
        PointMarkerRenderer pointMarkerRenderer = adapter.getPointMarkerRenderer();
        XMarkerRenderer xMarkerRenderer = adapter.getXMarkerRenderer();
        pointMarkerRenderer.setMarkerBackground(R.color.color_text_deep);
        pointMarkerRenderer.setMarkerTextColor(R.color.color_333333);
        xMarkerRenderer.setMarkerBackground(R.color.color_text_deep);
        xMarkerRenderer.setMarkerTextColor(R.color.color_333333);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        // Touch-down and touch-move both refresh the readouts and post a ChartLongClickEvent
        // carrying the touched BasicNormInfo and isLazyLoad(). Only touch-down posts
        // CrossAxisChangeEvent(true), and only touch-up posts the matching false.
        chartContainer.setOnChartLongPressListener(new TouchAdapter() {
            @Override
            public void onTouchDown(MotionEvent e, int index) {
                super.onTouchDown(e, index);
                longPressing = true;

                // Skips the update when there is no list or the index is past its end; with 240
                // items, index 240 returns here.
                if (getAdapterData() == null || getAdapterData().size() <= index) {
                    return;
                }

                updateNormDataViews(index);

                EventBusHelper.post(new CrossAxisChangeEvent(true));

                final BasicNormInfo normInfo = getAdapterData().get(index);

                EventBusHelper.post(new ChartLongClickEvent(normInfo, isLazyLoad()));
            }

            @Override
            public void onTouchUp(MotionEvent e, int index) {
                super.onTouchUp(e, index);
                longPressing = false;

                EventBusHelper.post(new CrossAxisChangeEvent(false));

                // On release the readouts go back to the last index in adapter1's state, and
                // updateNormDataViews clamps it for the other adapters.
                updateNormDataViews(adapter1.getState().getLastIndex());
            }

            @Override
            public void onTouchMove(MotionEvent e, int index) {
                super.onTouchMove(e, index);
                longPressing = true;

                if (getAdapterData() == null || getAdapterData().size() <= index) {
                    return;
                }

                updateNormDataViews(index);

                final BasicNormInfo normInfo = getAdapterData().get(index);
                EventBusHelper.post(new ChartLongClickEvent(normInfo, isLazyLoad()));
            }
        });
    }

    /**
     * Clamps the index separately for each adapter, because the four may hold different counts.
     * With a count of 100 and index 130, that adapter shows entry 99, while an adapter with 200
     * entries shows entry 130.
     */
    protected void updateNormDataViews(int index) {
        if (index >= adapter1.getState().getCount()) {
            normDataView1.setData(adapter1.getNormData(adapter1.getState().getCount() - 1));
        } else {
            normDataView1.setData(adapter1.getNormData(index));
        }

        if (index >= adapter2.getState().getCount()) {
            normDataView2.setData(adapter2.getNormData(adapter2.getState().getCount() - 1));
        } else {
            normDataView2.setData(adapter2.getNormData(index));
        }

        if (index >= adapter3.getState().getCount()) {
            normDataView3.setData(adapter3.getNormData(adapter3.getState().getCount() - 1));
        } else {
            normDataView3.setData(adapter3.getNormData(index));
        }

        if (index >= adapter4.getState().getCount()) {
            normDataView4.setData(adapter4.getNormData(adapter4.getState().getCount() - 1));
        } else {
            normDataView4.setData(adapter4.getNormData(index));
        }
    }

    /**
     * Null and empty lists both give a zero-length array, so callers always receive an array.
     */
    protected ChartDataSet[] toDataSetArray(List<ChartDataSet> dataSets) {
        if (dataSets != null && !dataSets.isEmpty()) {
            return dataSets.toArray(new ChartDataSet[dataSets.size()]);
        }
        return new ChartDataSet[0];
    }

    /**
     * The data sets are stored even when empty, which clears the chart's state before the early
     * return. Otherwise the container's start position is set so the newest bars fill the view:
     * 300 values and 60 visible gives a start of 240. Only the first data set's size is used, and
     * the start is set on the shared container, not on this chart.
     */
    protected void setChartData(ChartView chart, List<ChartDataSet> normData) {
        ChartDataSet[] dataSets = toDataSetArray(normData);
        ChartAdapter adapter = chart.getAdapter();

        adapter.getState().setDataSets(dataSets);

        if (dataSets.length == 0) {
            return;
        }

        int startPosition = dataSets[0].getValues().size() - adapter.getState().getVisibleCount();
        chartContainer.setStartPosition(startPosition);
    }

    /**
     * Gives all four chart contexts the same bar limit.
     */
    protected void updateMaxBars(int maxBars) {
        mainChart.getChartContext().setMaxBars(maxBars);
        volumeChart.getChartContext().setMaxBars(maxBars);
        macdChart.getChartContext().setMaxBars(maxBars);
        fourthChart.getChartContext().setMaxBars(maxBars);
    }

    /**
     * Touch indexes from the chart container are used as positions in this list.
     */
    protected abstract List<BasicNormInfo> getAdapterData();
}
