package com.norvaza.security.bean.response;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

/**
 * Response header followed by a security ID and a count.
 */
@StructClass
public class NormHeader {

    @StructField(order = 0)
    public ResponseHeader responseHeader;
    @StructField(order = 1)
    public int mSecurityID;
    @StructField(order = 2)
    public int mCount;
}
