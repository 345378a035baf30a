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

public class h {

    private final Context context;
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
        this.context = context;
    }

    /** Sets the unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (loaded) {
                listener.b();
            } else {
                listener.a(0);
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        loaded = false;
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setOnClickListener(clicked -> listener.d());
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(dismissed -> listener.c());
        dialog.show();
        listener.a();
    }
}
