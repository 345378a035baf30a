/*
 * Stand-in for Unity's ads listener; Unity can't be had here.
 */
package com.unity3d.services.monetization;

public interface IUnityMonetizationListener {
    void onInitialized();

    void onUnityServicesError(String message);
}
