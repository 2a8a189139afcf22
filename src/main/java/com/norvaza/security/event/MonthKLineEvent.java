/*
 * Wraps a Kline list, held by reference, as one event object.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.Kline;

import java.util.List;

public class MonthKLineEvent {
    public List<Kline> mKline;

    public MonthKLineEvent(List<Kline> klines) {

        this.mKline = klines;
    }
}
