/*
 * Nests a ResponeHeader at order 0 followed by a RequestParams at order 1; both fields start null.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ResponseReqHeader {
    @StructField(order = 0)
    public ResponeHeader mResponeHeader;
    @StructField(order = 1)
    public RequestParams mRequestParams;
}
