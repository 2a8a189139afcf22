/*
 * Implements SchedulerProvider with a new-thread scheduler for every role, including
 * mainScheduler, so it needs no Android main looper. Unlike AppSchedulerProvider, it is built
 * directly rather than kept as a singleton.
 */
package com.norvaza.tlby.utils.scheduler;

import androidx.annotation.NonNull;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class DefaultSchedulerProvider implements SchedulerProvider{

    @NonNull
    @Override
    public Scheduler ioScheduler() {
        return Schedulers.newThread();
    }

    @NonNull
    @Override
    public Scheduler computationScheduler() {
        return Schedulers.newThread();
    }

    @NonNull
    @Override
    public Scheduler mainScheduler() {
        return Schedulers.newThread();
    }

    @NonNull
    @Override
    public Scheduler newThreadScheduler() {
        return Schedulers.newThread();
    }


}
