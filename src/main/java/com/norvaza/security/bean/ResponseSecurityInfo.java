/*
 * Holds a SecurityInfo array as its only struct field, sized by the constructor with each slot
 * pre-built, so every element's fixed byte buffers already exist.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

/**
 * 证券信息
 */
@StructClass
public class ResponseSecurityInfo {

    @StructField(order = 0)
    public SecurityInfo[] mSecurityInfos;

    public ResponseSecurityInfo(int size) {
        mSecurityInfos = new SecurityInfo[size];
        for(int i = 0; i < size; i++) {
            mSecurityInfos[i] = new SecurityInfo();
        }
    }
}
