/*
 * Stand-in for Facebook's ads, which can't be had here (see AdHelper for how the app uses it): the ad
 * settings.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
