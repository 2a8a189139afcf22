/*
 * Response prefix that combines a ProtocolHeader with an EmitterParams block; both fields start
 * null.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.bean.request.EmitterParams;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ResponseHeader {

    @StructField(order = 0)
    public ProtocolHeader protocolHeader;

    @StructField(order = 1)
    public EmitterParams  mEmitterParams;

}
