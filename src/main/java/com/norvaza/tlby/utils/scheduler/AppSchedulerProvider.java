package com.norvaza.tlby.utils.scheduler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.j_2;

public class AppSchedulerProvider implements SchedulerProvider{

    @Nullable
    private  static  AppSchedulerProvider instance;

    private AppSchedulerProvider() {
    }

    public static synchronized AppSchedulerProvider getInstance(){
        if( instance == null ){
            instance = new AppSchedulerProvider();
        }
        return instance;
    }

    @NonNull
    @Override
    public j_2 ioScheduler() {
        return c.i.c_2.d();
    }

    @NonNull
    @Override
    public j_2 computationScheduler() {
        return c.i.c_2.e();
    }

    @NonNull
    @Override
    public j_2 mainScheduler() {
        return c.a.b.a_2.a();
    }

    @NonNull
    @Override
    public j_2 newThreadScheduler() {
        return c.i.c_2.a();
    }
}
