/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): a
 * banner's size.
 */
package com.facebook.ads;

public class AdSize {

    /** The banner 50 high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
