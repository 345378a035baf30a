/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): an
 * error.
 */
package com.facebook.ads;

public class c {

    private final String message;

    public c(String message) {
        this.message = message;
    }

    /** The message. */
    public String b() {
        return message;
    }
}
