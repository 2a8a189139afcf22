/*
 * Runtime field marker: JavaStruct packs and unpacks only fields carrying it, sorted by ascending
 * order.
 */
package com.norvaza.security.struct;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 结构字段，按order顺序打包
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StructField {
    int order();
}
