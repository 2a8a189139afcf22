/*
 * View that records three ChartType values, one per setter. Each setter only replaces its field
 * and makes no invalidate or other redraw call.
 */
package com.norvaza.tlby.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.norvaza.kconfig.ChartType;

/**
 * K线均线图：主图、副图一、副图二当前显示的指标
 */
public class KChartMAView extends View {

    private ChartType currMainNormType;
    private ChartType child2NormType;
    private ChartType currentNormType;

    public KChartMAView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrMainNormType(ChartType type) {
        currMainNormType = type;
    }

    public void setChild2NormType(ChartType type) {
        child2NormType = type;
    }

    public void setCurrentNormType(ChartType type) {
        currentNormType = type;
    }
}
