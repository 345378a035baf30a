/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): an
 * error.
 */
package com.facebook.ads;

/**
 * Only a message here; the real AdError also has an error code.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
