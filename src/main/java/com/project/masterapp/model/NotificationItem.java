package com.project.masterapp.model;

/**
 * One entry of the notification list.
 */
public class NotificationItem {
    /**
     * All fields are plain strings, the dates included.
     */
    public String id;
    public String type;
    public String skuName;
    public String infoText;
    public String insertDate;
    public String updateDate;
}
