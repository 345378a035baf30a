package com.project.masterapp;

import android.app.Application;
import android.content.Context;

/**
 * The application; it keeps its context for the helpers that have none of their own.
 */
public class MyApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
