/*
 * Three directions that carry the int codes -1, 0 and 1 in declaration order.
 */
package com.zalvoro.chart.bean;

public enum TrendDirection {
    DOWN(-1),
    FLAT(0),
    UP(1);

    int code;

    private TrendDirection(int code) {
        this.code = code;
    }
}
