/*
 * Stand-in for Firebase's push message, which can't be had here: its sender, its data and its
 * notification part.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    /** The notification part of a message. */
    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    /**
     * May be null here; the real getData gives an empty map.
     */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null. */
    public Notification getNotification() {
        return notification;
    }
}
