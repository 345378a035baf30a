/*
 * Stand-in for Google's ads, which can't be had here (see AdHelper for how the app uses it): a
 * banner: a plain view with the word "Ad". A load with a unit id is reported loaded on the main
 * looper, without one failed. A tap opens the ad and leaves the application; the ad is closed once
 * its activity is resumed again.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {

    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setOnClickListener(view -> click());
    }

    public void setAdSize(AdSize size) {
        setMinimumHeight(size.height);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * A missing unit id fails the load here, where the real AdView throws; the request is ignored.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(0);
            }
        });
    }

    private void click() {
        listener.onAdOpened();
        listener.onAdLeftApplication();
        final Activity activity = (Activity) getContext();
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    listener.onAdClosed();
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
            }
        });
    }
}
