/*
 * Runtime marker read by JavaStruct during unpacking: the marked field's value becomes the element
 * count of the named array field.
 */
package com.norvaza.security.struct;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在计数字段上，fieldName为其计数的数组字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ArrayLengthMarker {
    String fieldName();
}
