/*
 * Stand-in for Unity's ads, which can't be had here: it starts for any game id but an empty one.
 */
package com.unity3d.services.monetization;

import android.app.Activity;

public class UnityMonetization {

    /**
     * testMode and the activity are ignored here; the real call uses both.
     */
    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener, boolean testMode) {
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityServicesError("no game id");
        } else {
            listener.onInitialized();
        }
    }
}
