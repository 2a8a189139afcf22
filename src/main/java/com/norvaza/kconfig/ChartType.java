/*
 * Identifiers for each kind of chart or indicator, used by name as they stand.
 */
package com.norvaza.kconfig;

/**
 * 指标类型
 */
public enum ChartType {
    KLINE, MINUTE, FIVE,
    VOLUME, MACD, KDJ, RSI, BIAS, BOLL, SAR, OBV,
    KAL, MAL, MQK, DSCP, QSCY, QSX, KJA, KDK, NXTJ, DKD,
    BHLN, ZLCM, ZJSD, ZJDL, DKJC, DXXL, ZLZJ, SHZJ, JZJL, SLBY, JGNL, DNLJ, QSDY,
    ZLTJ, DTNL, HBLJK, LTSH, HBLBD, QLCX, QLDX
}
