/*
 * Before each touch event is dispatched, searches the descendant tree for a PriorityScroller that
 * has priority and contains the touch point. On a hit, it sets the inherited mDragDirection to 'h'
 * for the gesture and back to 'v' on up or cancel, and then dispatches normally. The layout
 * implements PriorityScroller itself, so a nested instance can be found as a priority child.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrioritySmartRefreshLayout extends SmartRefreshLayout implements PriorityScroller {
    public PrioritySmartRefreshLayout(Context context) {
        this(context, null);
    }

    public PrioritySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPriority();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hasTouchInPriorityChild(this, ev)) {
            //处理横竖滑动
            setHorizontalDragged(true);
            int actionMasked = ev.getActionMasked();
            // Resets to 'v' at the end of the gesture, so the horizontal marking lasts only while
            // the finger is down.
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                setHorizontalDragged(false);
            } else {
                setHorizontalDragged(true);
            }
            // Both branches dispatch the event the same way; the only difference is the
            // drag-direction marking done first.
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }


    /**
     * 迭代查找,所有有this类型并位于位置才应该返回true
     */
    private boolean hasTouchInPriorityChild(ViewGroup viewGroup, MotionEvent ev) {
        // Depth-first search that returns true at the first priority view under the touch. A
        // PriorityScroller that does not match has its own children searched as well.
        int childCount = viewGroup.getChildCount();
        boolean has = false;
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof PriorityScroller) {
                if (((PriorityScroller) childAt).isPriorityScroller() && isTouchInView(childAt, ev)) {
                    has = true;
                    return has;
                } else {
                    boolean b = hasTouchInPriorityChild((ViewGroup) childAt, ev);
                    if (b) {
                        has = b;
                    }
                }
            } else {
                if (childAt instanceof ViewGroup) {
                    boolean b = hasTouchInPriorityChild((ViewGroup) childAt, ev);
                    if (b) {
                        has = b;
                    }
                }
            }
        }
        return has;
    }


    private boolean isTouchInView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Builds the view's screen rectangle from its location and size. For example, a view at
        // (100,200) sized 300x400 covers x 100–400 and y 200–600, so a raw touch at (150,650) is
        // outside it.
        RectF rectF = new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        // Raw coordinates are used because the rectangle is in screen coordinates rather than
        // relative to the parent.
        return rectF.contains(event.getRawX(), event.getRawY());
    }


    /**
     * Defaults to false, so this layout does not claim priority inside another
     * PrioritySmartRefreshLayout unless enabled.
     */
    private boolean priorityScroller = false;

    @Override
    public boolean isPriorityScroller() {
        return priorityScroller;
    }

    @Override
    public void setPriorityScroller(boolean priorityScroller) {
        this.priorityScroller = priorityScroller;
    }

    public void setHorizontalDragged(boolean isHDrag) {
        // 'v' and 'h' are the values written to the inherited mDragDirection for vertical and
        // horizontal drags.
        if (!isHDrag) {
            mDragDirection = 'v';
        } else {
            mDragDirection = 'h';
        }
    }

    private void initPriority() {
    }


}
