/*
 * Holds one list of chart points plus per-set display state: a selection flag, a visibility flag
 * that starts true, and a three-state flag. Subclasses name the ChartType whose renderer draws
 * them, and renderers read the points list directly.
 */
package com.quarator.chartlib.data;

import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.render.ChartType;

import java.util.List;

/**
 * 一组数据点（一条线/一组柱），由 {@link ChartType} 对应的渲染器绘制
 */
public abstract class ChartDataSet<T extends ChartBean> {
    protected List<T> points;
    private boolean selected;
    /**
     * Both isFlagged and isFlaggedOff return false while this is null. Once setFlagged has been
     * called it can never return to null.
     */
    private Boolean flagged;    // null: 未标记（总是绘制）
    private boolean visible = true;

    public ChartDataSet(List<T> points) {
        this.points = points;
    }

    public abstract ChartType getChartType();

    public List<T> getPoints() {
        return points;
    }

    public List<T> getEntries() {
        return points;
    }

    public List<T> getValues() {
        return points;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isFlagged() {
        return flagged != null && flagged;
    }

    /** 标记为不显示 */
    public boolean isFlaggedOff() {
        return flagged != null && !flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
