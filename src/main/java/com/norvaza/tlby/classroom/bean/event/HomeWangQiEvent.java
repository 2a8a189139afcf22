/*
 * Carries a list of WangQiInfo entries as an event; the public field holds the passed reference
 * unchanged, null included.
 */
package com.norvaza.tlby.classroom.bean.event;

import com.norvaza.common.base.BaseModel;
import com.norvaza.tlby.classroom.bean.response.WangQiInfo;

import java.util.List;

public class HomeWangQiEvent extends BaseModel {
    public List<WangQiInfo> infos;

    public HomeWangQiEvent(List<WangQiInfo> infos) {
        this.infos = infos;
    }
}
