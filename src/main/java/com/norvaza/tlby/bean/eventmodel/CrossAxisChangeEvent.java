/*
 * Event model whose only payload is the isShow flag, stored exactly as passed to the constructor.
 */
package com.norvaza.tlby.bean.eventmodel;

import com.norvaza.common.base.BaseModel;

/**
 * 十字轴改变事件
 */
public class CrossAxisChangeEvent extends BaseModel {
    public boolean isShow;

    public CrossAxisChangeEvent(boolean isShow) {

        this.isShow = isShow;
    }
}
