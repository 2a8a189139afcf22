/*
 * Draws its drawable clipped to a circle or a rounded rectangle by painting through a
 * BitmapShader. Measuring forces a square size and sets the radius for circles, and computes the
 * drawn rectangle for rounded mode. Each draw rebuilds the shader and its matrix from the current
 * bitmap, scale type and cached padding. Drawables that are not bitmaps are rasterised first.
 * Shape type and corner radius survive a state save and restore through a Bundle.
 */
package com.norvaza.tlby.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvaza.tlby.R;

public class RoundImageView extends AppCompatImageView {
    /**
     * 类型
     */
    public static final int TYPE_CIRCLE = 0;
    /**
     * Any other value passed to setContentType becomes TYPE_CIRCLE.
     */
    public static final int TYPE_ROUND = 1;

    /**
     * 圆角大小默认值，单位dp
     */
    private static final int DEFAULT_BORDER_RADIUS = 4;

    /**
     * 图片类型，圆形或圆角
     */
    private int contentType;

    /**
     * 圆角大小，单位px
     */
    private int borderRadius;

    /**
     * Circle radius in px. For circles onMeasure recomputes it, so a value given to the
     * constructor only lasts until the first measure.
     */
    private int radius;

    private Paint paint;
    /**
     * Padding is read once at construction; padding changed later is not used by the measuring or
     * drawing math.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    /**
     * Reused for every draw. Each branch that fills it starts with setScale or setTranslate, which
     * replaces the previous transform.
     */
    private Matrix shaderMatrix;
    private BitmapShader shader;
    /**
     * Target rectangle for rounded mode. It is set only by updateRect during measure, so drawing
     * in that mode relies on a prior measure.
     */
    private RectF contentRect;

    /**
     * Side length forced on the view in circle mode.
     */
    private int measuredSize;

    /**
     * 默认构造函数
     *
     * @param context 上下文
     */
    public RoundImageView(Context context) {
        this(context, null);
    }

    /**
     * 布局文件中声明的构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 指定圆形半径和类型
     */
    public RoundImageView(Context context, int s, int type) {
        // The delegated constructor reads type and radius from attributes first; these assignments
        // then override them.
        this(context, null);
        radius = s;
        contentType = type;
    }

    /**
     * 布局文件中声明的构造函数
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 样式
     */
    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        shaderMatrix = new Matrix();

        paddingLeft = 0;
        paddingRight = 0;
        paddingTop = 0;
        paddingBottom = 0;

        paint = new Paint();
        paint.setAntiAlias(true);

        // Index 0 is read as the corner radius and index 1 as the type, following the order of the
        // attributes declared in the RoundImageView styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // 获取样式属性，圆角默认为4dp
        borderRadius = a.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BORDER_RADIUS, getResources().getDisplayMetrics()));
        contentType = a.getInt(1, TYPE_ROUND);
        a.recycle();

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
    }

    /**
     * 计算尺寸
     *
     * @param widthMeasureSpec  宽度
     * @param heightMeasureSpec 高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 如果类型是圆形，则强制改变view的宽高一致，以小值为准
        if (contentType == TYPE_CIRCLE) {
            // The smaller measured side wins. For example, 100 by 80 becomes 80 by 80, and with 10
            // px padding on each side the radius is (80 - 20) / 2 = 30.
            measuredSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(measuredSize, measuredSize);
            radius = (Math.min((getMeasuredWidth() - paddingLeft - paddingRight), (getMeasuredHeight() - paddingTop - paddingBottom)) / 2);
        } else if (contentType == TYPE_ROUND) {
            // The rounded rectangle depends on the measured size and the current drawable, so it
            // is recomputed on every measure.
            updateRect();
        }
    }

    /**
     * 绘制各种ScaleType的图片
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        // The shader is rebuilt on every draw, so changing the drawable or scale type needs only a
        // redraw to show in the shader.
        updateShader();
        // A drawable with no usable bitmap, such as a ColorDrawable whose intrinsic size is -1,
        // leaves the shader null and nothing is drawn.
        if (paint.getShader() == null) {
            return;
        }

        try {
            if (contentType == TYPE_ROUND) {
                canvas.drawRoundRect(contentRect, borderRadius, borderRadius, paint);
            } else {
                // The circle is centered in the padded content square.
                canvas.drawCircle(radius + paddingLeft, radius + paddingTop, radius, paint);
            }
        } catch (Exception e) {
            // 绘制失败时忽略
        }

    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        // A drawable that is not a BitmapDrawable is rasterised again here on each draw.
        Bitmap b =  getBitmapFromDrawable(drawable);
        if (b == null) {
            paint.setShader(null);
            return;
        }
        shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Size of the padded content area that the shader has to cover.
        int bitmapWidth = getMeasuredWidth() - paddingLeft - paddingRight;
        int bitmapHeight = getMeasuredHeight() - paddingTop - paddingBottom;

        // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view的宽高；所以我们这里取大值；
        if (contentType == TYPE_CIRCLE) {

            float scale;
            int min = Math.min(b.getWidth(), b.getHeight());
            // Scales the bitmap's shorter side to the content width. For example, a 120 by 90
            // bitmap in a 60 px area gives 60 / 90 ≈ 0.67, so the short side fills the circle and
            // the long side overflows.
            scale = bitmapWidth * 1.0f / min;

            // shader的变换矩阵，我们这里主要用于放大或者缩小
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(paddingLeft, paddingTop);
        } else if (contentType == TYPE_ROUND) {
            int bitmap_with = b.getWidth();
            int bitmap_height = b.getHeight();
            ImageView.ScaleType scaleType = getScaleType();
            if (scaleType.equals(ImageView.ScaleType.FIT_XY)) {
                // Width and height scale separately, so the aspect ratio is not kept.
                float scaleX = 1.0f * bitmapWidth / bitmap_with;
                float scaleY = 1.0f * bitmapHeight / bitmap_height;
                shaderMatrix.setScale(scaleX, scaleY);
                shaderMatrix.postTranslate(paddingLeft, paddingTop);
            } else if (scaleType.equals(ImageView.ScaleType.FIT_START)){
                // Fits the whole bitmap inside and anchors it at the top-left.
                float scale = Math.min(1.0f * bitmapWidth / bitmap_with, 1.0f * bitmapHeight / bitmap_height);
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(paddingLeft, paddingTop);
            }else if (scaleType.equals(ImageView.ScaleType.FIT_CENTER)) {
                // Same fit scale, centered. For example, a 200 by 100 bitmap in 100 by 100 gets
                // scale 0.5, dx 0 and dy 25.
                float scale = Math.min(1.0f * bitmapWidth / bitmap_with, 1.0f * bitmapHeight / bitmap_height);
                shaderMatrix.setScale(scale, scale);
                float dx = (bitmapWidth - bitmap_with * scale) / 2;
                float dy = (bitmapHeight - bitmap_height * scale) / 2;
                shaderMatrix.postTranslate(paddingLeft + dx, paddingTop + dy);
            } else if (scaleType.equals(ImageView.ScaleType.FIT_END)){
                float scale = Math.min(1.0f * bitmapWidth / bitmap_with, 1.0f * bitmapHeight / bitmap_height);
                shaderMatrix.setScale(scale, scale);
                // Same fit scale, pushed to the bottom-right.
                float dx = bitmapWidth - bitmap_with * scale;
                float dy = bitmapHeight - bitmap_height * scale;
                shaderMatrix.postTranslate(paddingLeft + dx, paddingTop + dy);
            } else if (scaleType.equals(ImageView.ScaleType.CENTER_INSIDE)){
                // This branch also scales up a small bitmap, so here it behaves like FIT_CENTER.
                float scale = Math.min(1.0f * bitmapWidth / bitmap_with, 1.0f * bitmapHeight / bitmap_height);
                shaderMatrix.setScale(scale, scale);
                float dx = (bitmapWidth - bitmap_with * scale) / 2;
                float dy = (bitmapHeight - bitmap_height * scale) / 2;
                shaderMatrix.postTranslate(paddingLeft + dx, paddingTop + dy);
            } else if (scaleType.equals(ImageView.ScaleType.CENTER)){
                // No scaling; the bitmap is centered and the offset rounded to whole pixels, and a
                // bitmap larger than the view gives a negative offset.
                float dx = Math.round((bitmapWidth - bitmap_with) * 0.5f);
                float dy = Math.round((bitmapHeight - bitmap_height) * 0.5f);
                shaderMatrix.setTranslate(paddingLeft + dx, paddingTop + dy);
            } else {
                // Every other scale type (for example CENTER_CROP or MATRIX) uses the larger
                // ratio, so the bitmap covers the whole area and is cropped.
                float scale = Math.max(1.0f * bitmapWidth / bitmap_with, 1.0f * bitmapHeight / bitmap_height);
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(paddingLeft, paddingTop);
            }

        }
        // With CLAMP tiling, pixels outside the scaled bitmap repeat its edge colors.
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
    }

    /**
     * Computes where the rounded rectangle is drawn so the corners follow the visible image rather
     * than the whole view.
     */
    private void updateRect() {
        int contentWidth = getMeasuredWidth() - paddingLeft - paddingRight;
        int contentHeight = getMeasuredHeight() - paddingTop - paddingBottom;

        if (contentType == TYPE_ROUND) {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                // Without a bitmap the rectangle covers the whole padded content area.
                contentRect = new RectF(paddingLeft, paddingTop, contentWidth + paddingLeft, contentHeight + paddingTop);
                return;
            }
            Bitmap bitmap = getBitmapFromDrawable(drawable);
            if (bitmap == null) {
                contentRect = new RectF(paddingLeft, paddingTop, contentWidth + paddingLeft, contentHeight + paddingTop);
                return;
            }
            int bitmap_with = bitmap.getWidth();
            int bitmap_height = bitmap.getHeight();
            ImageView.ScaleType scaleType = getScaleType();
            if (scaleType.equals(ImageView.ScaleType.FIT_START)){
                // This scale is the inverse of the fit scale used in updateShader: dividing by it
                // shrinks the bitmap to fit. For example, 200 by 100 in 100 by 100 gives 2, so the
                // rectangle is 100 by 50.
                float scale = Math.max(1.0f * bitmap_with / contentWidth, 1.0f * bitmap_height / contentHeight);
                contentRect = new RectF(paddingLeft, paddingTop, paddingLeft + bitmap_with / scale, paddingTop + bitmap_height / scale);
            }else if (scaleType.equals(ImageView.ScaleType.FIT_CENTER)) {
                float scale = Math.max(1.0f * bitmap_with / contentWidth, 1.0f * bitmap_height / contentHeight);
                float rect_width = bitmap_with / scale;
                float rect_height = bitmap_height / scale;
                // Centers the fitted rectangle inside the content area, offset by padding.
                float left = (contentWidth - rect_width) / 2 + paddingLeft;
                float top = (contentHeight - rect_height) / 2 + paddingTop;
                float right = paddingLeft + (contentWidth + rect_width) / 2;
                float bottom = paddingTop + (contentHeight + rect_height) / 2;
                contentRect = new RectF(left, top, right, bottom);
            }else if (scaleType.equals(ImageView.ScaleType.FIT_END)) {
                float scale = Math.max(1.0f * bitmap_with / contentWidth, 1.0f * bitmap_height / contentHeight);
                // The rectangle's bottom-right corner sits at the content area's bottom-right.
                contentRect = new RectF(contentWidth - bitmap_with / scale + paddingLeft, contentHeight - bitmap_height / scale + paddingTop, contentWidth + paddingLeft, contentHeight + paddingTop);
            }else if (scaleType.equals(ImageView.ScaleType.CENTER_INSIDE)){
                float scale = Math.max(1.0f * bitmap_with / contentWidth, 1.0f * bitmap_height / contentHeight);
                float rect_width = bitmap_with / scale;
                float rect_height = bitmap_height / scale;
                float left = (contentWidth - rect_width) / 2 + paddingLeft;
                float top = (contentHeight - rect_height) / 2 + paddingTop;
                float right = paddingLeft + (contentWidth + rect_width) / 2;
                float bottom = paddingTop + (contentHeight + rect_height) / 2;
                contentRect = new RectF(left, top, right, bottom);
            } else if (scaleType.equals(ImageView.ScaleType.CENTER)){
                // The rectangle is no larger than the bitmap, and it is centered only when the
                // bitmap is smaller than the content area.
                int bitmapWidth = Math.min(bitmap_with, contentWidth);
                int bitmapHeight = Math.min(bitmap_height, contentHeight);
                int offsetX = Math.max((contentWidth - bitmap_with) / 2, 0);
                int offsetY = Math.max((contentHeight - bitmap_height) / 2, 0);
                int left = paddingLeft + offsetX;
                int top = paddingTop + offsetY;
                int right = Math.min(left + bitmapWidth, contentWidth) + paddingLeft ;
                int bottom = Math.min(top + bitmapHeight, contentHeight) + paddingTop ;
                contentRect = new RectF(left, top, right, bottom);
            } else {
                // Other scale types fill the content area, matching the covering scale used by the
                // shader.
                contentRect = new RectF(paddingLeft, paddingTop, paddingLeft + contentWidth, paddingTop + contentHeight);
            }
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap. Anything else is drawn at its intrinsic size into a
     * new RGB_565 bitmap, which has no alpha channel. A non-positive intrinsic width or height
     * gives null.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w;
        int h;
        w = drawable.getIntrinsicWidth();
        h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        System.gc();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    //设置state
    private static final String KEY_STATE_INSTANCE = "state_instance";
    private static final String KEY_STATE_TYPE = "state_type";
    private static final String KEY_STATE_BORDER_RADIUS = "state_border_radius";

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state is nested under its own key so onRestoreInstanceState can unwrap it.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_STATE_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(KEY_STATE_TYPE, this.contentType);
        bundle.putInt(KEY_STATE_BORDER_RADIUS, this.borderRadius);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle carries the extra fields; any other state goes to the parent unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(KEY_STATE_INSTANCE));
            this.contentType = bundle.getInt(KEY_STATE_TYPE);
            this.borderRadius = bundle.getInt(KEY_STATE_BORDER_RADIUS);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * @param dpValue 圆角大小
     */
    public void setBorderRadius(int dpValue) {
        // Takes dp and stores px. Only a redraw is requested, because the radius does not affect
        // measuring.
        int pxVal = dpToPx(dpValue);

        if (this.borderRadius != pxVal) {
            this.borderRadius = pxVal;
            invalidate();
        }
    }

    /**
     * @param contentType 类型（图片图形）
     */
    public void setContentType(int contentType) {
        // A change of type needs a new layout, since circle mode forces a square measured size.
        if (this.contentType != contentType) {
            this.contentType = contentType;
            if (this.contentType != TYPE_ROUND && this.contentType != TYPE_CIRCLE) {
                this.contentType = TYPE_CIRCLE;
            }
            requestLayout();
        }
    }

    /**
     * The result is truncated toward zero. For example, 4 dp at density 2.625 is 10.5 px, which
     * becomes 10.
     */
    public  int dpToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
