/*
 * Lets callers get RxJava schedulers for io, computation, main and new-thread work through one
 * interface, so implementations can be swapped.
 */
package com.norvaza.tlby.utils.scheduler;

import androidx.annotation.NonNull;

import rx.Scheduler;

public interface SchedulerProvider {
    @NonNull
    Scheduler ioScheduler();

    @NonNull
    Scheduler computationScheduler();

    @NonNull
    Scheduler mainScheduler();

    @NonNull
    Scheduler newThreadScheduler();
}
