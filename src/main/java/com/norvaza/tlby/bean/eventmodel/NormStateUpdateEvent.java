package com.norvaza.tlby.bean.eventmodel;

import com.norvaza.common.base.BaseModel;

/**
 * 指标状态刷新通知
 */
public class NormStateUpdateEvent extends BaseModel {
}
