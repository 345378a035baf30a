/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): the
 * listener of an interstitial.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
