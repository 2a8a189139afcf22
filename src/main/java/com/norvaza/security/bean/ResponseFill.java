/*
 * Holds a typed array as its only struct field. The array is built and filled reflectively from a
 * class and a size, or setData replaces it with the caller's array reference rather than a copy.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.lang.reflect.Array;

@StructClass
public class ResponseFill<T> {

    @StructField(order = 0)
    public T[] mData;

    public ResponseFill(Class<T> cls, int size) {
        try {
            mData = (T[]) Array.newInstance(cls, size);
            for (int i = 0; i < size; i++) {
                // Needs an accessible no-argument constructor; on failure the error is printed and
                // the later slots stay null.
                Array.set(mData, i, cls.newInstance());
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setData(T[] datas) {
        mData = datas;
    }
}
