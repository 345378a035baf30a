/*
 * Stand-in for Google's ads, which can't be had here (see AdHelper for how the app uses it): an
 * interstitial. A load with a unit id is reported loaded on the main looper, without one failed.
 * Shown, it is a plain dialog with the word "Ad": showing it opens the ad, a tap on it leaves the
 * application, and dismissing it closes the ad.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * A missing unit id fails the load here, where the real InterstitialAd throws.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(0);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setOnClickListener(clicked -> listener.onAdLeftApplication());
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(dismissed -> listener.onAdClosed());
        dialog.show();
        listener.onAdOpened();
    }
}
