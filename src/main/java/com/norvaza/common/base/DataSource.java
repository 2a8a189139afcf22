/*
 * Marker interface with no methods, giving data sources a common type.
 */
package com.norvaza.common.base;

public interface DataSource {
}
