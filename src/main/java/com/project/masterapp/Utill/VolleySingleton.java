/*
 * Every caller gets the same queue for as long as the application context stays the same.
 */
package com.project.masterapp.Utill;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one request queue of the application.
 */
public class VolleySingleton {

    private static VolleySingleton instance;

    private final Context appContext;
    private final RequestQueue requestQueue;

    private VolleySingleton(Context appContext) {
        this.appContext = appContext;
        requestQueue = Volley.newRequestQueue(appContext);
    }

    /**
     * synchronized so two threads cannot each build a queue on the first call.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Compared by identity, so a new application context gets a new instance and queue, and
        // the old queue is dropped.
        if (instance == null || instance.appContext != appContext) {
            instance = new VolleySingleton(appContext);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }
}
