/*
 * Stand-in for Google's ads, which can't be had here (see AdHelper for how the app uses it): a
 * banner's size.
 */
package com.google.android.gms.ads;

public class d_2 {

    /** The plain banner. */
    public static final d_2 a = new d_2(320, 50);

    final int width;
    final int height;

    public d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
