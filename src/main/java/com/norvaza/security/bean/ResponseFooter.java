/*
 * A one-field struct carrying the int mVerifyLen at order 0.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ResponseFooter {
    @StructField(order = 0)
    public int mVerifyLen;
}
