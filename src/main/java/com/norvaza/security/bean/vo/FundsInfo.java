/*
 * Holds fund-flow figures for one security, split into huge, big, middle and small order classes
 * for buying and selling, both by volume and by value. Two static convert methods, one for a list
 * and one for a single FundsEntity, apply the same field mapping: volumes are copied, values and
 * net turnover are divided by 100, and two derived net figures are computed from the scaled
 * values. The derived figures are private and written only inside convert.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.FundsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: FundsInfo
 * @Description: 资金流向数据实体
 */
public class FundsInfo {
    public int nSecurityID;
    
    public int nTime;

    //特大单买入量 HugeBuyVolume
    public long llHugeBuyVolume;
    
    //大单买入量 BigBuyVolume
    public long llBigBuyVolume;
    
    //中单买入量 MiddleBuyVolume
    public long llMiddleBuyVolume;
    
    //小单买入量 SmallBuyVolume
    public long llSmallBuyVolume;



    //特大单卖出量 HugeSellVolume
    public long llHugeSellVolume;
    
    //大单卖出量 BigSellVolume
    public long llBigSellVolume;
    
    //中单卖出量 MiddleSellVolume
    public long llMiddleSellVolume;
    
    //小单卖出量 SmallSellVolume
    public long llSmallSellVolume;

    
    
    //特大单买入额 HugeBuyValue
    public float llHugeBuyValue;
    
    //大单买入额 BigBuyValue
    public float llBigBuyValue;
    
    //中单买入额 MiddleBuyValue
    public float llMiddleBuyValue;
    
    //小单买入额 SmallBuyValue
    public float llSmallBuyValue;

    
    
    //特大单卖出额 HugeSellValue
    public float llHugeSellValue;
    
    //大单卖出额 BigSellValue
    public float llBigSellValue;
    
    //中单卖出额 MiddleSellValue
    public float llMiddleSellValue;
    
    //小单卖出额 SmallSellValue
    public float llSmallSellValue;

    
    
    //净成交额 NetTurnover
    public float llNetTurnover;

    //主力净成交额 = 特大单买入额 + 大单买入额 - (特大单卖出额+大单卖出额)
    private float zhuliNetTurnover;

    //散户净成交额 = 中单买入额 + 小单买入额- (中单卖出额+小单卖出额)
    private float sanhuNetTurnover;

    /**
     * Returns true only when all eight volumes, all eight values and the net turnover are zero;
     * security ID, time and the two derived nets are not checked, so a freshly constructed
     * instance returns true.
     */
    public boolean isData() {

        return llHugeBuyVolume == 0 &&
                llBigBuyVolume == 0 &&
                llMiddleBuyVolume == 0 &&
                llSmallBuyVolume == 0 &&
                llHugeSellVolume == 0 &&
                llBigSellVolume == 0 &&
                llMiddleSellVolume == 0 &&
                llSmallSellVolume == 0 &&
                llHugeBuyValue == 0 &&
                llBigBuyValue == 0 &&
                llMiddleBuyValue == 0 &&
                llSmallBuyValue == 0 &&
                llHugeSellValue == 0 &&
                llBigSellValue == 0 &&
                llMiddleSellValue == 0 &&
                llSmallSellValue == 0 &&
                llNetTurnover == 0;

    }

    /**
     * Prints every copied field but leaves out the two derived net figures.
     */
    @Override
    public String toString() {
        return "FundsInfo{" +
                "nSecurityID=" + nSecurityID +
                ", nTime=" + nTime +
                ", llHugeBuyVolume=" + llHugeBuyVolume +
                ", llBigBuyVolume=" + llBigBuyVolume +
                ", llMiddleBuyVolume=" + llMiddleBuyVolume +
                ", llSmallBuyVolume=" + llSmallBuyVolume +
                ", llHugeSellVolume=" + llHugeSellVolume +
                ", llBigSellVolume=" + llBigSellVolume +
                ", llMiddleSellVolume=" + llMiddleSellVolume +
                ", llSmallSellVolume=" + llSmallSellVolume +
                ", llHugeBuyValue=" + llHugeBuyValue +
                ", llBigBuyValue=" + llBigBuyValue +
                ", llMiddleBuyValue=" + llMiddleBuyValue +
                ", llSmallBuyValue=" + llSmallBuyValue +
                ", llHugeSellValue=" + llHugeSellValue +
                ", llBigSellValue=" + llBigSellValue +
                ", llMiddleSellValue=" + llMiddleSellValue +
                ", llSmallSellValue=" + llSmallSellValue +
                ", llNetTurnover=" + llNetTurnover +
                '}';
    }

    /**
     * List form: a null input gives an empty list, never null, and output order matches input
     * order.
     */
    public static List<FundsInfo> convert(List<FundsEntity> list) {

        List<FundsInfo> infos = new ArrayList<FundsInfo>();
        if(list == null){return infos;}

        int size = list.size();
        for(int i = 0; i < size; i ++){
            FundsInfo info = new FundsInfo();
            // Each entry is read field by field, so a null element in the list throws
            // NullPointerException.
            info.nSecurityID          = list.get( i).nSecurityID;
            info.nTime                = list.get( i).nTime;

            info.llHugeBuyVolume      = list.get( i).llHugeBuyVolume;
            info.llBigBuyVolume       = list.get( i).llBigBuyVolume;
            info.llMiddleBuyVolume    = list.get( i).llMiddleBuyVolume;
            info.llSmallBuyVolume     = list.get( i).llSmallBuyVolume;

            info.llHugeSellVolume     = list.get( i).llHugeSellVolume;
            info.llBigSellVolume      = list.get( i).llBigSellVolume;
            info.llMiddleSellVolume   = list.get( i).llMiddleSellVolume;
            info.llSmallSellVolume    = list.get( i).llSmallSellVolume;

            // Each value and the net turnover are divided by 100 before storing, so a raw 250000
            // becomes 2500.
            info.llHugeBuyValue       = list.get( i).llHugeBuyValue /100L;
            info.llBigBuyValue        = list.get( i).llBigBuyValue /100L;
            info.llMiddleBuyValue     = list.get( i).llMiddleBuyValue /100L;
            info.llSmallBuyValue      = list.get( i).llSmallBuyValue /100L;

            info.llHugeSellValue      = list.get( i).llHugeSellValue /100L;
            info.llBigSellValue       = list.get( i).llBigSellValue /100L;
            info.llMiddleSellValue    = list.get( i).llMiddleSellValue /100L;
            info.llSmallSellValue     = list.get( i).llSmallSellValue /100L;

            info.llNetTurnover        = list.get( i).llNetTurnover /100L;

            // Main net = huge buy + big buy - huge sell - big sell, using the already scaled
            // values; e.g. 3000 + 2000 - 1000 - 500 = 3500.
            info.zhuliNetTurnover = info.llHugeBuyValue + info.llBigBuyValue - info.llHugeSellValue - info.llBigSellValue;
            // Same pattern over middle and small orders, only regrouped: 800 - 300 + 200 - 100 =
            // 600.
            info.sanhuNetTurnover = info.llMiddleBuyValue - info.llMiddleSellValue + info.llSmallBuyValue - info.llSmallSellValue;

            infos.add( info);
        }

        return infos;
    }


    /**
     * Set only by convert; an instance made with the plain constructor returns 0 here and from
     * getZhuliNetTurnover.
     */
    public float getSanhuNetTurnover() {
        return sanhuNetTurnover;
    }

    public float getZhuliNetTurnover() {
        return zhuliNetTurnover;
    }

    /**
     * Single-entity form: null input returns null, unlike the list form, which returns an empty
     * list. Its mapping duplicates the list form's line for line, so a change to one has to be
     * copied to the other.
     */
    public static FundsInfo convert(FundsEntity entity) {

        if(entity == null){
            return null;
        }

        FundsInfo info = new FundsInfo();
        info.nSecurityID          = entity.nSecurityID;
        info.nTime                = entity.nTime;

        info.llHugeBuyVolume      = entity.llHugeBuyVolume;
        info.llBigBuyVolume       = entity.llBigBuyVolume;
        info.llMiddleBuyVolume    = entity.llMiddleBuyVolume;
        info.llSmallBuyVolume     = entity.llSmallBuyVolume;

        info.llHugeSellVolume     = entity.llHugeSellVolume;
        info.llBigSellVolume      = entity.llBigSellVolume;
        info.llMiddleSellVolume   = entity.llMiddleSellVolume;
        info.llSmallSellVolume    = entity.llSmallSellVolume;

        // Only values and net turnover are rescaled by 100; volumes above are copied as they are.
        info.llHugeBuyValue       = entity.llHugeBuyValue /100L;
        info.llBigBuyValue        = entity.llBigBuyValue /100L;
        info.llMiddleBuyValue     = entity.llMiddleBuyValue /100L;
        info.llSmallBuyValue      = entity.llSmallBuyValue /100L;

        info.llHugeSellValue      = entity.llHugeSellValue /100L;
        info.llBigSellValue       = entity.llBigSellValue /100L;
        info.llMiddleSellValue    = entity.llMiddleSellValue /100L;
        info.llSmallSellValue     = entity.llSmallSellValue /100L;

        info.llNetTurnover        = entity.llNetTurnover /100L;

        // Derived nets use the list form's formulas over the scaled values.
        info.zhuliNetTurnover = info.llHugeBuyValue + info.llBigBuyValue - info.llHugeSellValue - info.llBigSellValue;
        info.sanhuNetTurnover = info.llMiddleBuyValue - info.llMiddleSellValue + info.llSmallBuyValue - info.llSmallSellValue;

        return info;
    }
}
