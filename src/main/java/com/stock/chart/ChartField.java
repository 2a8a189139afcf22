package com.stock.chart;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指标图表字段配置注解
 * <p>
 * 标注在 BaseIndicator 子类的字段上，描述该字段在指标图表中的显示属性：
 * 标签名称、线条颜色、绘制顺序。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ChartField {

    /**
     * 字段在图例/标题中的显示名称
     */
    String label() default "";

    /**
     * 字段对应的线条颜色
     * <p>
     * 使用 {@link ChartColors} 中的预定义颜色常量
     */
    int color() default 0;

    /**
     * 绘制顺序
     */
    int order() default 0;
}
