/*
 * Stand-in for Firebase's push message, which can't be had here: its sender, its data and its
 * notification part.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class d {

    /** The notification part of a message. */
    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        /** The body. */
        public String a() {
            return body;
        }
    }

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public d(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    /** The sender. */
    public String a() {
        return from;
    }

    /** The data. */
    public Map<String, String> b() {
        return data;
    }

    /** The notification part, or null. */
    public Notification c() {
        return notification;
    }
}
