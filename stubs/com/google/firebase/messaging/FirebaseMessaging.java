/*
 * Stand-in for Firebase Cloud Messaging, which can't be had here: subscribing to a topic is
 * logged under the tag "FirebaseMessaging".
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs; the real call subscribes with the server and returns a Task.
     */
    public void subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to " + topic);
    }
}
