/*
 * Builds a fixed, non-scrolling chart view. The constructors all lead to initDetectors, which
 * creates the grid, price-line, price, date-axis and crosshair renderers, hands them to the
 * inherited setters and styles the three grids. The public setters below reach back into those
 * same renderers, casting upDraw to PriceLineRenderer and downDraw to ChartBase. They therefore
 * rely on the objects installed here, or compatible ones, still being in place.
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
import com.zalvoro.chart.render.DateAxisRenderer2;
import com.zalvoro.chart.render.GridRenderer;
import com.zalvoro.chart.render.PriceLineRenderer;
import com.zalvoro.chart.render.PriceRenderer;
import com.zalvoro.chart.render.VolumeRenderer;
import com.zalvoro.chart.util.DensityUtil;

public class FiveDayView extends KChartConfigView {

    public FiveDayView(Context context) {
        this(context, null);
    }

    public FiveDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDetectors();
    }

    /**
     * Runs from the three-argument constructor right after the superclass constructor, so every
     * renderer exists before the view can be measured or drawn.
     */
    private void initDetectors() {
        // 网格
        mainGridDraw = new GridRenderer();
        childGridDraw = new GridRenderer();
        bottomGridDraw = new GridRenderer();
        // 各区域渲染器
        upDraw = new PriceLineRenderer<>(getContext());
        middleDraw = new PriceRenderer<>(getContext());
        middle2Draw = new PriceRenderer<>(getContext());
        bottomDraw = new DateAxisRenderer2<>(getContext());
        // 十字线
        crossAxisDrawer = new CrosshairChart(getContext());

        setUpDraw(upDraw);
        setMiddleDraw(middleDraw);
        setMiddle2Draw(middle2Draw);
        setBottomDraw(bottomDraw);
        setCrossAxisDraw(crossAxisDrawer);

        // Scrolling and scaling are turned off and the display count is pinned, so the shown range
        // does not change with touch gestures.
        setScrollEnable(false);
        setScaleEnable(false);
        setDisplayCount(1205);

        // The crosshair shows a date label using the standard hour-and-minute pattern.
        crossAxisDrawer.setShowDate(true);
        crossAxisDrawer.setDatePattern("HH:mm");  // 时间格式
        // The item width is one density-independent pixel, converted to pixels for the current
        // screen.
        upDraw.setItemWidth(DensityUtil.dp2px(context, 1.0f));

        mainGridDraw.setColumnCount(4);
        mainGridDraw.setRowCount(3);
        mainGridDraw.setGridColor(ContextCompat.getColor(context, R.color.color_devider));
        mainGridDraw.setBorderColor(ContextCompat.getColor(context, R.color.color_devider));
        mainGridDraw.setDashColor(ContextCompat.getColor(context, R.color.color_text_deep));
        mainGridDraw.setGridWidth(DensityUtil.dp2px(context, 0.5f));
        mainGridDraw.setBorderWidth(DensityUtil.dp2px(context, 0.5f));
        mainGridDraw.setDefaultDashEffect(null);
        // Only the main grid gets a dash effect: 8 px on, 8 px off, with a phase of 1. The child
        // and bottom grids keep the null default effect.
        mainGridDraw.setDashEffect(new DashPathEffect(new float[] {8, 8, 8, 8}, 1));
        mainGridDraw.resetPaints();

        // The child and bottom grids share the same four-column, zero-row, 0.5 dp styling. They
        // differ from the main grid in having three fewer rows and no dash colour or dash effect.
        childGridDraw.setColumnCount(4);
        childGridDraw.setRowCount(0);
        childGridDraw.setGridColor(ContextCompat.getColor(context, R.color.color_devider));
        childGridDraw.setBorderColor(ContextCompat.getColor(context, R.color.color_devider));
        childGridDraw.setGridWidth(DensityUtil.dp2px(context, 0.5f));
        childGridDraw.setBorderWidth(DensityUtil.dp2px(context, 0.5f));
        childGridDraw.setDefaultDashEffect(null);
        childGridDraw.resetPaints();

        bottomGridDraw.setColumnCount(4);
        bottomGridDraw.setRowCount(0);
        bottomGridDraw.setGridColor(ContextCompat.getColor(context, R.color.color_devider));
        bottomGridDraw.setBorderColor(ContextCompat.getColor(context, R.color.color_devider));
        bottomGridDraw.setGridWidth(DensityUtil.dp2px(context, 0.5f));
        bottomGridDraw.setBorderWidth(DensityUtil.dp2px(context, 0.5f));
        bottomGridDraw.setDefaultDashEffect(null);
        bottomGridDraw.resetPaints();

    }


    public void setPaddingValues(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setMainShowInnerText(boolean display) {
        upDraw.setVisible(display);
    }

    /**
     * Volume renderers get fill-up turned on before they are added to the inherited list. Any
     * other renderer passes through unchanged.
     */
    @Override
    public void addDownDraw(ChartRenderer downDraw) {
        if (downDraw instanceof VolumeRenderer) {
            ((VolumeRenderer)downDraw).setFillUp(true);
        }
        super.addDownDraw(downDraw);
    }


    /**
     * Both bounds go to the price-line renderer. The cast throws ClassCastException if setUpDraw
     * has since installed a renderer of another type.
     */
    public void setYRange(float max, float min) {
        ((PriceLineRenderer)upDraw).setMaxPrice(max);
        ((PriceLineRenderer)upDraw).setMinPrice(min);
    }

    /**
     * Passes the previous close to the same renderer as its base-line price, under the same cast
     * rule as setYRange.
     */
    public void setPreClosePrice(float preClosePrice) {
        ((PriceLineRenderer)upDraw).setBaseLinePrice(preClosePrice);
    }

    /**
     * Forwards the margin to downDraw's setAngle. downDraw must already be set and must be a
     * ChartBase, otherwise this throws.
     */
    public void setTextMargin(float margin) {
        ((ChartBase)downDraw).setAngle(margin);
    }

}
