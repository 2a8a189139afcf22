/*
 * Derives a string key from a Callback's generic type. toKey reflects down to the struct class,
 * collectOrders walks its declared fields to map each StructField2 order to its code, recursing
 * into any field type that is not a leaf, and joinOrders emits the codes sorted by order and
 * separated by commas. For Packet this yields 2007,2009,2010,2008.
 */
package com.norvaza.security.structmap;

import android.text.TextUtils;

import com.norvaza.security.request.Callback;
import com.norvaza.security.struct.StructException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class StructUtil {

    /**
     * 泛型推导
     */
    public static <T> String toKey(Callback<T> callback) {
        // The callback's class must have a parameterized generic superclass whose first type
        // argument is itself parameterized with a class as its first argument, as in an anonymous
        // subclass of X<List<S>>; anything else fails a cast with ClassCastException.
        Type type = callback.getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) type;
        type = parameterizedType.getActualTypeArguments()[0];
        parameterizedType = (ParameterizedType) type;
        Class<?> structClass = (Class<?>) parameterizedType.getActualTypeArguments()[0];
        return joinOrders(structClass);
    }

    /**
     * 反射结构
     */
    private static String joinOrders(Class structClass) {
        // A class with no annotated fields, directly or nested, yields an empty key.
        String key = "";
        // 1.遍历属性
        HashMap<Integer, Integer> map = collectOrders(structClass);
        Set<Integer> integerSet = map.keySet();
        // Orders are sorted ascending so the key does not depend on the order getDeclaredFields
        // returns; codes are appended in that sorted order.
        List<Integer> orderList = Arrays.asList(integerSet.toArray(new Integer[integerSet.size()]));
        Collections.sort(orderList);
        for (Integer order : orderList) {
            key = key + map.get(order) + ",";
        }

        // Drops the trailing comma; the check avoids substring(0, -1) when no code was collected.
        if (!TextUtils.isEmpty(key)) {
            key = key.substring(0,key.length() - 1);
        }

        return key;
    }

    /**
     * 处理属性
     */
    private static HashMap<Integer, Integer> collectOrders(Class structClass) {
        // Later puts overwrite earlier ones, so a duplicate order, including one merged from a
        // nested type by putAll, keeps only the last code seen.
        HashMap<Integer, Integer> map = new HashMap<>();
        // A non-public, abstract or interface class is only logged here; its fields are still
        // scanned.
        try {
            checkPublic(structClass);
        } catch (StructException e) {
            e.printStackTrace();
        }

        Field[] fields = structClass.getDeclaredFields();
        for (Field field : fields) {
            StructField2 structField = field.getAnnotation(StructField2.class);
            if (structField != null) {
                map.put(structField.order(), structField.code());
                continue;
            }

            Class<?> fieldType = field.getType();
            // String, primitive and wrapper types are leaves; every other field type, arrays and
            // collections included, is scanned recursively for annotated fields.
            if (isPrimitive(fieldType)) {
                continue;
            }

            // 递归处理内部结构
            map.putAll(collectOrders(fieldType));
        }
        return map;
    }

    /**
     * Returns true only for String, the eight primitive types and their eight wrapper classes.
     */
    private static boolean isPrimitive(Class<?> fieldType) {
        if (fieldType.equals(String.class) ||
                fieldType.equals(Integer.class) || fieldType.equals(int.class) ||
                fieldType.equals(Byte.class) || fieldType.equals(byte.class) ||
                fieldType.equals(Long.class) || fieldType.equals(long.class) ||
                fieldType.equals(Double.class) || fieldType.equals(double.class) ||
                fieldType.equals(Float.class) || fieldType.equals(float.class) ||
                fieldType.equals(Character.class) || fieldType.equals(char.class) ||
                fieldType.equals(Short.class) || fieldType.equals(short.class) ||
                fieldType.equals(Boolean.class) || fieldType.equals(boolean.class)) {
            return true;
        }
        return false;
    }

    /**
     * Throws when the class lacks the public modifier, or when it carries the abstract or
     * interface modifier.
     */
    private static void checkPublic(Class structClass) throws StructException
    {
        int modif = structClass.getModifiers();

        if ((modif & Modifier.PUBLIC) == 0)
        {
            throw new StructException("Struct operations are only accessible " +
                    "for public classes. Class: " + structClass.getName());
        }

        if ((modif & (Modifier.ABSTRACT|Modifier.INTERFACE)) != 0)
        {
            throw new StructException("Struct operations are not accessible " +
                    "for abstract classes and interfaces. Class: " + structClass.getName());
        }
    }
}
