/*
 * Event model holding one ChartType, set by the constructor and read through the public type
 * field.
 */
package com.norvaza.tlby.bean.eventmodel;

import com.norvaza.common.base.BaseModel;
import com.norvaza.kconfig.ChartType;

public class NormChangeEvent extends BaseModel {
    public ChartType type;

    public NormChangeEvent(ChartType type) {
        this.type = type;
    }
}
