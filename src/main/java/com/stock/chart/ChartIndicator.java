package com.stock.chart;

import com.norvaza.kconfig.ChartType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指标图表配置注解
 * <p>
 * 标注在 BaseIndicator 的子类上，描述该指标对应的图表类型和标题。
 * <p>
 * 使用示例：
 * <pre>
 * &#64;ChartIndicator(chartType = ChartType.MACD, title = "MACD")
 * public class MacdIndicator extends BaseIndicator { ... }
 * </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ChartIndicator {

    /**
     * 指标类型
     * <p>
     * 对应 {@link com.norvaza.kconfig.ChartType}
     */
    ChartType chartType() default ChartType.MACD;

    /**
     * 指标标题
     */
    String title() default "";
}
