/*
 * Candle record like FillKlineEntity, but with the security ID as field order 0, which moves the
 * other eight fields to orders 1 through 8. convert fills an existing instance from a
 * FillKlineEntity plus an ID and returns it for chaining. copy produces an independent duplicate.
 * A static helper re-renders a UTC timestamp string in the JVM default zone.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@StructClass
public class Kline {
    @StructField(order = 0)         public int       mSecurityID;   // 证券ID
    @StructField(order = 1)         public int        mTime;         // 时间
    @StructField(order = 2)         public int        mPreClosePx;   // 昨收
    @StructField(order = 3)         public int        mOpenPx;       // 今开
    @StructField(order = 4)         public int        mHighPx;       // 最高
    @StructField(order = 5)         public int        mLowPx;        // 最低
    @StructField(order = 6)         public int        mLastPx;       // 当前价格
    @StructField(order = 7)         public long       mLlVolume;     // 成交量
    @StructField(order = 8)         public long       mLlValue;      // 成交额

    public Kline() {
    }

    /**
     * Sets only the ID; every other field stays at zero until convert or a direct assignment fills
     * it.
     */
    public Kline(int mSecurityID) {
        this.mSecurityID = mSecurityID;
    }

    @Override
    public String toString() {
        SimpleDateFormat format =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The output ends with a newline, so a list of candles prints one per line.
        return "Kline{" +"证券ID:nSecurityID=" + mSecurityID +
                ", 时间：nTime=" + mTime +
                ", 昨收：nPreClosePx=" + mPreClosePx +
                ", 今开：nOpenPx=" + mOpenPx +
                ", 最高：nHighPx=" + mHighPx +
                ", 最低：nLowPx=" + mLowPx +
                ", 当前价格：nLastPx=" + mLastPx +
                ", 成交量：llVolume=" + mLlVolume +
                ", 成交额：llValue=" + mLlValue +
                '}'+'\n';
    }

    /**
     * Overwrites this object in place instead of allocating a new one. A caller that reuses one
     * Kline across several entries must copy it before the next convert. A null entity throws
     * NullPointerException at the first read.
     */
    public Kline convert(int mSecurityID, FillKlineEntity entity){
        mTime               = entity.mTime;         // 时间
        mPreClosePx         = entity.mPreClosePx;   // 昨收
        mOpenPx             = entity.mOpenPx;       // 今开
        mHighPx             = entity.mHighPx;       // 最高
        mLowPx              = entity.mLowPx;        // 最低
        mLastPx             = entity.mLastPx;       // 当前价格
        mLlVolume           = entity.mLlVolume;     // 成交量
        mLlValue            = entity.mLlValue;      // 成交额
        // The this prefix is required because the parameter shadows the field of the same name.
        this.mSecurityID    = mSecurityID;
        return this;
    }

    public Kline copy(){
        // Every field is a primitive, so the copy shares no state with the original.
        Kline kline = new Kline();
        kline.mSecurityID   = mSecurityID;
        kline.mTime         = mTime;
        kline.mPreClosePx   = mPreClosePx;
        kline.mOpenPx       = mOpenPx;
        kline.mHighPx       = mHighPx;
        kline.mLowPx        = mLowPx;
        kline.mLastPx       = mLastPx;
        kline.mLlVolume     = mLlVolume;
        kline.mLlValue      = mLlValue;

        return kline;
    }

    /**
     * 转换时间为当前设备时区时间
     * @param utcTime utc时间的时间格式
     * @return 转换后的时间
     */
    public static String utcToLocal(String utcTime) {
        SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gpsUTCDate = null;
        try {
            // Works the same way as FillKlineEntity.utcToLocal: a parse failure prints the trace,
            // and the null Date then throws NullPointerException when it is formatted.
            gpsUTCDate = utcFormater.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat localFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        localFormater.setTimeZone(TimeZone.getDefault());
        String localTime = localFormater.format(gpsUTCDate.getTime());
        return localTime;
    }

}
