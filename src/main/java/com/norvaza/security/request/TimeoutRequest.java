/*
 * Each request schedules a check on the main thread a fixed delay after construction. If its
 * listener still holds it at that point, it is flagged timedOut and removed, and removal fires the
 * error callback. setListener must be called before the delay ends (TimeoutManager.enqueue does
 * this), or the check dereferences a null listener.
 */
package com.norvaza.security.request;

import android.os.Handler;
import android.os.Looper;

import com.norvaza.security.store.PageStore;

public class TimeoutRequest {

    public Callback callback;
    public int requestId;


    private PageStore listener;
    /**
     * 10*1000 gives a 10000 ms delay; field initializers run before the constructor body, so
     * postDelayed sees this value.
     */
    private int timeoutMillis = 10*1000;


    public boolean timedOut = false;

    public TimeoutRequest(int requestId, Callback callback){
        this.requestId = requestId;
        this.callback = callback;


        // Posting to the main looper runs the timeout check, and any onError it triggers, on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // still pending after the timeout: mark it timed out and drop it
                boolean queued = listener.addItem(TimeoutRequest.this);
                if (!queued) {
                    timedOut = true;
                    listener.removeItem(TimeoutRequest.this);
                }
            }
        }, timeoutMillis);
    }

    public void setListener(PageStore listener){
        this.listener = listener;
    }

}
