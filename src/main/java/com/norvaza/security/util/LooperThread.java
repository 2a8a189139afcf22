/*
 * Thread that prepares an Android Looper in run(), stores it under the thread's lock, then blocks
 * in Looper.loop(). getLooper throws when the thread is not alive or has not yet stored its
 * Looper, so a call made right after start() can fail and may need a retry.
 */
package com.norvaza.security.util;

import android.os.Looper;

public class LooperThread extends Thread {
    private Looper looper;

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            looper = Looper.myLooper();
        }
        Looper.loop();
    }

    public Looper getLooper() throws Exception {
        if (!isAlive()) {
            throw new Exception("current thread is not alive");
        }
        Looper looper = this.looper;
        if (looper == null) {
            throw new Exception("current thread is not start");
        }
        return looper;
    }
}
