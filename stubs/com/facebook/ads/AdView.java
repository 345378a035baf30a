/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): a
 * banner: a plain view with the word "Ad". A load with a unit id is reported loaded on the main
 * looper, without one failed; a tap is a click.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private final String adUnitId;
    private AdListener listener;

    public AdView(Context context, String adUnitId, AdSize size) {
        super(context);
        this.adUnitId = adUnitId;
        setText("Ad");
        setMinimumHeight(size.height);
        setOnClickListener(view -> listener.onAdClicked(this));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("no ad unit id"));
            }
        });
    }
}
