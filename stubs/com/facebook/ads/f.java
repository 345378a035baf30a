/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): a
 * banner's size.
 */
package com.facebook.ads;

public class f {

    /** The banner 50 high. */
    public static final f c = new f(50);

    final int height;

    public f(int height) {
        this.height = height;
    }
}
