/*
 * Converts annotated objects to and from packed bytes in a given byte order. Both directions walk
 * each class's @StructField fields sorted by order and recurse into nested struct objects and
 * arrays. pack first measures the total with size so the buffer is allocated exactly, while unpack
 * fills the object's fields in place. Primitives take their fixed Java widths, and a boolean takes
 * one byte.
 */
package com.norvaza.security.struct;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * C结构打包/解包：按@StructField的order顺序，无对齐填充
 */
public class JavaStruct {

    public static byte[] pack(Object o, ByteOrder order) throws StructException {
        ByteBuffer buf = ByteBuffer.allocate(size(o)).order(order);
        write(o, buf);
        // The buffer is exactly full, so its backing array is the packed result.
        return buf.array();
    }

    public static void unpack(Object o, byte[] data, ByteOrder order) throws StructException {
        try {
            // Running out of bytes surfaces as a StructException; bytes left after the last field
            // are ignored.
            read(o, ByteBuffer.wrap(data).order(order));
        } catch (BufferUnderflowException e) {
            throw new StructException("Not enough data for " + o.getClass().getName());
        }
    }

    private static List<Field> fields(Class<?> c) throws StructException {
        // Only classes annotated @StructClass are accepted, and only fields declared on that class
        // itself are included, not inherited ones.
        if (c.getAnnotation(StructClass.class) == null) {
            throw new StructException(c.getName() + " is not a @StructClass");
        }
        List<Field> list = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            if (f.getAnnotation(StructField.class) != null) {
                // Fields may be private; access is opened here once, for both reading and writing.
                f.setAccessible(true);
                list.add(f);
            }
        }
        Collections.sort(list, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return a.getAnnotation(StructField.class).order() - b.getAnnotation(StructField.class).order();
            }
        });
        return list;
    }

    private static int size(Object o) throws StructException {
        int n = 0;
        try {
            for (Field f : fields(o.getClass())) {
                n += sizeOf(f.getType(), f.get(o));
            }
        } catch (IllegalAccessException e) {
            throw new StructException(e.toString());
        }
        return n;
    }

    private static int sizeOf(Class<?> type, Object v) throws StructException {
        if (type == int.class || type == float.class) return 4;
        if (type == long.class || type == double.class) return 8;
        if (type == short.class || type == char.class) return 2;
        if (type == byte.class || type == boolean.class) return 1;
        if (v == null) {
            // A null nested struct is measured as a fresh default instance, matching what
            // writeValue emits; a null array takes no space.
            return type.isArray() ? 0 : size(newInstance(type));
        }
        if (v.getClass().isArray()) {
            int n = 0;
            Class<?> ct = v.getClass().getComponentType();
            // An array's size is the sum of its elements, so a struct holding an int, a short and
            // a byte[3] is 4 + 2 + 3 = 9 bytes.
            for (int i = 0; i < Array.getLength(v); i++) {
                n += sizeOf(ct, Array.get(v, i));
            }
            return n;
        }
        return size(v);
    }

    private static void write(Object o, ByteBuffer buf) throws StructException {
        try {
            for (Field f : fields(o.getClass())) {
                writeValue(f.getType(), f.get(o), buf);
            }
        } catch (IllegalAccessException e) {
            throw new StructException(e.toString());
        }
    }

    private static void writeValue(Class<?> type, Object v, ByteBuffer buf) throws StructException {
        if (type == int.class) buf.putInt((Integer) v);
        else if (type == long.class) buf.putLong((Long) v);
        else if (type == short.class) buf.putShort((Short) v);
        else if (type == byte.class) buf.put((Byte) v);
        else if (type == char.class) buf.putChar((Character) v);
        else if (type == float.class) buf.putFloat((Float) v);
        else if (type == double.class) buf.putDouble((Double) v);
        else if (type == boolean.class) buf.put((byte) ((Boolean) v ? 1 : 0));
        else if (v == null) {
            // A null nested struct is written as its default instance so that later fields keep
            // their offsets; a null array writes nothing.
            if (!type.isArray()) write(newInstance(type), buf);
        } else if (v instanceof byte[]) {
            // Byte arrays are copied in one bulk put.
            buf.put((byte[]) v);
        } else if (v.getClass().isArray()) {
            Class<?> ct = v.getClass().getComponentType();
            for (int i = 0; i < Array.getLength(v); i++) {
                writeValue(ct, Array.get(v, i), buf);
            }
        } else {
            write(v, buf);
        }
    }

    private static void read(Object o, ByteBuffer buf) throws StructException {
        try {
            List<Field> list = fields(o.getClass());
            Map<String, Integer> lengths = new HashMap<>();
            for (Field f : list) {
                Class<?> type = f.getType();
                ArrayLengthMarker marker = f.getAnnotation(ArrayLengthMarker.class);
                if (type.isPrimitive()) {
                    f.set(o, readPrimitive(type, buf));
                    // A count field must come before its array in order, because the count is only
                    // recorded here as the fields are read.
                    if (marker != null) {
                        lengths.put(marker.fieldName(), ((Number) f.get(o)).intValue());
                    }
                } else if (lengths.containsKey(f.getName())) {
                    int n = lengths.get(f.getName());
                    Class<?> ct = type.getComponentType();
                    // The array is sized from that count, and each non-primitive element is read
                    // into a new default instance.
                    Object array = Array.newInstance(ct, n);
                    for (int i = 0; i < n; i++) {
                        Array.set(array, i, readValue(ct, ct.isPrimitive() ? null : newInstance(ct), buf));
                    }
                    f.set(o, array);
                } else {
                    // Otherwise the current value serves as the template: a preset array's length
                    // decides how many elements are read, and a null array field stays null and
                    // consumes no bytes.
                    Object v = f.get(o);
                    if (v == null && !type.isArray()) {
                        v = newInstance(type);
                    }
                    if (v != null) {
                        // The runtime class is used, so a subclass instance, or a generic field
                        // holding a concrete object, is read with its own fields.
                        f.set(o, readValue(v.getClass(), v, buf));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new StructException(e.toString());
        }
    }

    private static Object readValue(Class<?> type, Object v, ByteBuffer buf) throws StructException {
        if (type.isPrimitive()) {
            return readPrimitive(type, buf);
        }
        if (v instanceof byte[]) {
            buf.get((byte[]) v);
        } else if (type.isArray()) {
            Class<?> ct = type.getComponentType();
            for (int i = 0; i < Array.getLength(v); i++) {
                // Primitive elements need no template; null struct elements are replaced with
                // default instances before reading.
                Object e = ct.isPrimitive() ? null : Array.get(v, i);
                if (e == null && !ct.isPrimitive()) {
                    e = newInstance(ct);
                }
                Array.set(v, i, readValue(e == null ? ct : e.getClass(), e, buf));
            }
        } else {
            read(v, buf);
        }
        return v;
    }

    private static Object readPrimitive(Class<?> type, ByteBuffer buf) {
        if (type == int.class) return buf.getInt();
        if (type == long.class) return buf.getLong();
        if (type == short.class) return buf.getShort();
        if (type == byte.class) return buf.get();
        if (type == char.class) return buf.getChar();
        if (type == float.class) return buf.getFloat();
        if (type == double.class) return buf.getDouble();
        // The only primitive type left here is boolean, read as one byte where any nonzero value
        // means true.
        return buf.get() != 0;
    }

    private static Object newInstance(Class<?> type) throws StructException {
        try {
            // This needs a no-argument constructor, which may be private; any failure becomes a
            // StructException naming the class.
            java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new StructException("Cannot create " + type.getName());
        }
    }
}
