/*
 * Generic response laid out for JavaStruct in four ordered parts. mData's field type is erased to
 * Object, so JavaStruct sizes and reads it through its runtime class. For that reason each
 * constructor creates mData up front: with no arguments, with a length, or with an element class
 * and a length. If creation fails, the stack trace is printed and mData stays null.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.bean.request.EmitterParams;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

/**
 * 请求响应：协议头 + 回显的请求参数 + 数据 + 协议尾
 */
@StructClass
public class Response<T> {
    @StructField(order = 0)
    public ProtocolHeader protocolHeader;
    @StructField(order = 1)
    public EmitterParams mEmitterParams;
    @StructField(order = 2)
    public T mData;
    @StructField(order = 3)
    public ResponseFooter responseFooter;

    public Response(Class<T> t) {
        try {
            mData = t.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Response(Class<T> t, int len) {
        try {
            mData = t.getConstructor(int.class).newInstance(len);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Response(Class<T> t, Class<?> c, int len) {
        try {
            mData = t.getConstructor(Class.class, int.class).newInstance(c, len);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
