/*
 * Turns raw stock entities into display records: each name is decoded from GBK bytes and trimmed,
 * and prices and amounts are scaled down into floats, keeping the input order.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.ElementStockEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ElementStockInfo {

    public int mSecurityID;
    public String mSzSecurityName;
    public float mLastPx;
    public float mPxChgRatio;
    public float mLlInstNetTurnover;

    public static List<ElementStockInfo> convert(List<ElementStockEntity> list) {
        // A null list returns null, not an empty list, so callers must check before iterating.
        if(list == null){return null;}

        List<ElementStockInfo> infos = new ArrayList<ElementStockInfo>();
        int size = list.size();

        for(int i = 0; i < size; i++){

            try {
                ElementStockEntity entity = list.get(i);

                ElementStockInfo info = new ElementStockInfo();
                info.mSecurityID = entity.mSecurityID;
                info.mSzSecurityName = new String(entity.mSzSecurityName,"GBK").trim();
                // Price and change ratio divide by 10000, so a raw 123400 gives 12.34; net
                // turnover divides by 100 instead.
                info.mLastPx = entity.mLastPx/10000.0F;
                info.mPxChgRatio = entity.mPxChgRatio/10000.0F;
                info.mLlInstNetTurnover = entity.mLlInstNetTurnover /100.0F;
                infos.add(info);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // An unsupported charset ends the loop, so only the records built so far are
                // returned.
                break;
            }
        }

        return infos;
    }
}
