/*
 * Carries a list of TradeRecord entries, held by reference, as one event object.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.TradeRecord;

import java.util.List;

public class ReqTradeRecordEvent {
    // 逐笔
    public List<TradeRecord> mTradeRecords;

    public ReqTradeRecordEvent(List<TradeRecord> tradeRecords) {

        this.mTradeRecords = tradeRecords;
    }
}
