/*
 * Thin static entry point whose map keys and values come entirely from RequestBuilder.
 */
package com.norvaza.common.utils;

import com.norvaza.tlby.http.RequestBuilder;

import java.util.Map;

/**
 * 请求对象转为请求参数 Map，同 RequestBuilder.build
 */
public class ParamUtils {

    public static <V> Map<String, V> toParams(Object request) {
        return RequestBuilder.build(request);
    }
}
