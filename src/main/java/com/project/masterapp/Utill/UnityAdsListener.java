/*
 * Both callbacks write one info line under the "UnityAds" tag; the error line carries Unity's
 * message after "error: ".
 */
package com.project.masterapp.Utill;

import com.unity3d.services.monetization.IUnityMonetizationListener;

/**
 * Logs what Unity reports about its start.
 */
public class UnityAdsListener implements IUnityMonetizationListener {

    @Override
    public void onInitialized() {
        AppLogger.log("UnityAds", "initialized");
    }

    @Override
    public void onUnityServicesError(String message) {
        AppLogger.log("UnityAds", "error: " + message);
    }
}
