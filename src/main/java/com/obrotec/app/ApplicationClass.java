package com.obrotec.app;

import android.app.Application;

import c.e.i0;

public class ApplicationClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Configured once at process start, before any activity is created.
        i0.f_2 builder = i0.d(this);
        builder.a(i0.q.Notification);
        builder.a(true);
        builder.a();
    }
}
