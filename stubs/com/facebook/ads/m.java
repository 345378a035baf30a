/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): the
 * listener of an interstitial.
 */
package com.facebook.ads;

public interface m extends d {
    /** Displayed. */
    void d(a_2 ad);

    /** Dismissed. */
    void e(a_2 ad);
}
