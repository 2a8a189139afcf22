/*
 * Generic holder of a security ID, a count and an array of count default-constructed T elements.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.lang.reflect.Array;

@StructClass
public class ResponseNorm<T> {

    @StructField(order = 0)         public int mSecurityID;
    @StructField(order = 1)         public int mCount;
    @StructField(order = 2)         public T[] mData;

    @SuppressWarnings("unchecked")
    public ResponseNorm(Class<T> clazz, int count) {
        try {
            // Array.newInstance builds a real array of clazz, which new T[count] cannot do; mCount
            // stays 0 here.
            mData = (T[]) Array.newInstance(clazz, count);
            // 为每个元素创建实例
            for (int i = 0; i < count; i++) {
                // Needs a no-arg constructor; if a call fails, the later slots stay null.
                Array.set(mData, i, clazz.newInstance());
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
