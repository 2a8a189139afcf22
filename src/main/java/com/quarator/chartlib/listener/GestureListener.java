/*
 * Callback contract for the press, drag and release phases of a gesture.
 */
package com.quarator.chartlib.listener;

import android.view.MotionEvent;

public interface GestureListener {

    void onPress(MotionEvent event);

    void onDrag(MotionEvent event);

    void onRelease(MotionEvent event);

}
