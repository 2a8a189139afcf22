/*
 * Frame header of three ints in this order: a flag, an authentication type and the data length;
 * ArrayObserver, ObjectObserver and ResponseHeader put it first.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ProtocolHeader {

    //标识
    @StructField(order = 0)
    public int mFlag;

    //认证标识
    @StructField(order = 1)
    public int mType;

    //数据长度
    @StructField(order = 2)
    public int mLen;

    @Override
    public String toString() {
        return "ProtocolHeader{" +
                "mFlag=" + mFlag +
                ", mType=" + mType +
                ", mLen=" + mLen +
                '}';
    }
}
