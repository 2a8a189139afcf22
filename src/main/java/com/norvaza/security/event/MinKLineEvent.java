/*
 * Event object carrying a list of Kline bars; the list is stored as given, not copied.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.Kline;

import java.util.List;

public class MinKLineEvent {
    public List<Kline> mKline;

    public MinKLineEvent(List<Kline> kline) {
        this.mKline = kline;
    }
}
