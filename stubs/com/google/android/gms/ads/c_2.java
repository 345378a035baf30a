/*
 * Stand-in for Google's ads, which can't be had here (see AdHelper for how the app uses it): an ad
 * request, made by its builder c_2.a.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public static class a {
        private final List<String> testDevices = new ArrayList<>();

        /** Adds a test device. */
        public a b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Builds the request. */
        public c_2 a() {
            return new c_2(testDevices);
        }
    }

    final List<String> testDevices;

    c_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}
