/*
 * Converts between data values and screen pixels within the content area of the shared ChartRect.
 * The forward mapping applies three matrices in order: it shifts by the data offset and scales to
 * the content size, flips y so larger values sit higher, then shifts by the content area's left
 * and top. The inverse set undoes the same steps from pixels back to values. Both sets hold
 * numbers computed when they were built, so they must be rebuilt after the rect or the data range
 * changes.
 */
package com.quarator.chartlib.graphics;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class ChartTransformer {
    protected Matrix  valueToPixel   = new Matrix();  // 数值->绘制像素的变换
    protected Matrix  flipY          = new Matrix();  // 所有的数值轴，其y轴都是反向
    protected Matrix  offset         = new Matrix();  // 内容区域偏移
    protected Matrix  pixelToValue   = new Matrix();  // 绘制像素坐标->数值  即valueToPixel的反变换矩阵。
    protected Matrix  inverseFlipY   = new Matrix();  // 同flipY
    protected Matrix  inverseOffset  = new Matrix();  // 数值范围偏移

    protected ChartRect chartRect;


    public ChartTransformer(ChartRect chartRect) {
        this.chartRect = chartRect;
    }

    public void setMatrices(float dataWidth, float dataHeight, float offsetX, float offsetY) {
        // A data width or height of zero makes the scale infinite, so the range must be non-zero;
        // content width 300 over data width 60 gives 5 pixels per unit.
        float scaleX = chartRect.getContentWidth() / dataWidth;
        float scaleY = chartRect.getContentHeight() / dataHeight;
        valueToPixel.reset();
        valueToPixel.postTranslate(-offsetX, -offsetY);
        valueToPixel.postScale(scaleX, scaleY);

        flipY.reset();
        flipY.postScale(1.f, -1.f);
        // Flips within the content height, so value offsetY lands at the content bottom and
        // offsetY + dataHeight at its top.
        flipY.postTranslate(0, chartRect.getContentHeight());

        offset.reset();
        offset.postTranslate(chartRect.getOffsetLeft(), chartRect.getOffsetTop());
    }

    public void setInverseMatrices(float dataWidth, float dataHeight, float offsetX, float offsetY) {
        // Worked round trip with content height 200, data height 100, offsetY 50 and top offset
        // 10: value 75 maps forward to 160 px, and 160 maps back through (160-10)*0.5 = 75, then
        // 100-75 = 25, then 25+50 = 75.
        float scaleX = dataWidth / chartRect.getContentWidth();
        float scaleY = dataHeight / chartRect.getContentHeight();

        pixelToValue.reset();
        pixelToValue.postTranslate(-chartRect.getOffsetLeft(), -chartRect.getOffsetTop());
        pixelToValue.postScale(scaleX, scaleY);

        inverseFlipY.reset();
        inverseFlipY.postScale(1.f, -1.f);
        inverseFlipY.postTranslate(0, dataHeight);

        inverseOffset.reset();
        inverseOffset.postTranslate(offsetX, offsetY);
    }

    public void mapPointsToPixel(float[] pts) {
        // Points are mapped in place as x,y pairs, and the three steps must run in this order for
        // the result to match the inverse.
        valueToPixel.mapPoints(pts);
        flipY.mapPoints(pts);
        offset.mapPoints(pts);
    }

    public void transformPathToPixel(Path src) {
        src.transform(valueToPixel);
        src.transform(flipY);
        src.transform(offset);
    }

    public void mapRectToPixel(RectF src) {
        valueToPixel.mapRect(src);
        flipY.mapRect(src);
        offset.mapRect(src);
    }

    /**
     * 像素坐标 -> 数值坐标
     */
    public void mapPointsToValue(float[] pts) {
        pixelToValue.mapPoints(pts);
        inverseFlipY.mapPoints(pts);
        inverseOffset.mapPoints(pts);
    }

    public void mapRectToValue(RectF src) {
        pixelToValue.mapRect(src);
        inverseFlipY.mapRect(src);
        inverseOffset.mapRect(src);
    }

    public void transformPathToValue(Path src) {
        src.transform(pixelToValue);
        src.transform(inverseFlipY);
        src.transform(inverseOffset);
    }

    public ChartRect getChartRect() {
        return chartRect;
    }
}
