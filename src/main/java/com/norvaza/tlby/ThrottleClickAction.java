/*
 * Lets an RxJava click action run onThrottledClick at most once per one-second window, measured on
 * the monotonic elapsed clock.
 */
package com.norvaza.tlby;

import android.content.Context;
import android.os.SystemClock;

import rx.functions.Action1;

/**
 * 点击防抖：间隔内的重复点击只响应第一次
 */
public abstract class ThrottleClickAction implements Action1<Object> {
    public static final long INTERVAL = 1000;

    protected Context context;
    /**
     * Starts at -INTERVAL so the very first click always passes: at now = 0, 0 - (-1000) = 1000,
     * which is at least 1000.
     */
    private long lastClickTime = -INTERVAL;

    public ThrottleClickAction(Context context) {
        this.context = context;
    }

    @Override
    public void call(Object o) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= INTERVAL) {
            lastClickTime = now;
            onThrottledClick(o);
        }
    }

    public abstract void onThrottledClick(Object o);
}
