/*
 * Touch callbacks for down, move and up, each passing the event and an int position.
 */
package com.quarator.chartlib.listener;

import android.view.MotionEvent;

/**
 * 图表事件监听器
 */

public interface TouchListener {

    void onTouchDown(MotionEvent event, int position);

    void onTouchMove(MotionEvent event, int position);

    void onTouchUp(MotionEvent event, int position);
}
