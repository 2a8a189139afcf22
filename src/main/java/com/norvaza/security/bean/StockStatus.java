/*
 * Binary-mapped status record for one security: three ints at orders 0 to 2, then a 20-byte
 * reserved block at order 3.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

/**
 * // 股票状态
 */
@StructClass
public class StockStatus {
    @StructField(order = 0)
    public int mSecurityID;
    @StructField(order = 1)
    public int mTime;
    @StructField(order = 2)
    public int mTradingPhaseCode;
    @StructField(order = 3)
    public byte[] mReserved = new byte[20];
}
