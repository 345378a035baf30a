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

public class g extends TextView implements a_2 {

    private final String adUnitId;
    private d listener;

    public g(Context context, String adUnitId, f size) {
        super(context);
        this.adUnitId = adUnitId;
        setText("Ad");
        setMinimumHeight(size.height);
        setOnClickListener(view -> listener.b(this));
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                listener.a(this);
            } else {
                listener.a(this, new c("no ad unit id"));
            }
        });
    }
}
