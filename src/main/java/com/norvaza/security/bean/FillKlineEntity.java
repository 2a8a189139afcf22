/*
 * Candle record of eight ordered fields that holds no security ID; Kline.convert copies it into a
 * Kline together with an ID the caller supplies. A static helper re-renders a UTC timestamp string
 * in the JVM default time zone.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * K线数据
 */
@StructClass
public class FillKlineEntity {
    @StructField(order = 0)
    public int     mTime;         // 时间
    @StructField(order = 1)
    public int     mPreClosePx;   // 昨收
    @StructField(order = 2)
    public int     mOpenPx;       // 今开
    @StructField(order = 3)
    public int     mHighPx;       // 最高
    @StructField(order = 4)
    public int     mLowPx;        // 最低
    @StructField(order = 5)
    public int     mLastPx;       // 当前价格
    @StructField(order = 6)
    public long    mLlVolume;     // 成交量
    @StructField(order = 7)
    public long    mLlValue;      // 成交额

    @Override
    public String toString() {
        SimpleDateFormat format =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Each field prints raw, and the text ends in a newline so that several candles joined
        // together print one per line.
        return "Kline{" +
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
     * 转换时间为当前设备时区时间
     * @param utcTime utc时间的时间格式
     * @return 转换后的时间
     */
    public static String utcToLocal(String utcTime) {
        SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parsing in UTC and formatting in TimeZone.getDefault() moves the clock by the local
        // offset: in a zone eight hours ahead, 01:30:00 becomes 09:30:00.
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gpsUTCDate = null;
        try {
            gpsUTCDate = utcFormater.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat localFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        localFormater.setTimeZone(TimeZone.getDefault());
        // If parsing failed, the stack trace has already printed, gpsUTCDate is still null and
        // this line throws NullPointerException.
        String localTime = localFormater.format(gpsUTCDate.getTime());
        return localTime;
    }
}
