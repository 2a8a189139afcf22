/*
 * Holds one ChartContext, the renderers that draw it onto a canvas, and an observable for
 * data-change listeners. draw does nothing until the context has a transformer. It then paints the
 * grids, each visible data set through a renderer chosen by chart type, the axis labels, and last
 * the point and x markers when point or data-set mode is on. getNormData builds legend entries for
 * one bar index from the labeled series.
 */
package com.quarator.chartlib.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.bean.LegendItem;
import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.render.ChartRenderer;
import com.quarator.chartlib.render.ChartType;
import com.quarator.chartlib.render.PointMarkerRenderer;
import com.quarator.chartlib.render.XAxisRenderer;
import com.quarator.chartlib.render.XMarkerRenderer;
import com.quarator.chartlib.render.YAxisRenderer;
import com.quarator.chartlib.series.BaseSeries;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 持有 ChartContext 和各渲染器，按网格、数据集、标签、标记的顺序绘制
 */
public class ChartAdapter {
    private final ChartContext chartContext;
    private final DataSetObservable observable = new DataSetObservable();
    /**
     * Renderers are created on first use for each chart type and reused after that.
     */
    private final Map<ChartType, ChartRenderer> renderers = new EnumMap<>(ChartType.class);
    private final XAxisRenderer xAxisRenderer;
    private final YAxisRenderer yAxisRenderer;
    private final PointMarkerRenderer pointMarkerRenderer;
    private final XMarkerRenderer xMarkerRenderer;

    public ChartAdapter(Context context) {
        chartContext = new ChartContext(context);
        xAxisRenderer = new XAxisRenderer(chartContext);
        yAxisRenderer = new YAxisRenderer(chartContext);
        pointMarkerRenderer = new PointMarkerRenderer(context, chartContext);
        xMarkerRenderer = new XMarkerRenderer(context, chartContext);
    }

    public ChartContext getChartContext() {
        return chartContext;
    }

    /**
     * Returns the same object as getChartContext.
     */
    public ChartContext getState() {
        return chartContext;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void draw(Canvas canvas) {
        // Without a transformer nothing can be mapped to pixels, so not even the grid is drawn.
        if (chartContext.getTransformer() == null) {
            return;
        }
        xAxisRenderer.drawGrid(canvas);
        yAxisRenderer.drawGrid(canvas);
        for (ChartDataSet dataSet : chartContext.getDataSets()) {
            // Flagged-off sets are skipped here but still count toward the y range, since
            // ChartContext.update checks only isVisible.
            if (!dataSet.isVisible() || dataSet.isFlaggedOff()) {
                continue;
            }
            ChartRenderer renderer = renderers.get(dataSet.getChartType());
            if (renderer == null) {
                // The first set of a type creates its renderer; later sets of that type share it.
                renderer = dataSet.getChartType().createRenderer(chartContext);
                renderers.put(dataSet.getChartType(), renderer);
            }
            renderer.draw(canvas, dataSet);
        }
        // Labels are drawn after the data so they sit on top of it.
        xAxisRenderer.drawLabels(canvas);
        yAxisRenderer.drawLabels(canvas);
        // Markers are drawn last so they cover everything else.
        if (chartContext.isPointMode() || chartContext.isDataSetMode()) {
            pointMarkerRenderer.draw(canvas);
            xMarkerRenderer.draw(canvas);
        }
    }

    /**
     * 下标处各带标签数据集的图例
     */
    public LegendItem[] getNormData(int index) {
        List<LegendItem> items = new ArrayList<>();
        for (ChartDataSet dataSet : chartContext.getDataSets()) {
            // The checks run in order, so get(index) is reached only with an index inside this
            // set, e.g. index 10 on an 8-point set is skipped; unlabeled series, non-BaseSeries
            // sets and NaN values are skipped too.
            if (!(dataSet instanceof BaseSeries) || TextUtils.isEmpty(((BaseSeries) dataSet).getLabel()) // unnamed (close line)
                    || index < 0 || index >= dataSet.getPoints().size()
                    || Float.isNaN(((ChartBean) dataSet.getPoints().get(index)).getValue())) { // no value at this bar
                continue;
            }
            LegendItem item = new LegendItem();
            item.name = ((BaseSeries) dataSet).getLabel();
            // The float value is widened to double.
            item.value = ((ChartBean) dataSet.getPoints().get(index)).getValue();
            item.color = ((BaseSeries) dataSet).getColor();
            items.add(item);
        }
        // Entries follow the order of the data sets; the array is empty when nothing matches.
        return items.toArray(new LegendItem[0]);
    }

    public XAxisRenderer getXAxisRenderer() {
        return xAxisRenderer;
    }

    public YAxisRenderer getYAxisRenderer() {
        return yAxisRenderer;
    }

    public PointMarkerRenderer getPointMarkerRenderer() {
        return pointMarkerRenderer;
    }

    public XMarkerRenderer getXMarkerRenderer() {
        return xMarkerRenderer;
    }
}
