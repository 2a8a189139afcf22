/*
 * Holds a KlineALL array whose size is set at construction, with every slot pre-built. setData
 * copies the time, price, volume and value fields into it from a list of Kline entries.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.List;

/**
 * KLine
 */
@StructClass
public class ResponseKLineAll {

    @StructField(order = 0)
    public KlineALL[] mKlineALL;

    public ResponseKLineAll(int length) {
        mKlineALL = new KlineALL[length];
        for (int i = 0; i < length; i++) {
            mKlineALL[i] = new KlineALL();
        }
    }

    public void setData(List<Kline> data){
        int size = data.size();
        // Copies by position, so the list must not be longer than the array or indexing throws; a
        // shorter list leaves the later slots unchanged.
        for (int i=0;i< size;i++){
            mKlineALL[i].mTime = data.get(i).mTime;
            mKlineALL[i].mHighPx = data.get(i).mHighPx;
            mKlineALL[i].mLastPx = data.get(i).mLastPx;
            mKlineALL[i].mLlValue = data.get(i).mLlValue;
            mKlineALL[i].mLlVolume = data.get(i).mLlVolume;
            mKlineALL[i].mLowPx = data.get(i).mLowPx;
            mKlineALL[i].mOpenPx = data.get(i).mOpenPx;
            mKlineALL[i].mPreClosePx = data.get(i).mPreClosePx;
        }
    }
}
