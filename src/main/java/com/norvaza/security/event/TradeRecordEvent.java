/*
 * Event object carrying a list of TradeRecord entries; the list reference is stored as given.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.TradeRecord;

import java.util.List;

public class TradeRecordEvent {
    public List<TradeRecord> mTradeRecords;

    public TradeRecordEvent(List<TradeRecord> tradeRecords) {
        mTradeRecords = tradeRecords;
    }
}
