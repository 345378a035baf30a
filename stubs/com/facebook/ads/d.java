/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): the
 * listener of a banner.
 */
package com.facebook.ads;

public interface d {
    /** Loaded. */
    void a(a_2 ad);

    /** Failed. */
    void a(a_2 ad, c error);

    /** Clicked. */
    void b(a_2 ad);

    /** Impression logged. */
    void c(a_2 ad);
}
