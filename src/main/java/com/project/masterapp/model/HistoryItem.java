package com.project.masterapp.model;

/**
 * One transfer request of the history list.
 */
public class HistoryItem {
    /**
     * All fields are strings, the coin amount and the date included.
     */
    public String mobile;
    public String id;
    public String skuName;
    public String requestCoin;
    public String status;
    public String userId;
    public String requestDate;
}
