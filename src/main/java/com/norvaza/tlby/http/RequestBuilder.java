package com.norvaza.tlby.http;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求对象转为请求参数 Map：非空字段名到值（字符串、数字、布尔转为字符串，其他转为 JSON）
 */
public class RequestBuilder {

    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> build(Object request) {
        Map<String, Object> params = new HashMap<>();
        // Walks from the concrete class up to Object, so inherited fields are included; e.g. a
        // TokenRequest subclass yields its own fields plus token when token is non-null.
        for (Class<?> c = request.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static and synthetic fields are skipped; subclasses are visited first, so a
                // subclass field wins over a same-named superclass field.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || params.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(request);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value == null) {
                    continue;
                }
                if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
                    params.put(field.getName(), String.valueOf(value));
                } else {
                    // Any other value, such as a list or nested bean, becomes JSON text, so the
                    // map holds only Strings; e.g. a List of 1 and 2 becomes "[1,2]".
                    params.put(field.getName(), new Gson().toJson(value));
                }
            }
        }
        // Unchecked cast: every value is a String, so a caller choosing V other than String or
        // Object gets a ClassCastException when it reads a value as V.
        return (Map<String, V>) params;
    }
}
