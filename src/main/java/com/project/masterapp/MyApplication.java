package com.project.masterapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.project.masterapp.BroadcastReceiver.InstallAppReceiver;

/**
 * The application; it keeps its context for the helpers that have none of their own, and registers
 * the receiver of installed packages, which a receiver declared in the manifest no longer gets.
 */
public class MyApplication extends Application {

    /**
     * The application context, which outlives the screens; null until onCreate runs.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED carries a package: URI; without this data scheme the filter matches
        // nothing.
        filter.addDataScheme("package");
        registerReceiver(new InstallAppReceiver(), filter);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
