/*
 * Flat record of money-flow figures for one security at one timestamp: two ints followed by
 * seventeen longs, ordered 0 to 18. The longs form a grid of four size tiers by buy and sell side,
 * once for volume and once for value, and end with a single net turnover figure. toString prints
 * every field in declaration order.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class FundsEntity {

    @StructField(order = 0)        public int        nSecurityID;
    @StructField(order = 1)        public int        nTime;               // 时间戳
    /**
     * Orders 2 to 9 hold volumes: the buy side in huge, big, middle, small order, then the sell
     * side in the same tier order.
     */
    @StructField(order = 2)        public long       llHugeBuyVolume;
    @StructField(order = 3)        public long       llBigBuyVolume;
    @StructField(order = 4)        public long       llMiddleBuyVolume;
    @StructField(order = 5)        public long       llSmallBuyVolume;
    @StructField(order = 6)        public long       llHugeSellVolume;
    @StructField(order = 7)        public long       llBigSellVolume;
    @StructField(order = 8)        public long       llMiddleSellVolume;
    @StructField(order = 9)        public long       llSmallSellVolume;
    /**
     * Orders 10 to 17 repeat the volume pattern for values, so each tier's value sits exactly
     * eight positions after its volume; for example llBigBuyVolume at 3 pairs with llBigBuyValue
     * at 11.
     */
    @StructField(order = 10)       public long       llHugeBuyValue;
    @StructField(order = 11)       public long       llBigBuyValue;
    @StructField(order = 12)       public long       llMiddleBuyValue;
    @StructField(order = 13)       public long       llSmallBuyValue;
    @StructField(order = 14)       public long       llHugeSellValue;
    @StructField(order = 15)       public long       llBigSellValue;
    @StructField(order = 16)       public long       llMiddleSellValue;
    @StructField(order = 17)       public long       llSmallSellValue;
    /**
     * Stored as received; nothing in this class derives it from the tier fields.
     */
    @StructField(order = 18)       public long       llNetTurnover;       // 净流入资金


    @Override
    public String toString() {
        return "FundsEntity{" +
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
}
