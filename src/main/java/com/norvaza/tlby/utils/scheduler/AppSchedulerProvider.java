/*
 * Supplies RxJava schedulers for app code: the standard io, computation and new-thread schedulers,
 * plus the Android main thread for mainScheduler. One instance is created lazily and shared.
 */
package com.norvaza.tlby.utils.scheduler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppSchedulerProvider implements SchedulerProvider{

    @Nullable
    private  static  AppSchedulerProvider instance;

    private AppSchedulerProvider() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AppSchedulerProvider getInstance(){
        if( instance == null ){
            instance = new AppSchedulerProvider();
        }
        return instance;
    }

    @NonNull
    @Override
    public Scheduler ioScheduler() {
        return Schedulers.io();
    }

    @NonNull
    @Override
    public Scheduler computationScheduler() {
        return Schedulers.computation();
    }

    @NonNull
    @Override
    public Scheduler mainScheduler() {
        // Work scheduled here runs on the Android main thread.
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public Scheduler newThreadScheduler() {
        return Schedulers.newThread();
    }
}
