/*
 * Record with two ints and a fixed 32-byte code buffer, ordered 0 to 2.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class GlobalEntity {

    @StructField(order = 0)
    public int nVersion;
    @StructField(order = 1)
    public int nDate;
    @StructField(order = 2)
    public byte[] szMarketCode = new byte[32];
}
