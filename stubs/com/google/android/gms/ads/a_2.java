/*
 * Stand-in for Google's ads, which can't be had here (see AdHelper for how the app uses it): the
 * listener of a banner or an interstitial.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
    /** Opened. */
    public void a() {
    }

    /** Loaded. */
    public void b() {
    }

    /** Failed to load. */
    public void a(int errorCode) {
    }

    /** Closed. */
    public void c() {
    }

    /** Left the application. */
    public void d() {
    }

    /** Clicked. */
    public void e() {
    }
}
