/*
 * Shared state of one chart: data sets, the visible index window, the y range, a coordinate
 * transformer, and the crosshair point and modes. setDataSets scrolls to the newest data. update
 * then clamps the window and takes the y range from the visible sets over the visible indices,
 * made symmetric around a base value when one is set. Many getters alias the same fields for
 * renderers and adapters, and copyFrom lets linked charts share scroll position and crosshair.
 */
package com.quarator.chartlib.data;

import android.content.Context;

import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.bean.ChartPoint;
import com.quarator.chartlib.graphics.ChartTransformer;

import java.util.List;

/**
 * 图表状态：数据集、可见范围（下标）、数值范围、坐标变换
 */
public class ChartContext {
    private int id;     // 联动的图表 id 相同
    private Context context;
    private ChartTransformer transformer;
    /**
     * Never null, because setDataSets replaces null with an empty array.
     */
    private ChartDataSet[] dataSets = new ChartDataSet[0];

    private int startPosition;
    /**
     * By default 60 bars are shown, clamped by update to 20..240.
     */
    private int visibleCount = 60;
    private int minVisibleCount = 20;
    private int maxVisibleCount = 240;
    /**
     * When above zero, this fixes the x width whatever visibleCount is; see getXRange.
     */
    private int count;
    private float tickSize;
    /**
     * NaN means no base value is set and the range is not made symmetric.
     */
    private float baseValue = Float.NaN;

    private float minY;
    private float maxY;

    private float cornerRadius;
    public float minBarHeight;

    private boolean pointMode;
    private boolean dataSetMode;
    private ChartPoint point = new ChartPoint();

    public ChartContext(Context context) {
        this.context = context;
        // Corner radius is 2dp and the minimum bar height 1dp, in pixels, e.g. density 3 gives 6px
        // and 3px.
        this.cornerRadius = 2 * context.getResources().getDisplayMetrics().density;
        this.minBarHeight = context.getResources().getDisplayMetrics().density;
    }

    public int getId() {
        return id;
    }

    public Context getContext() {
        return context;
    }

    public void copyFrom(ChartContext other) {
        startPosition = other.startPosition;
        visibleCount = other.visibleCount;
        pointMode = other.pointMode;
        dataSetMode = other.dataSetMode;
        // The point object is shared, not copied, so crosshair changes in one chart show in the
        // other.
        point = other.point;
    }

    /**
     * 按数据量修正可见范围，并计算可见范围内的数值上下限
     */
    public void update() {
        int dataCount = getDataCount();
        // Example: 300 becomes 240 and 5 becomes 20 with the default bounds.
        visibleCount = Math.max(minVisibleCount, Math.min(maxVisibleCount, visibleCount));
        // With 100 points and 60 visible, start is at most 40; with fewer points than visible the
        // bound is negative and start becomes 0.
        startPosition = Math.max(0, Math.min(startPosition, dataCount - visibleCount));
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        // The last index uses getXRange, which is count when set and otherwise visibleCount,
        // capped at the data count minus one.
        int last = getLastIndex();
        for (ChartDataSet set : dataSets) {
            if (!set.isVisible()) {
                continue;
            }
            List<ChartBean> beans = set.getPoints();
            // Each set may be shorter than the longest, so its own size also bounds the loop.
            for (int i = startPosition; i <= last && i < beans.size(); i++) {
                ChartBean bean = beans.get(i);
                float high = bean.getMax();
                float low = bean.getMin();
                // NaN, infinite and Float.MAX_VALUE entries are skipped so they never widen the
                // range.
                if (!Float.isNaN(high) && !Float.isInfinite(high) && high != Float.MAX_VALUE) {
                    max = Math.max(max, high);
                }
                if (!Float.isNaN(low) && !Float.isInfinite(low) && low != Float.MAX_VALUE) {
                    min = Math.min(min, low);
                }
            }
        }
        if (!Float.isNaN(baseValue)) {
            // Half-range is the larger distance from the base, but at least tickSize, e.g. base
            // 10, max 12, min 9, tickSize 0.5 give d = 2 and a range of 8..12.
            float d = Math.max(tickSize, Math.max(max - baseValue, baseValue - min));
            // With no usable values max is still below min, so the half-range falls back to
            // tickSize.
            if (max < min) {
                d = tickSize;
            }
            max = baseValue + d;
            min = baseValue - d;
        }
        // No usable data and no base value gives a 0..1 range.
        if (max < min) {
            max = 1;
            min = 0;
        } else if (max == min) {
            max += 1;
            min -= 1;
        }
        maxY = max;
        minY = min;
    }

    public ChartTransformer getTransformer() {
        return transformer;
    }

    public void setTransformer(ChartTransformer transformer) {
        this.transformer = transformer;
    }

    public ChartDataSet[] getDataSets() {
        return dataSets;
    }

    /**
     * 设置数据集，显示最新的数据
     */
    public void setDataSets(ChartDataSet[] dataSets) {
        this.dataSets = dataSets == null ? new ChartDataSet[0] : dataSets;
        // Starts at the newest visibleCount points, e.g. 100 points with 60 visible gives start
        // 40; visibleCount is not clamped yet at this point.
        startPosition = Math.max(0, getDataCount() - visibleCount);
    }

    public int getDataCount() {
        int n = 0;
        for (ChartDataSet set : dataSets) {
            // The longest set decides the count.
            n = Math.max(n, set.getPoints().size());
        }
        return n;
    }

    /** 横轴的数值宽度（柱数） */
    public float getXRange() {
        // Example: setCount(240) makes the x width 240 even when only 10 points exist.
        return count > 0 ? count : visibleCount;
    }

    public float getXOffset() {
        return startPosition;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getMinY() {
        return minY;
    }

    /**
     * These getters and the ones below all return the two fields computed by update.
     */
    public float getMaxValue() {
        return maxY;
    }

    public float getMinValue() {
        return minY;
    }

    public float getBottom() {
        return minY;
    }

    public float getAltTop() {
        return maxY;
    }

    public float getAltBottom() {
        return minY;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        // Not clamped here; the next update pulls it back into range.
        this.startPosition = startPosition;
    }

    public int getFirstIndex() {
        return startPosition;
    }

    public int getOffset() {
        return startPosition;
    }

    public int getLastIndex() {
        // Example: start 40 with a range of 60 gives 99 with 100 points and 49 with 50 points;
        // with no data it is -1, so index loops run zero times.
        return Math.min(startPosition + (int) getXRange(), getDataCount()) - 1;
    }

    public int getEndIndex() {
        return getLastIndex();
    }

    public int getEndPosition() {
        return getLastIndex();
    }

    public int getWidth() {
        return (int) getXRange();
    }

    public int getCount() {
        return getDataCount();
    }

    public void setCount(int count) {
        // Setting the visible, minimum and maximum counts alike fixes the window, so update cannot
        // change its size.
        this.count = count;
        this.visibleCount = count;
        this.minVisibleCount = count;
        this.maxVisibleCount = count;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public void setVisibleCount(int visibleCount) {
        // Not clamped until the next update.
        this.visibleCount = visibleCount;
    }

    public void setVisibleBars(int visibleBars) {
        this.visibleCount = visibleBars;
    }

    public void setMinVisibleCount(int minVisibleCount) {
        this.minVisibleCount = minVisibleCount;
    }

    public void setMinBars(int minBars) {
        this.minVisibleCount = minBars;
    }

    public void setMaxVisibleCount(int maxVisibleCount) {
        this.maxVisibleCount = maxVisibleCount;
    }

    public void setMaxBars(int maxBars) {
        this.maxVisibleCount = maxBars;
    }

    public int getMaxBars() {
        return maxVisibleCount;
    }

    public void setTickSize(float tickSize) {
        this.tickSize = tickSize;
    }

    /** 以此值为中线（昨收），数值范围上下对称 */
    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
    }

    /** 中线值（昨收），未设为 NaN：百分比标签相对它 */
    public float getBaseValue() {
        return baseValue;
    }

    /**
     * Writes the same field as setBaseValue.
     */
    public void setPreClosePrice(float preClosePrice) {
        this.baseValue = preClosePrice;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public boolean isPointMode() {
        return pointMode;
    }

    public boolean isDataSetMode() {
        return dataSetMode;
    }

    public boolean isPointValid() {
        // True only when the crosshair x lies in the current window, e.g. start 40 and last index
        // 99 make x 100 invalid.
        return point.x >= startPosition && point.x <= getLastIndex();
    }

    public ChartPoint getPoint() {
        return point;
    }
}
