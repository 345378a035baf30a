/*
 * Stand-in for Google's ads, which can't be had here (see AdHelper for how the app uses it): a
 * banner's size.
 */
package com.google.android.gms.ads;

public class AdSize {

    /** The plain banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
