/*
 * Sets up the chart view for a single-day minute chart. The main renderer is a PriceIndicator,
 * joined by a time axis, two price renderers, a crosshair that formats times as HH:mm, and three
 * grids of three columns each. Scrolling and scaling are turned off and the display count is fixed
 * at 241. Volume renderers added to the first lower pane are forced to fill rising bars. The
 * helpers forward the previous close and the price limits to the main renderer.
 */
package com.zalvoro.chart.view;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zalvoro.chart.R;
import com.zalvoro.chart.render.ChartBase;
import com.zalvoro.chart.render.ChartRenderer;
import com.zalvoro.chart.render.CrosshairChart;
import com.zalvoro.chart.render.GridRenderer;
import com.zalvoro.chart.render.PriceIndicator;
import com.zalvoro.chart.render.PriceRenderer;
import com.zalvoro.chart.render.TimeAxisRenderer;
import com.zalvoro.chart.render.VolumeRenderer;
import com.zalvoro.chart.util.DensityUtil;

/**
 * 当日分时图(一日的)
 */
public class MinuteView extends KChartConfigView {

    /**
     * Instantiates a new Minute view.
     *
     * @param context the context
     */
    public MinuteView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Minute view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MinuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Minute view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public MinuteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every drawer is built and registered during construction, before any child types can be
        // set.
        initDetectors();
    }

    /**
     * Init detectors.
     */
    private void initDetectors() {

        mainGridDraw = new GridRenderer();
        childGridDraw = new GridRenderer();
        bottomGridDraw = new GridRenderer();

        upDraw = new PriceIndicator(getContext());
        middle2Draw = new PriceRenderer(getContext());
        middleDraw = new PriceRenderer(getContext());
        bottomDraw = new TimeAxisRenderer(getContext());
        crossAxisDrawer = new CrosshairChart(getContext());

        setUpDraw(upDraw);
        setMiddleDraw(middleDraw);
        setMiddle2Draw(middle2Draw);
        setBottomDraw(bottomDraw);
        setCrossAxisDraw(crossAxisDrawer);

        // Shows 241 slots at once with scrolling and scaling disabled, so the window stays fixed,
        // unlike KLineView.
        setDisplayCount(241);
        setScrollEnable(false);
        setScaleEnable(false);
        // Stored through the parent setter into the inherited scale field, converted from half a
        // dp.
        setPaddingDistance(DensityUtil.dp2px(context, 0.5f));

        crossAxisDrawer.setShowLabel(true);
        crossAxisDrawer.setTimeFormat("HH:mm");

        upDraw.setTopPadding(DensityUtil.dp2px(context, 1));

        mainGridDraw.setColumnCount(3);
        mainGridDraw.setRowCount(3);
        mainGridDraw.setBorderColor(ContextCompat.getColor(context, R.color.color_devider));
        mainGridDraw.setLineColor(ContextCompat.getColor(context, R.color.color_devider));
        mainGridDraw.setTextColor(ContextCompat.getColor(context, R.color.color_text_deep));

        mainGridDraw.setLineWidth(DensityUtil.dp2px(context, 0.5f));
        mainGridDraw.setBorderWidth(DensityUtil.dp2px(context, 0.5f));
        mainGridDraw.setLineEffect((DashPathEffect) null);
        // Dash pattern of 8 px drawn and 8 px gap, repeated, starting 1 px into the pattern; only
        // the main grid gets it.
        DashPathEffect pe = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);
        mainGridDraw.setDashEffect(pe);
        mainGridDraw.apply();

        // The child and bottom grids keep three columns but have no rows.
        childGridDraw.setColumnCount(3);
        childGridDraw.setRowCount(0);
        childGridDraw.setBorderColor(ContextCompat.getColor(context, R.color.color_devider));
        childGridDraw.setLineColor(ContextCompat.getColor(context, R.color.color_devider));
        childGridDraw.setLineWidth(DensityUtil.dp2px(context, 0.5f));
        childGridDraw.setBorderWidth(DensityUtil.dp2px(context, 0.5f));
        childGridDraw.setLineEffect((DashPathEffect) null);
        childGridDraw.apply();

        bottomGridDraw.setColumnCount(3);
        bottomGridDraw.setRowCount(0);
        bottomGridDraw.setBorderColor(ContextCompat.getColor(context, R.color.color_devider));
        bottomGridDraw.setLineColor(ContextCompat.getColor(context, R.color.color_devider));
        bottomGridDraw.setLineWidth(DensityUtil.dp2px(context, 0.5f));
        bottomGridDraw.setBorderWidth(DensityUtil.dp2px(context, 0.5f));
        bottomGridDraw.setLineEffect((DashPathEffect) null);
        bottomGridDraw.apply();
    }

    /**
     * Sets main show inner text.
     *
     * @param innerTextShown the inner text shown
     */
    public void setMainShowInnerText(boolean innerTextShown) {
        // Forwards to the PriceIndicator created as the main renderer.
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


    @Override
    public void addDownDraw(ChartRenderer drawer) {
        // addChart calls addDownDraw for first-pane renderers, so this override also covers volume
        // renderers built by setChildTypes. Fill-up is forced before the parent appends the
        // renderer, and renderers added to the second pane are not affected.
        if (drawer instanceof VolumeRenderer) {
            ((VolumeRenderer) drawer).setFillUp(true);
        }
        super.addDownDraw(drawer);
    }

    /**
     * 设置昨收
     */
    public void setPreClosePrice(float preClosePrice) {
        ((PriceIndicator) upDraw).setPreClosePrice(preClosePrice);
    }

    /**
     * 设置价格边界值
     */
    public void setPriceLimits(float max, float min) {
        ((PriceIndicator) upDraw).setMaxPriceLimit(max);
        ((PriceIndicator) upDraw).setMinPriceLimit(min);
    }

    /**
     * 设置文字边距
     */
    public void setTextMargin(float angle) {
        ((ChartBase) downDraw).setAngle(angle);
    }
}
