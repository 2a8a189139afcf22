/*
 * Carries a StockInfo list together with the sort type, total count, start and count values
 * exactly as passed to the constructor; no field is checked or adjusted.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.vo.StockInfo;

import java.util.List;

public class SortEvent {
    public int mSortType;
    public int mStart;
    public int mNum;
    public int mTotalNum;
    public List<StockInfo> mStockInfo;

    public SortEvent(List<StockInfo> stockInfo, int sortType, int totalNum, int start, int num) {
          this.mStockInfo = stockInfo;
          mSortType = sortType;
          mTotalNum = totalNum;
          mStart = start;
          mNum = num;
    }
}
