/*
 * Sets up the chart view for candlesticks. The constructor creates a candle main renderer, a date
 * axis, two price renderers, a crosshair and three grids, registers them with the parent through
 * its setters, and then styles them. The scroll helpers convert a fixed pixel step into a whole
 * number of candles, and the zoom helpers move the start index by one. The remaining setters
 * forward text options to the main renderer or to the lower renderer that is current at the time
 * of the call.
 */
package com.zalvoro.chart.view;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zalvoro.chart.R;
import com.zalvoro.chart.render.CandleChart;
import com.zalvoro.chart.render.ChartBase;
import com.zalvoro.chart.render.CrosshairChart;
import com.zalvoro.chart.render.DateAxisRenderer;
import com.zalvoro.chart.render.GridRenderer;
import com.zalvoro.chart.render.PriceRenderer;
import com.zalvoro.chart.util.DensityUtil;

/**
 * 主图蜡烛图
 */
public class KLineView extends KChartConfigView {

    /**
     * The Context.
     */
    private Context context2;

    /**
     * 一次滚动的点
     */
    private float scrollStep = 8;

    /**
     * Instantiates a new K line view.
     *
     * @param context the context
     */
    public KLineView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new K line view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public KLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new K line view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public KLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stored before initCharts runs, because initCharts uses this context for every dp
        // conversion and color lookup.
        this.context2 = context;
        initCharts();
    }

    /**
     * Init charts.
     */
    private void initCharts() {
        mainGridDraw = new GridRenderer();
        childGridDraw = new GridRenderer();
        bottomGridDraw = new GridRenderer();

        upDraw = new CandleChart(getContext());
        bottomDraw = new DateAxisRenderer(getContext());
        middleDraw = new PriceRenderer(getContext());
        middle2Draw = new PriceRenderer(getContext());
        crossAxisDrawer = new CrosshairChart(getContext());

        // All drawers are created first and only then registered, so each setter receives a
        // renderer that already exists.
        setUpDraw(upDraw);
        setMiddleDraw(middleDraw);
        setMiddle2Draw(middle2Draw);
        setBottomDraw(bottomDraw);
        setCrossAxisDraw(crossAxisDrawer);
        setPaddingDistance(DensityUtil.dp2px(context2, 1));

        // The 0.014 factor lies inside the range that setCandleLinePaddingFactor accepts.
        upDraw.setPaddingFactor(0.014f);
        ((CandleChart) upDraw).setTopPadding(3);
        upDraw.setTopPadding(DensityUtil.dp2px(context2, 0));
        upDraw.setBottomPadding((float) DensityUtil.dp2px(context2, 0));

        crossAxisDrawer.setShowLabel(true);

        // The main grid gets three rows and no columns, while the child and bottom grids below get
        // zero of both. Each grid uses the divider color, half-dp lines and borders, and no line
        // effect, and apply is called only after all settings.
        mainGridDraw.setColumnCount(0);
        mainGridDraw.setRowCount(3);
        mainGridDraw.setBorderColor(ContextCompat.getColor(context2, R.color.color_devider));
        mainGridDraw.setLineColor(ContextCompat.getColor(context2, R.color.color_devider));
        mainGridDraw.setLineWidth(DensityUtil.dp2px(context2, 0.5f));
        mainGridDraw.setBorderWidth(DensityUtil.dp2px(context2, 0.5f));
        mainGridDraw.setLineEffect((DashPathEffect) null);
        mainGridDraw.apply();

        childGridDraw.setColumnCount(0);
        childGridDraw.setRowCount(0);
        childGridDraw.setBorderColor(ContextCompat.getColor(context2, R.color.color_devider));
        childGridDraw.setLineColor(ContextCompat.getColor(context2, R.color.color_devider));
        childGridDraw.setLineWidth(DensityUtil.dp2px(context2, 0.5f));
        childGridDraw.setBorderWidth(DensityUtil.dp2px(context2, 0.5f));
        childGridDraw.setLineEffect((DashPathEffect) null);
        childGridDraw.apply();

        bottomGridDraw.setColumnCount(0);
        bottomGridDraw.setRowCount(0);
        bottomGridDraw.setBorderColor(ContextCompat.getColor(context2, R.color.color_devider));
        bottomGridDraw.setLineColor(ContextCompat.getColor(context2, R.color.color_devider));
        bottomGridDraw.setLineWidth(DensityUtil.dp2px(context2, 0.5f));
        bottomGridDraw.setBorderWidth(DensityUtil.dp2px(context2, 0.5f));
        bottomGridDraw.setLineEffect((DashPathEffect) null);
        bottomGridDraw.apply();
    }

    /**
     * 往右滚动一格
     */
    public void scrollRight() {
        // The step is touchSlop times scrollStep, divided by one candle's spacing and rounded up,
        // so a positive slop always moves at least one candle. Example: touchSlop 16 and spacing
        // 20 give 128 / 20 = 6.4, rounded up to 7, so the offset is -7.
        int offset = (int) -Math.ceil((touchSlop * scrollStep) / upDraw.getSpacing());
        zoomWithOffset(offset);
    }

    /**
     * 往左滚动一格
     */
    public void scrollLeft() {
        // Same size as scrollRight, with a positive sign.
        int offset = (int) Math.ceil((touchSlop * scrollStep) / upDraw.getSpacing());
        zoomWithOffset(offset);
    }

    /**
     * 放大一格
     */
    public void zoomIn() {
        // Moves the start index forward by one instead of changing the spacing.
        moveStartIndex(1);
    }

    /**
     * 缩小一格
     */
    public void zoomOut() {
        // Moves the start index back by one.
        moveStartIndex(-1);
    }

    /**
     * Sets main show inner text.
     *
     * @param innerTextShown the inner text shown
     */
    public void setMainShowInnerText(boolean innerTextShown) {
        upDraw.setShowInnerText(innerTextShown);
    }

    /**
     * Sets child show inner text.
     *
     * @param innerTextShown the inner text shown
     */
    public void setChildShowInnerText(boolean innerTextShown) {
        // Changes only the lower renderer that is current at call time.
        downDraw.setShowInnerText(innerTextShown);
    }

    /**
     * 设置文字边距
     */
    public void setTextMargin(float angle) {
        ((ChartBase) downDraw).setAngle(angle);
    }

    /**
     * 获取最后的索引点
     */
    public int getLastPosition() {
        // Sum of the start index and the visible count; a start of 100 with 60 shown gives 160.
        return startIndex + displayCount;
    }
}
