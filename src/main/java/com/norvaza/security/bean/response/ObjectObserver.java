/*
 * Response frame carrying one T payload between a ProtocolHeader and a ProtocolFooter; only mData
 * is created up front, and the header and footer start null.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ObjectObserver<T> implements IProtocol<T> {

    @StructField(order = 0)
    public ProtocolHeader protocolHeader;

    @StructField(order = 1)
    public T mData;

    @StructField(order = 2)
    public ProtocolFooter protocolFooter;

    /**
     * T needs an accessible no-arg constructor; otherwise the exception is printed and mData stays
     * null.
     */
    public ObjectObserver(Class<T> t) {
        try {
            mData = t.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }


    @Override
    public String toString() {
        // Prints the nested objects through their own toString, or "null" for any that are unset.
        return "ObjectObserver{" +
                "protocolHeader=" + protocolHeader +
                ", mData=" + mData +
                ", protocolFooter=" + protocolFooter +
                '}';
    }
}
