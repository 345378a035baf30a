/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): an
 * interstitial. A load with a unit id on a connected device is reported loaded on the main looper;
 * without a unit id or a network it fails.
 * Shown, it is a plain dialog with the word "Ad": showing it is displayed, a tap on it is a
 * click, and dismissing it is dismissed.
 */
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd implements Ad {

    private final Context context;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean online = network != null && network.isConnected();
            loaded = online && adUnitId != null && !adUnitId.isEmpty();
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(online ? "no ad unit id" : "network error"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Shows even when not loaded and returns nothing; the real show gives false then.
     */
    public void show() {
        loaded = false;
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setOnClickListener(clicked -> listener.onAdClicked(this));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(dismissed -> listener.onInterstitialDismissed(this));
        dialog.show();
        listener.onInterstitialDisplayed(this);
    }
}
