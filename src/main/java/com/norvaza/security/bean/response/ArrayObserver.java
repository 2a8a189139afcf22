/*
 * Response frame with an array of T between a ProtocolHeader and a ProtocolFooter; the constructor
 * creates only the array and leaves the header and footer null.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.lang.reflect.Array;

@StructClass
public class ArrayObserver<T> implements IProtocol<T> {

    @StructField(order = 0)
    public ProtocolHeader protocolHeader;

    @StructField(order = 1)
    public T [] mData;

    @StructField(order = 2)
    public ProtocolFooter protocolFooter;

    /**
     * Builds an array of len T and fills each slot through T's no-arg constructor, so len 3 gives
     * three separate instances; if construction fails, the stack trace prints and the remaining
     * slots stay null, and a negative len throws.
     */
    public ArrayObserver(Class<T> t,int len){
        try {
            mData=(T [])Array.newInstance(t,len);
            for (int i = 0; i <len ; i++) {
                Array.set(mData, i, t.newInstance());
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
