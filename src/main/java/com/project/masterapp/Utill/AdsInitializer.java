package com.project.masterapp.Utill;

import android.content.Context;

/**
 * Sets up the ad networks: they can start only when the device is online.
 */
public class AdsInitializer {

    public interface Listener {
        void onInitialized();

        void onInitFailed();
    }

    private final Context context;
    private Listener listener;

    public AdsInitializer(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Calls exactly one of the listener's methods, at once and on the calling thread. setListener
     * must come first.
     */
    public void initialize() {
        if (AppUtils.isNetworkAvailable(context)) {
            listener.onInitialized();
        } else {
            listener.onInitFailed();
        }
    }
}
