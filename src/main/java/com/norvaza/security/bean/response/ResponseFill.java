/*
 * Bare array wrapper for T, with no header or footer around it.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.lang.reflect.Array;

@StructClass
public class ResponseFill<T> {

    @StructField(order = 0)
    public T[] mData;

    @SuppressWarnings("unchecked")
    public ResponseFill(Class<T> t, int len) {
        try {
            mData = (T[]) Array.newInstance(t, len);
            for (int i = 0; i < len; i++) {
                Array.set(mData, i, t.newInstance());
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the whole array reference and drops the prefilled instances; the array passed in is
     * stored as it is.
     */
    public void setData(T[] mData) {
        this.mData = mData;
    }


}
