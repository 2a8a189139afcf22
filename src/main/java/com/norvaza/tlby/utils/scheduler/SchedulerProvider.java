package com.norvaza.tlby.utils.scheduler;

import androidx.annotation.NonNull;

import c.j_2;

public interface SchedulerProvider {
    @NonNull
    j_2 ioScheduler();

    @NonNull
    j_2 computationScheduler();

    @NonNull
    j_2 mainScheduler();

    @NonNull
    j_2 newThreadScheduler();
}
