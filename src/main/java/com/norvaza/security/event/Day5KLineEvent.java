/*
 * Wraps a Kline list, held by reference, as one event object.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.Kline;

import java.util.List;

public class Day5KLineEvent {

    public List<Kline> mKline;

    public Day5KLineEvent(List<Kline> klines) {
        this.mKline = klines;
    }
}
