/*
 * Interface with no members, used only to type the entries that markers display.
 */
package com.quarator.chartlib.marker.data;

public interface ChartEntry {

}
