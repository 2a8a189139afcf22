/*
 * Outgoing frame: flag, type and length ints, then the EmitterEntity body, then a verify length,
 * with the same shape as ProtocolHeader, payload and ProtocolFooter on the response side.
 */
package com.norvaza.security.bean.request;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class EmitterProtocol {
    @StructField(order = 0)
    public int mFlag;

    @StructField(order = 1)
    public int mType;

    @StructField(order = 2)
    public int mLen;

    /**
     * Created on construction, so the nested body exists before it is filled.
     */
    @StructField(order = 3)
    public EmitterEntity mEmitterEntity = new EmitterEntity();

    @StructField(order = 4)
    public int mVerifyLen;
}
