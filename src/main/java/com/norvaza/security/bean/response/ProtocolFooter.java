/*
 * Frame trailer holding one int, the length of the verification data.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ProtocolFooter {

    //校验数据长度
    @StructField(order = 0)
    public int mVerifyLen;

}
