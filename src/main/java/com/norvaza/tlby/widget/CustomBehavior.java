/*
 * Adjusts an AppBarLayout behavior so that short drags still end in a fling. onNestedPreScroll
 * records a positive scroll step larger than 20 pixels, onStopNestedScroll replays it as a fling,
 * and onNestedFling raises any velocity below 3500 to 3500 in its own direction. A private
 * OverScroller is swapped into a parent class by reflection, so a new nested scroll can stop a
 * running fling.
 */
package com.norvaza.tlby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {

  private static final int DIRECTION_FORWARD = 1;
  private static final float MAX_FLING_VELOCITY = 3500;
  private static final float MIN_SCROLL_DISTANCE = 20;

  /**
   * Set by onNestedPreScroll and read by onStopNestedScroll; only the last pre-scroll step decides
   * it.
   */
  boolean pendingFling = false;
  float savedVelocity = 0;

  /**
   * Null when built with the no-argument constructor, in which case the abort check in
   * onNestedPreScroll is skipped.
   */
  private OverScroller scroller;

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent event) {
    return interceptTouch(parent, (AppBarLayout)child, event);
  }

  public CustomBehavior() {}

  public CustomBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScroller(context);
  }

  private void initScroller(Context context) {
    if (scroller != null) {
      return;
    }

    scroller = new OverScroller(context);
    // 反射替换父类中的scroller对象
    try {
      // Looks for a field named scroller three classes above the runtime class; any failure is
      // ignored, which leaves the parent with its own scroller.
      Field scrollerField =
          getClass().getSuperclass()
              .getSuperclass()
              .getSuperclass()
              .getDeclaredField("scroller");
      scrollerField.setAccessible(true);
      scrollerField.set(this, scroller);
    } catch (Exception e) {
    }
  }

  @Override
  public void onNestedPreScroll(
          CoordinatorLayout coordinatorLayout,
          AppBarLayout child,
          View target,
          int dx,
          int dy,
          int[] consumed,
      int type) {

    if (scroller != null && scroller.computeScrollOffset()) {
      scroller.abortAnimation();
    }

    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

    // Example: a last step of dy 30 stores 30, while a later step of 12 or any negative step
    // clears the flag, so no fling is replayed.
    if (dy > MIN_SCROLL_DISTANCE) {
      // 手势为惯性滑动时，记录滑动速度大小，等待惯性滑动结束后做自定义fling
      pendingFling = true;
      savedVelocity = dy;
    } else {
      pendingFling = false;
    }
  }

  @Override
  public void onStopNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int type) {
    super.onStopNestedScroll(parent, child, target, type);

    if (pendingFling) {
      // The stored dy is passed as a velocity, so a value like 30 is then raised to 3500 by
      // onNestedFling.
      onNestedFling(parent, child, target, 0, savedVelocity, true);
    }
  }

  @Override
  public boolean onNestedFling(
          @NonNull CoordinatorLayout coordinatorLayout,
          @NonNull AppBarLayout abl,
          @NonNull View target,
          float velocityX,
          float velocityY,
      boolean consumed) {
    // A negative fling on a RecyclerView is marked consumed only when the first laid-out child
    // sits past adapter position 1, and a positive fling on a NestedScrollView is always marked
    // consumed.
    if (target instanceof RecyclerView && velocityY < 0) {
      final RecyclerView recyclerView = (RecyclerView) target;
      final View firstChild = recyclerView.getChildAt(0);
      final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
      consumed = childAdapterPosition > 1;
    } else if (target instanceof NestedScrollView && velocityY > 0) {
      consumed = true;
    }
    // Example of the velocity rule: -1200 becomes -3500, 0 becomes 3500, and 5000 is passed
    // unchanged.
    return super.onNestedFling(
        coordinatorLayout,
        abl,
        target,
        velocityX,
        Math.abs(velocityY) < MAX_FLING_VELOCITY
            ? (velocityY < 0 ? -1 : DIRECTION_FORWARD) * MAX_FLING_VELOCITY : velocityY,
        consumed);
  }

  /**
   * Passes the event straight to the parent behavior.
   */
  public boolean interceptTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

    ev.getActionMasked();

    return super.onInterceptTouchEvent(parent, child, ev);
  }
}
