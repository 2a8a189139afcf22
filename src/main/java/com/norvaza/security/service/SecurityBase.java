/*
 * Caches the latest data for each security in a static map keyed by security ID, one SecurityBase
 * per ID. Every put and add method resolves its entry through getSecurityBase, which creates and
 * registers a missing entry and fills in its SecurityInfo from l.b() and l.c(). Later snapshots
 * and quotes replace earlier ones, trade records pile up until getTradeRecords drains them, and
 * minute K-lines sit at the list index given by their mTime. A separate static map of
 * UpDownLimitInfo and a single UpDownInfo are kept beside the per-security cache and can be read
 * back sorted by time or cleared together.
 */
package com.norvaza.security.service;

import com.norvaza.security.bean.Kline;
import com.norvaza.security.bean.QuoteInfo;
import com.norvaza.security.bean.SecurityInfo;
import com.norvaza.security.bean.SnapShot;
import com.norvaza.security.bean.SnapshotCalc;
import com.norvaza.security.bean.TradeRecord;
import com.norvaza.security.bean.vo.UpDownInfo;
import com.norvaza.security.bean.vo.UpDownLimitInfo;
import com.norvaza.security.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityBase {

    private SecurityInfo mSecurityInfo;
    private SnapShot mSnapShot;
    private SnapshotCalc mSnapshotCalc;
    /**
     * Buffer of records received since the last getTradeRecords call.
     */
    private List<TradeRecord> mTradeRecords;
    private QuoteInfo mQuoteInfo;
    /**
     * Position in this list equals the Kline's mTime.
     */
    private List<Kline> mMinKline;

    /**
     * Filled only by getSecurityBase, so every ID passed to any put or add method ends up with an
     * entry here.
     */
    public static Map<Integer, SecurityBase> mSecurityBaseMap = new HashMap<>();
    public static Map<Integer, UpDownLimitInfo> mUpDownLimitInfos = new HashMap<>();
    public static UpDownInfo upDownInfo;

    /**
     * Only reads the map, so unlike getSecurityBase it never creates an entry.
     */
    public static boolean hasSecurityID(int securityID){
        SecurityBase securityBase = mSecurityBaseMap.get(securityID);
        return securityBase != null;
    }



    public static SecurityBase putSnapShot(SnapShot snapShot){
        if(snapShot == null){
            return null;
        }
        // Replaces any earlier snapshot; getSecurityBase never returns null, so no check is needed
        // here.
        SecurityBase securityBase = getSecurityBase(snapShot.mSecurityID);
        securityBase.mSnapShot = snapShot;
        return securityBase;
    }

    public static SecurityBase putSnapshotCalc(SnapshotCalc snapshotCalc){
        if(snapshotCalc == null){
            return null;
        }
        SecurityBase securityBase = getSecurityBase(snapshotCalc.mSecurityID);
        if(securityBase == null){
            securityBase = new SecurityBase();
        }
        securityBase.mSnapshotCalc = snapshotCalc;
        return securityBase;
    }

    /**
     * Appends one record to the buffer and returns nothing.
     */
    public static void addTradeRecord(TradeRecord tradeRecord){
        if(tradeRecord == null){
            return;
        }
        SecurityBase securityBase = getSecurityBase(tradeRecord.mSecurityID);
        if(securityBase == null){
            securityBase = new SecurityBase();
        }
        if(securityBase.mTradeRecords == null){
            securityBase.mTradeRecords = new ArrayList<>();
        }

        securityBase.mTradeRecords.add(tradeRecord);

    }

    public static SecurityBase putTradeRecord(List<TradeRecord> tradeRecords){
        if(tradeRecords == null || tradeRecords.isEmpty()){
            return null;
        }
        // Every record in the list is filed under the first record's security ID.
        SecurityBase securityBase = getSecurityBase(tradeRecords.get(0).mSecurityID);
        if(securityBase == null){
            securityBase = new SecurityBase();
        }
        if(securityBase.mTradeRecords == null){
            securityBase.mTradeRecords = new ArrayList<>();
        }
        securityBase.mTradeRecords.addAll(tradeRecords);
        return securityBase;
    }

    /**
     * 未根据时间等处理
     */
    public static SecurityBase putQuoteInfo(QuoteInfo quoteInfo){
        if(quoteInfo == null){
            return null;
        }
        SecurityBase securityBase = getSecurityBase(quoteInfo.mSecurityID);
        if(securityBase == null){
            securityBase = new SecurityBase();
        }
        securityBase.mQuoteInfo = quoteInfo;
        return securityBase;
    }

    /**
     * 以 mTime 作为下标存放分钟K线，已有则替换，缺口用空K线补齐
     */
    public static SecurityBase putMinKline(List<Kline> minKline){
        if(minKline == null || minKline.isEmpty()){
            return null;
        }
        SecurityBase securityBase = getSecurityBase(minKline.get(0).mSecurityID);
        if(securityBase == null){
            securityBase = new SecurityBase();
        }
        if(securityBase.mMinKline == null){
            securityBase.mMinKline = new ArrayList<>();
        }
        for(int i = 0; i < minKline.size(); i++){
            Kline kline = minKline.get(i);
            // Index already filled: drop the old Kline so the insert below replaces it instead of
            // shifting later entries. For example, with size 3 and mTime 1, index 1 is removed and
            // then refilled.
            if(securityBase.mMinKline.size() > kline.mTime){
                securityBase.mMinKline.remove(kline.mTime);
            } else if(securityBase.mMinKline.size() < kline.mTime){
                int diff = kline.mTime - securityBase.mMinKline.size();
                for(int j = 0; j < diff; j++){
                    securityBase.mMinKline.add(new Kline(minKline.get(0).mSecurityID));
                }
            }
            securityBase.mMinKline.add(kline.mTime,kline);
        }
        return securityBase;
    }

    public static SecurityBase getSecurityBase(int securityID){
        SecurityBase securityBase = mSecurityBaseMap.get(securityID);
        // Creates and registers the entry on first use, so callers always get a non-null result.
        if(securityBase == null){
            securityBase = new SecurityBase();
            mSecurityBaseMap.put(securityID,securityBase);
        }
        // The lookup runs again on every call until a SecurityInfo with a positive ID has been
        // found.
        if(securityBase.mSecurityInfo == null || securityBase.mSecurityInfo.mSecurityID <= 0) {
            List<SecurityInfo> list = l.b();
            for (int i = 0; i < list.size(); i++) {
                SecurityInfo securityInfo = list.get(i);
                if (securityInfo.mSecurityID == securityID) {
                    securityBase.mSecurityInfo = securityInfo;
                    break;
                }
            }

            // Searched even after a match in the first list, so a match here overwrites it.
            List<SecurityInfo> funlist = l.c();
            for (int i = 0; i < funlist.size(); i++) {
                SecurityInfo securityInfo = funlist.get(i);
                if (securityInfo.mSecurityID == securityID) {
                    securityBase.mSecurityInfo = securityInfo;
                    break;
                }
            }
        }
        return securityBase;
    }

    /**
     * 将数据按时间排序
     */
    public static List<UpDownLimitInfo> convertSectorUdeMinInfo(){
        List<UpDownLimitInfo> infos = new ArrayList<>();
        // Copies the values into a new list, so sorting leaves the map untouched.
        for(Map.Entry<Integer,UpDownLimitInfo> entry : mUpDownLimitInfos.entrySet()){
            infos.add(entry.getValue());
        }
        // Ascending by time. Equal times compare as 0, and Collections.sort is stable, so ties
        // keep the map's iteration order.
        Collections.sort(infos, new Comparator<UpDownLimitInfo>() {
            @Override
            public int compare(UpDownLimitInfo o1, UpDownLimitInfo o2) {
                return compareInfo(o1,o2);
            }
            public int compareInfo(UpDownLimitInfo a,UpDownLimitInfo b){
                if(a.time > b.time){
                    return 1;
                } else if(a.time == b.time){
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return infos;
    }

    /**
     * Resets both the limit map and upDownInfo, so both are empty until new data is put in.
     */
    public static void clearSectorUdeInfo(){
        mUpDownLimitInfos.clear();
        upDownInfo = null;
    }

    /**
     * Returns the live map, so callers' changes go straight into the shared state.
     */
    public static Map<Integer, UpDownLimitInfo> getSectorUdeMinInfo(){
        return mUpDownLimitInfos;
    }

    public static UpDownInfo getUpDownInfo(){
        return upDownInfo;
    }

    public static void setUpDownInfo(UpDownInfo upDownInfo) {
        SecurityBase.upDownInfo = upDownInfo;
    }

    public SecurityInfo getSecurityInfo() {
        return mSecurityInfo;
    }

    public SnapShot getSnapShot() {
        return mSnapShot;
    }

    public SnapshotCalc getSnapshotCalc() {
        return mSnapshotCalc;
    }

    // 取出已缓存的逐笔并清空缓存
    public List<TradeRecord> getTradeRecords() {
        // With nothing buffered, the returned empty list is the same object now held as the
        // buffer.
        if(mTradeRecords == null || mTradeRecords.isEmpty()){
            mTradeRecords = new ArrayList<>();
            return mTradeRecords;
        }
        List<TradeRecord> tradeRecords = mTradeRecords;
        mTradeRecords = new ArrayList<>();
        return tradeRecords;
    }

    public QuoteInfo getQuoteInfo() {
        return mQuoteInfo;
    }

    public List<Kline> getMinKline() {
        return mMinKline;
    }
}
