/*
 * Shared compile-time int constants: line widths, and packed color values that ChartField
 * annotations can use because interface fields are implicitly static final.
 */
package com.stock.chart;

/**
 * 图表颜色默认配色方案（线宽 + 颜色定义）
 * <p>
 * 供各指标字段注解选色使用。
 */
public interface ChartColors {

    int lineWidthTwo = 2;
    int lineWidthOne = 1;

    int colorRed = 0xFFEA2827;
    int colorGreen = 0xFF00A200;
    int colorDeepRed = 0xFF72767E;
    int colorDarkGreen = 0xFF282828;
    int colorYellow = 0xFFFFBF3E;
    int colorPurple = 0xFF642CD3;
    int colorGray = 0xFFE020E6;
    int colorBlue = 0xFF3275C2;
    int colorSilver = 0xFFE020E6;
}
