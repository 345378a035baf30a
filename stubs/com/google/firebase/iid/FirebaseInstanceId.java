/*
 * Stand-in for Firebase's instance id, which can't be had here: one token made on this device.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; the real getToken gives null until a token exists.
     */
    public String getToken() {
        return token;
    }
}
