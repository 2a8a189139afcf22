package com.norvaza.tlby.bean.eventmodel;

import com.norvaza.common.base.BaseModel;

/**
 * 分享事件
 */
public class ShareEvent extends BaseModel {
}
