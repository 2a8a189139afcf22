/*
 * Empty marker annotation retained only in source, so compiled classes never carry it.
 */
package com.norvaza.security.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KlineType {
}
