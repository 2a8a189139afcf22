/*
 * Wraps a Kline list, held by reference, as one event object.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.Kline;

import java.util.List;

public class DayKLineEvent {

    public List<Kline> mKline;

    public DayKLineEvent(List<Kline> klines) {

        mKline = klines;
    }
}
