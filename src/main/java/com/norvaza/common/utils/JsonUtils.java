/*
 * JSON helpers around one shared Gson instance, plus a map conversion handed to
 * RequestBuilder.build.
 */
package com.norvaza.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvaza.tlby.http.RequestBuilder;

import java.util.List;
import java.util.Map;

/**
 * JSON 工具
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <V> Map<String, V> toMap(Object request) {
        return RequestBuilder.build(request);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // getParameterized builds the List-of-clazz type, so elements are parsed as clazz rather
        // than as Gson's generic maps. parseList makes this same call.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }
}
