/*
 * Holds one page of a sorted result: the items plus the sort type, the total count, the start
 * offset and the page size. convert builds this from a ResponseSort.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.response.ResponseSort;

import java.util.Arrays;
import java.util.List;

public class SortInfo<T> {
    public List<T> mStockInfo;      // 持有多种数据
    public int mSortType;
    public int mTotalNum;
    public int mStart;
    public int mNum;

    public SortInfo(List<T> aStockInfo, int aSortType, int aTotalNum, int aStart, int aNum) {
        mStockInfo = aStockInfo;
        mSortType = aSortType;
        mTotalNum = aTotalNum;
        mStart = aStart;
        mNum = aNum;
    }

    public static SortInfo convert(ResponseSort responseSort) {
        // Arrays.asList gives a fixed-size list backed by mData, so add or remove throws
        // UnsupportedOperationException. nAttributeId becomes mSortType.
        SortInfo sortInfo = new SortInfo(Arrays.asList(responseSort.mData), responseSort.nAttributeId,
                responseSort.nTotalNum, responseSort.nStart, responseSort.nNum);
        return sortInfo;
    }

    @Override
    public String toString() {
        return "SortInfo{" +
                "mStockInfo=" + mStockInfo +
                ", mSortType=" + mSortType +
                ", mTotalNum=" + mTotalNum +
                ", mStart=" + mStart +
                ", mNum=" + mNum +
                '}';
    }
}
