/*
 * Thin wrappers over android.util.Log: log writes at info level, debug at debug level and trace at
 * verbose level, each with the caller's tag.
 */
package com.project.masterapp.Utill;

import android.util.Log;

/**
 * The app's log, written to android.util.Log.
 */
public class AppLogger {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void trace(String tag, String message) {
        Log.v(tag, message);
    }
}
