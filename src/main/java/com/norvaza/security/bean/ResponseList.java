/*
 * Frames a typed array between an int header of flag, type and length and a trailing mVerifyLen,
 * in StructField order 0 to 4, and implements IResponse for that element type.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.lang.reflect.Array;

@StructClass
public class ResponseList<T> implements IResponse<T> {
    @StructField(order = 0)
    public int mFlag;
    @StructField(order = 1)
    public int mType;
    @StructField(order = 2)
    public int mLen;
    @StructField(order = 3)
    public T[] mData;
    @StructField(order = 4)
    public int mVerifyLen;

    public ResponseList(Class<T> cls, int size) {
        try {
            mData = (T[]) Array.newInstance(cls, size);
            for (int i = 0; i < size; i++) {
                // Each slot needs an accessible no-argument constructor; on failure the error is
                // printed and the later slots stay null.
                Array.set(mData, i, cls.newInstance());
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
