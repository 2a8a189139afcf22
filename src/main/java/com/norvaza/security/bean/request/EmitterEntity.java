/*
 * Struct-annotated request body that pairs an EmitterParams block (order 0) with a raw byte
 * payload (order 1); EmitterProtocol embeds it between its length field and its verify length.
 */
package com.norvaza.security.bean.request;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

@StructClass
public class EmitterEntity {
    @StructField(order = 0)
    public EmitterParams mEmitterParams = new EmitterParams();

    @StructField(order = 1)
    public byte[] mData = new byte[]{};

    @Override
    public String toString() {
        return "RequestEntity{" +
                "mRequestParams=" + mEmitterParams +
                ", mData=" + Arrays.toString(mData) +
                '}';
    }
}
