package com.norvaza.tlby.bean.eventmodel;

import com.norvaza.common.base.BaseModel;

/**
 * 复权改变事件
 */
public class FuQuanChangeEvent extends BaseModel {
}
