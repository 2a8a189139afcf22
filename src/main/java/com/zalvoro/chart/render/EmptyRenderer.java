/*
 * Renderer for EmptyEntity items that draws nothing and reports 0 as each item's height and
 * bottom.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;

import com.zalvoro.chart.bean.EmptyEntity;

import java.util.List;

/**
 * 空实体渲染器
 */
public class EmptyRenderer<T extends EmptyEntity> extends ChartBase<T> {

    public EmptyRenderer(Context context) {
        super(context);

    }

    @Override
    public float getItemHeight(T data) {
        return 0;
    }

    @Override
    public float getItemBottom(T data) {
        return 0;
    }

    @Override
    public void drawItems(Canvas canvas, List<T> datas) {

    }

}
