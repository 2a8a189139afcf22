/*
 * Keeps one process-wide, in-memory cache object per security id in a static map, creating it the
 * first time that id is touched, and lets callers replace or append each kind of market data as it
 * arrives. Each static update method takes a message, finds its cache through getOrCreate and
 * stores the converted or raw value, then returns that cache so the caller can read the rest of
 * its state. Trade records pile up until takeTradeRecords drains them, and klines are kept in a
 * fixed array indexed by their time. Separate static state holds an up/down limit map and a
 * current up/down value. None of the maps or lists is synchronized.
 */
package com.norvaza.security;

import com.norvaza.security.bean.Kline;
import com.norvaza.security.bean.QuoteEntity;
import com.norvaza.security.bean.SecurityEntity;
import com.norvaza.security.bean.TradeRecord;
import com.norvaza.security.bean.response.SnapShot;
import com.norvaza.security.bean.response.SnapshotCalc;
import com.norvaza.security.bean.vo.FundsInfo;
import com.norvaza.security.bean.vo.SecurityInfo;
import com.norvaza.security.bean.vo.SnapShotCalcInfo;
import com.norvaza.security.bean.vo.SnapShotInfo;
import com.norvaza.security.bean.vo.UpDownInfo;
import com.norvaza.security.bean.vo.UpDownLimitInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityCache {
    private SecurityInfo securityInfo;
    private SnapShotInfo snapShotInfo;
    private SnapShotCalcInfo snapShotCalcInfo;
    private List<TradeRecord> tradeRecords;
    private QuoteEntity quoteEntity;
    /**
     * Created on the first updateKlines call as 241 slots indexed by each kline's mTime; it stays
     * null until then.
     */
    private Kline[] klines;

    private FundsInfo fundsInfo;


    /**
     * Keyed by security id; getOrCreate adds entries and nothing here removes them, so an id stays
     * known for the life of the process.
     */
    public static Map<Integer, SecurityCache> securityCaches = new HashMap<>();
    /**
     * Nothing in this class puts entries into this map; callers fill it through getUpDownLimits or
     * direct access, and clearUpDownData empties it.
     */
    public static Map<Integer, UpDownLimitInfo> upDownLimits = new HashMap<>();
    public static UpDownInfo currentUpDown;

    /**
     * Never returns null: an unknown id gets a fresh empty cache, stored under that id before it
     * is returned.
     */
    public static SecurityCache getOrCreate(int securityId){
        SecurityCache securityCache = securityCaches.get(securityId);
        if(securityCache == null){
            securityCache = new SecurityCache();
            securityCaches.put(securityId, securityCache);
        }
        return securityCache;
    }

    /**
     * True once any method has touched the id through getOrCreate, even if no data was stored; for
     * example, calling getSecurityName on an unknown id makes this true.
     */
    public static boolean hasSecurity(int securityId){
        SecurityCache securityCache = securityCaches.get(securityId);
        return securityCache != null;
    }

    /**
     * A null list is ignored, and a later entry with the same mSecurityID replaces the info set by
     * an earlier one.
     */
    public static void setSecurityInfos(List<SecurityEntity> infos){
        if(infos == null) {
            return ;
        }
        int count = infos.size();
        for(int i = 0; i < count; i++){
            SecurityEntity securityEntity = infos.get(i);
            getOrCreate(securityEntity.mSecurityID).securityInfo = SecurityInfo.getSecurityInfo(securityEntity);
        }
    }

    public static SecurityCache updateSnapShot(SnapShot snapShot){
        if(snapShot == null){
            return null;
        }
        SecurityCache cache = getOrCreate(snapShot.mSecurityID);
        cache.snapShotInfo = SnapShotInfo.getSnapShotInfo(snapShot);

        // Only an existing security info is refreshed, so setSecurityInfos must run before the
        // snapshots for the info to track them.
        if(cache.securityInfo != null) {
            cache.securityInfo.update(snapShot);
        }
        return cache;
    }

    public static SecurityCache updateSnapShotCalc(SnapshotCalc snapshotCalc){
        if(snapshotCalc == null){
            return null;
        }
        SecurityCache cache = getOrCreate(snapshotCalc.mSecurityID);
        cache.snapShotCalcInfo = SnapShotCalcInfo.getSnapShotCalcInfo(snapshotCalc);

        return cache;
    }

    public static void addTradeRecord(TradeRecord tradeRecord){
        if(tradeRecord == null){
            return ;
        }
        SecurityCache cache = getOrCreate(tradeRecord.mSecurityID);
        if(cache == null){
            cache = new SecurityCache();
        }
        if(cache.tradeRecords == null){
            cache.tradeRecords = new ArrayList<>();
        }
        cache.tradeRecords.add(tradeRecord);
    }

    /**
     * Every record is filed under the first record's mSecurityID; with ids 5, 5 and 7, all three
     * land in the cache for 5.
     */
    public static SecurityCache addTradeRecords(List<TradeRecord> tradeRecords){
        if(tradeRecords == null || tradeRecords.isEmpty()){
            return null;
        }
        TradeRecord tradeRecord = tradeRecords.get(0);
        SecurityCache cache = getOrCreate(tradeRecord.mSecurityID);
        if(cache == null){
            cache = new SecurityCache();
        }
        if(cache.tradeRecords == null){
            cache.tradeRecords = new ArrayList<>();
        }
        // Appends to whatever is already pending, so records build up until takeTradeRecords
        // drains them.
        cache.tradeRecords.addAll(tradeRecords);
        return cache;
    }

    public static SecurityCache updateQuote(QuoteEntity quoteEntity){
        if(quoteEntity == null){
            return null;
        }
        SecurityCache cache = getOrCreate(quoteEntity.mSecurityID);
        if(cache == null){
            cache = new SecurityCache();
        }
        cache.quoteEntity = quoteEntity;
        return cache;
    }

    public static SecurityCache updateKlines(List<Kline> klines){
        if(klines == null || klines.isEmpty()){
            return null;
        }
        SecurityCache cache = getOrCreate(klines.get(0).mSecurityID);
        if(cache == null){
            cache = new SecurityCache();
        }
        if(cache.klines == null){
            // Each slot gets a placeholder Kline for the same id, so getKlines yields 241 non-null
            // entries even for times not yet received.
            cache.klines = new Kline[241];
            for(int i = 0; i < cache.klines.length; i++){
                cache.klines[i] = new Kline(klines.get(0).mSecurityID);
            }
        }
        // At most 241 incoming klines are examined: a list of 300 looks only at its first 241, and
        // each one lands at the index given by its mTime, not by its list position.
        int count = klines.size() > cache.klines.length ? cache.klines.length : klines.size();
        for(int i = 0; i < count; i++){
            Kline kline = klines.get(i);
            // A kline with an mTime of 241 or more is dropped, and a later kline with the same
            // mTime overwrites an earlier one.
            if(kline.mTime < cache.klines.length) {
                cache.klines[kline.mTime] = kline;
            }
        }
        return cache;
    }

    /**
     * Returns a new list sorted by ascending time and leaves the map unchanged; entries with equal
     * time keep the arbitrary HashMap iteration order relative to each other.
     */
    public static List<UpDownLimitInfo> getUpDownLimitList(){
        List<UpDownLimitInfo> list = new ArrayList<>();
        for(Map.Entry<Integer, UpDownLimitInfo> entry: upDownLimits.entrySet()){
            list.add(entry.getValue());
        }
        Collections.sort(list, new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                return compareByTime((UpDownLimitInfo)o1, (UpDownLimitInfo)o2);
            }

            public int compareByTime(UpDownLimitInfo info1, UpDownLimitInfo info2){
                if(info1.time > info2.time){
                    return  1;
                }else if(info1.time == info2.time){
                    return 0;
                }else {
                    return -1;
                }
            }
        });
        return list;
    }

    /**
     * Goes through getOrCreate, so asking for an unknown id adds an empty cache for it and returns
     * null.
     */
    public static String getSecurityName(int securityId) {
        SecurityCache securityCache = SecurityCache.getOrCreate(securityId);
        if (securityCache != null && securityCache.getSecurityInfo() != null) {
            return securityCache.getSecurityInfo().mSzSecurityName;
        } else {
            return null;
        }
    }

    public static void clearUpDownData(){
        upDownLimits.clear();
        currentUpDown = null;
    }

    /**
     * Returns the live shared map, not a copy, so changes made by the caller show up in
     * getUpDownLimitList and are cleared by clearUpDownData.
     */
    public static Map<Integer, UpDownLimitInfo> getUpDownLimits() {
        return upDownLimits;
    }

    public static UpDownInfo getCurrentUpDown() {
        return currentUpDown;
    }

    public static void setCurrentUpDown(UpDownInfo currentUpDown) {
        SecurityCache.currentUpDown = currentUpDown;
    }

    public SecurityInfo getSecurityInfo() {
        return securityInfo;
    }

    public SnapShotInfo getSnapShotInfo() {
        return snapShotInfo;
    }

    public SnapShotCalcInfo getSnapShotCalcInfo() {
        return snapShotCalcInfo;
    }

    /**
     * Hands the pending list to the caller and replaces it with a new empty one, so each record is
     * returned by only one call; with nothing pending, it returns a fresh empty list.
     */
    public List<TradeRecord> takeTradeRecords() {
        if(tradeRecords == null || tradeRecords.isEmpty()){
            tradeRecords = new ArrayList<>();
            return tradeRecords;
        }else {
            List<TradeRecord> result = tradeRecords;
            tradeRecords = new ArrayList<>();
            return result;
        }
    }

    public QuoteEntity getQuoteEntity() {
        return quoteEntity;
    }

    /**
     * Arrays.asList gives a fixed-size view backed by the array, so set writes through to the
     * cache while add or remove throws; before any klines arrive, a new empty list is returned
     * instead.
     */
    public List<Kline> getKlines() {
        if(klines == null){
            return new ArrayList<>();
        }
        return Arrays.asList(klines);
    }
}
