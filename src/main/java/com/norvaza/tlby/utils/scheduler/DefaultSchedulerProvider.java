package com.norvaza.tlby.utils.scheduler;

import androidx.annotation.NonNull;

import c.j_2;

public class DefaultSchedulerProvider implements SchedulerProvider{

    @NonNull
    @Override
    public j_2 ioScheduler() {
        return c.i.c_2.a();
    }

    @NonNull
    @Override
    public j_2 computationScheduler() {
        return c.i.c_2.a();
    }

    @NonNull
    @Override
    public j_2 mainScheduler() {
        return c.i.c_2.a();
    }

    @NonNull
    @Override
    public j_2 newThreadScheduler() {
        return c.i.c_2.a();
    }


}
