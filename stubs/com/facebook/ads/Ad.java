/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): an ad,
 * a banner or an interstitial.
 */
package com.facebook.ads;

/**
 * Empty here; the real Ad declares loadAd and destroy.
 */
public interface Ad {
}
