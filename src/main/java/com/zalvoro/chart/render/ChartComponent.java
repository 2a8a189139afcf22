/*
 * Marker interface with no methods, usable as a common type tag.
 */
package com.zalvoro.chart.render;

public interface ChartComponent {
}
