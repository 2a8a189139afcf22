/*
 * Base renderer that holds the shared chart palette and three paints for subclasses to draw with.
 * The constructor builds the paints from the given context through initPaints, so textPaint,
 * fillPaint and valuePaint exist as soon as super returns. drawTouch turns a touch's x coordinate
 * into an item through getItemAt and passes that item to drawItem, which does nothing here unless
 * a subclass overrides it.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.zalvoro.chart.util.DensityUtil;

public abstract class AbstractRenderer<T> implements ChartRenderer<T>{

    //涨色
    protected static final int colorBarUp = 0xFFE63535;
    //跌色
    protected static final int colorBarDown = 0xFF009100;
    //文本灰色
    protected static final int colorGray = 0xff999999;    
    //最暗的灰色
    protected static final int colorDarkGray = 0xFF979AAD;
    //字体黄色
    protected static final int colorYellow = 0xFFFFBF3E;
    //字体白色
    protected static final int colorLabel = 0xFFDDDFED;
    //字体蓝色
    protected static final int colorBlue = 0xFF3275C2;
    protected static final int colorCyan = 0xFFE020E6;
    //字体 紫色
    protected static final int colorPurple = 0xFF642CD3;
    protected static final int colorLabelDim = 0xFFDDDFED;
    
    /**
     * Width in dp; initPaints converts it to pixels for fillPaint's stroke.
     */
    protected static final float defaultStroke = 0.5F;
    protected int gridColor = (int) 0x33E6E6E6;

    //坐标轴文案颜色
    private int axisTextColor = (int) 0xFF333333;
    
    protected Context context;
    protected TextPaint textPaint;
    protected Paint fillPaint;  
    protected Paint valuePaint;
    protected int textSize;


    /**
     * Only stored here through setVisible; the shown code never reads it.
     */
    protected boolean visible = true;

    protected int fontSize = 11;
    private int valueColor = 0xFF979AAD;
    
    public AbstractRenderer(Context context) {
        this.context = context;
        // Runs inside the constructor, so an override of initPaints runs before the subclass's own
        // field initializers and must not depend on them.
        initPaints();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void drawItem(Canvas canvas, T item) {
        
    }

    /**
     * textPaint is sized with spToPx and valuePaint with dpToPx, both from 10, so their pixel
     * sizes match only when the two conversions agree.
     */
    public void initPaints(){
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(DensityUtil.spToPx(context,10));
        textPaint.setColor(axisTextColor);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(DensityUtil.dpToPx(context,defaultStroke));

        // Kept in a field as well as set on valuePaint, so subclasses can reuse the pixel size.
        textSize = DensityUtil.dpToPx(context,10);
        valuePaint = new Paint();
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(textSize);
        valuePaint.setAntiAlias(true);
    }

    @Override
    public void drawTouch(Canvas canvas, MotionEvent e){
        float x = e.getX();
        // Only the x coordinate picks the item; the y value is read and not kept.
        e.getY();

        // Unchecked cast: whatever getItemAt returns for this x is treated as a T.
        drawItem(canvas, (T) getItemAt(x));
    }
}
