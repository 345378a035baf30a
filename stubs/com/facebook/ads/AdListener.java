/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): the
 * listener of a banner.
 */
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
