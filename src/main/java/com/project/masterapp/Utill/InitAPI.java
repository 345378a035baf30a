package com.project.masterapp.Utill;

/**
 * The server's addresses and the app's keys. The base URL is the "rewards.baseUrl" system
 * property when one is set (a run against another server), else the production host.
 */
public class InitAPI {

    private static final String DEFAULT_BASE_URL = "https://rewards.example/";

    public static String APP_KEYS_URL;
    public static String REGISTER_URL;
    public static String TASK_INFO_URL;
    public static String CREDIT_URL;
    public static String taskListUrl;
    public static String walletUrl;
    public static String historyUrl;
    public static String teamUrl;
    public static String notificationUrl;

    public static String APP_FROM;
    public static String appId;
    public static String apiKey;

    public static void initUrls() {
        // Read on each call. The base URL must end with '/', as the paths are appended bare. Every
        // URL is null until initUrls runs.
        String baseUrl = System.getProperty("rewards.baseUrl", DEFAULT_BASE_URL);
        APP_KEYS_URL = baseUrl + "api/keys";
        REGISTER_URL = baseUrl + "api/register";
        TASK_INFO_URL = baseUrl + "api/task_info";
        CREDIT_URL = baseUrl + "api/credit";
        taskListUrl = baseUrl + "api/tasks";
        walletUrl = baseUrl + "api/wallet";
        historyUrl = baseUrl + "api/history";
        teamUrl = baseUrl + "api/team";
        notificationUrl = baseUrl + "api/notifications";
    }

    /**
     * Fixed values; null until initKeys runs.
     */
    public static void initKeys() {
        APP_FROM = "android";
        appId = "lemon";
        apiKey = "lemon-app-key";
    }
}
