package com.project.masterapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.project.masterapp.Utill.InitAPI;
import com.project.masterapp.Utill.SessionManager;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import rewardsserver.RewardsServer;

/**
 * The tests' rewards server stand-in, and the steps that tests take around the app's requests.
 */
public class TestServer {

    private static RewardsServer server;
    private static int users;

    /** Starts a new server and points the app at it, as SplashActivity does at start. */
    public static void start() throws Exception {
        // The server is static, so the last test's one is stopped; each start gives an empty
        // server on a free port.
        if (server != null) {
            server.stop();
        }
        server = new RewardsServer();
        System.setProperty("rewards.baseUrl", server.baseUrl());
        InitAPI.initUrls();
        InitAPI.initKeys();
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with 10 ms sleeps: about 5 seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the app's request got no answer");
    }

    /** Posts to the server as the app does: name and value pairs, with the user's token. */
    public static JSONObject post(String path, String token, String... params) throws Exception {
        // Params come in name, value pairs, and an odd count throws; only the values are
        // URL-encoded.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("Xfirefoken", token);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws here on an error status.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Registers a new user with the server, referred by the given code, and returns its data. */
    public static JSONObject register(String email, String referralCode) throws Exception {
        return post("register", null, "email", email, "mobile", "9876543210", "referral_code", referralCode,
                "is_real", "true").getJSONObject("data");
    }

    /** Credits the task as the app does, and returns the answer. */
    public static JSONObject credit(String token, String type, String task) throws Exception {
        // An is_real of "false" would make the server refuse the credit.
        return post("credit", token, "type", type, "time", "5", "is_real", "true", "token", token, "ad_id", task);
    }

    /** Credits the task up to the targets of rewards.properties, which completes it. */
    public static void complete(String token, String task) throws Exception {
        // The server stops counting a type at its target, so each target must be reached here.
        for (String type : new String[]{"imp", "imp", "imp", "clk", "dwn"}) {
            credit(token, type, task);
        }
    }

    /** Registers a new user and stores it in the session, as RegisterActivity does. */
    public static SessionManager signIn() throws Exception {
        // E-mails must be distinct, since the server refuses a registered one; the counter is
        // never reset.
        JSONObject user = register("user" + ++users + "@mail.test", "");
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserId(user.getString("USER_ID"));
        session.setEmailId(user.getString("EMAILID"));
        session.setUniqueKey(user.getString("UNIQUE_KEY"));
        session.setToken(user.getString("TOKEN"));
        session.setMobile("9876543210");
        return session;
    }
}
