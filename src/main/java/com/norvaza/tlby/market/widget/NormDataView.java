/*
 * Header text row for indicator legend items. setData keeps the array and renders it, while
 * setPoint changes one item's value in place and renders again.
 */
package com.norvaza.tlby.market.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.quarator.chartlib.bean.ChartPoint;
import com.quarator.chartlib.bean.LegendItem;

/**
 * 指标数值行：各指标线在当前位置的值
 */
public class NormDataView extends MarketHeaderTextView {

    private LegendItem[] data;

    public NormDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LegendItem[] data) {
        this.data = data;
        setDatas(data);
    }

    /**
     * Needs setData first and an index inside that array. The array is kept by reference, so the
     * caller's array sees the new value too.
     */
    public void setPoint(int index, ChartPoint point) {
        data[index].value = point.value;
        setDatas(data);
    }
}
