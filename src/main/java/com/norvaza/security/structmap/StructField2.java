/*
 * Runtime-visible field annotation: StructUtil sorts annotated fields by order and joins their
 * code values into a comma-separated key.
 */
package com.norvaza.security.structmap;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface StructField2 {
    int order();
    int code();
}
