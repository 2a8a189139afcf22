/*
 * Event model for a chart long press: the constructor stores the given BasicNormInfo and the isK
 * flag unchanged in public fields.
 */
package com.norvaza.tlby.bean.eventmodel;

import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.common.base.BaseModel;

/**
 * 长按事件
 */
public class ChartLongClickEvent extends BaseModel {
    public BasicNormInfo info;
    public boolean isKLine;

    public ChartLongClickEvent(BasicNormInfo info, boolean isK) {
        this.info = info;
        this.isKLine = isK;
    }
}
