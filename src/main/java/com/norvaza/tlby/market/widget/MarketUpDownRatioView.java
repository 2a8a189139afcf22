/*
 * Draws a horizontal bar split into three colored segments whose widths are proportional to the
 * up, flat and down counts. setCounts stores the counts and requests a redraw, and onDraw rebuilds
 * three reused Paths on each pass. Where two non-empty segments meet, the earlier one's
 * bottom-right corner is pulled left by the view height and the next one's top-left corner is
 * pushed right by the same amount. This leaves a 45-degree slanted gap between them.
 */
package com.norvaza.tlby.market.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class MarketUpDownRatioView extends View {



    private int upCount;
    private int downCount;
    private int flatCount;

    private Paint paint;
    private Context context;

    private int firstSegmentColor = 0xffe63535;
    private int lastSegmentColor = 0xff00c523;
    private int middleSegmentColor = 0xff7e8191;

    private Path firstPath;
    private Path middlePath;
    private Path lastPath;

    public MarketUpDownRatioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        paint = new Paint();
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);


        firstPath = new Path();
        middlePath = new Path();
        lastPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //数据为空
        if (upCount == 0 && downCount == 0 && flatCount == 0) {
            return;
        }
        int total = upCount + downCount + flatCount;

        //绘制第一段
        firstPath.reset();

        paint.setColor(firstSegmentColor);
        firstPath.moveTo(0, 0);
        //线到达右上角，根据涨跌数确定
        firstPath.lineTo(1f * getWidth() / total * upCount + 0, 0);
        // When up is the only non-zero count, the first segment fills the bar with a straight
        // right edge instead of a slant.
        if (flatCount == 0 && downCount == 0) {
            //线到达右下角，根据涨跌数确定
            firstPath.lineTo(1f * getWidth() / total * upCount, getHeight());
        } else {
            firstPath.lineTo(1f * getWidth() / total * upCount - getHeight(), getHeight());
        }
        //线到达左下角，根据涨跌数确定
        firstPath.lineTo(0, getHeight());
        firstPath.close();

        canvas.drawPath(firstPath, paint);


        //绘制第二段
        middlePath.reset();
        paint.setColor(middleSegmentColor);
        // With no up items, the middle segment starts at the left edge with no slant.
        if (upCount == 0) {
            middlePath.moveTo(0, 0);
        } else {
            middlePath.moveTo(getWidth() * 1f / total * upCount + getHeight(), 0);
        }
        middlePath.lineTo(getWidth() * 1f / total * (upCount + flatCount), 0);
        if (downCount == 0) {
            middlePath.lineTo(getWidth() * 1f / total * (upCount + flatCount), getHeight());
        } else {
            middlePath.lineTo(getWidth() * 1f / total * (upCount + flatCount) - getHeight(), getHeight());
        }
        // The middle segment's bottom-left corner sits exactly on the up boundary; in the example
        // that is x = 100, while its top-left corner is at 100 + height.
        middlePath.lineTo(getWidth() * 1f / total * upCount, getHeight());
        middlePath.close();
        canvas.drawPath(middlePath, paint);

        //绘制第三段
        lastPath.reset();
        paint.setColor(lastSegmentColor);
		// If only down is non-zero, the last segment starts at the left edge.
		if (upCount == 0 && flatCount == 0) {
            lastPath.moveTo(0, 0);
        } else {
            lastPath.moveTo(getWidth() - getWidth() * 1f / total * downCount + getHeight(), 0);
        }
        lastPath.lineTo(getWidth(), 0);
        lastPath.lineTo(getWidth(), getHeight());
        // The last segment's bottom-left corner is the width minus the down share; in the example
        // that is 300 - 150 = 150.
        lastPath.lineTo(getWidth() - getWidth() * 1f / total * downCount, getHeight());

        lastPath.close();
        canvas.drawPath(lastPath, paint);
    }


    /**
     * The parameter order is up, flat, down. The values are stored as given, with no range checks.
     */
    public void setCounts(int upCount, int flatCount, int downCount) {
        this.upCount = upCount;
        this.flatCount = flatCount;
        this.downCount = downCount;

        invalidate();
    }
}
