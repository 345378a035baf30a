/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): the ad
 * settings.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class e {

    static final Set<String> testDevices = new HashSet<>();

    /** Adds a test device. */
    public static void a(String deviceId) {
        testDevices.add(deviceId);
    }
}
