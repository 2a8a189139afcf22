/*
 * Empty TouchListener, so subclasses override only the touch phases they need.
 */
package com.quarator.chartlib.listener;

import android.view.MotionEvent;

public class TouchAdapter implements TouchListener {
    @Override
    public void onTouchDown(MotionEvent event, int position) {

    }

    @Override
    public void onTouchMove(MotionEvent event, int position) {

    }

    @Override
    public void onTouchUp(MotionEvent event, int position) {

    }
}
