package com.norvaza.tlby.bean.eventmodel;

import com.norvaza.common.base.BaseModel;

/**
 * VIP状态刷新通知
 */
public class NormVIPStateUpdateEvent extends BaseModel {
}
