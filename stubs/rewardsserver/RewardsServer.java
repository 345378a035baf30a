/*
 * Stand-in for the app's rewards backend, which can't be had here: a small HTTP server on
 * 127.0.0.1 that keeps its users in memory. It reads the parameter names that native-lib gives
 * the app, and its keys, the tasks' targets and amounts, the transfer price and the api key from
 * rewards.properties beside it. Every answer is computed from what it is sent.
 */
package rewardsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class RewardsServer {

    public static final String SETTINGS = "stubs/rewardsserver/rewards.properties";

    /** The credit types, in the order of a task's counts. */
    private static final String[] TYPES = {"imp", "clk", "dwn"};
    private static final int TASKS = 6;

    private static class User {
        String id, email, mobile, uniqueKey, token, referrer;
        final int[][] counts = new int[TASKS + 1][TYPES.length];
        BigDecimal earnings = BigDecimal.ZERO;
        /** The task of the last task info or credit request, which a "dwn" without a task goes to. */
        int lastTask;
    }

    private final Properties settings = new Properties();
    private final List<User> users = new ArrayList<>();
    private final List<JSONObject> transfers = new ArrayList<>();
    private final List<JSONObject> notifications = new ArrayList<>();
    private final HttpServer server;

    /** Starts the server on a free port of 127.0.0.1. */
    public RewardsServer() throws IOException {
        try (Reader reader = new FileReader(SETTINGS, StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        JSONObject answer;
        try {
            answer = answer(path, params, exchange.getRequestHeaders().getFirst("Xfirefoken"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, Map<String, String> params, String token) throws JSONException {
        switch (path) {
            case "keys":
                return keys(params.get("app_from"));
            case "register":
                return register(params);
            case "team":
                return team(params.get("team_key"));
            case "notifications":
                return notifications(params.get("api_key"));
        }
        User user = null;
        for (User known : users) {
            if (known.token.equals(token)) {
                user = known;
            }
        }
        if (user == null) {
            return fail("Please sign in again");
        }
        switch (path) {
            case "tasks":
                return tasks(user);
            case "task_info":
                return taskInfo(user, task(params.get("tab")));
            case "credit":
                return credit(user, params);
            case "wallet":
                return wallet(user, params.get("mobile"));
            case "history":
                return history(params.get("history_key"));
            default:
                return fail("Unknown request");
        }
    }

    private JSONObject keys(String appFrom) throws JSONException {
        if (appFrom == null || appFrom.isEmpty()) {
            return fail("Unknown app");
        }
        JSONArray data = new JSONArray();
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith("key.")) {
                data.put(new JSONObject().put("KEYWORD", name.substring(4)).put("VALUE", settings.getProperty(name)));
            }
        }
        return ok("Keys", data);
    }

    private JSONObject register(Map<String, String> params) throws JSONException {
        String email = params.get("email");
        if (email == null || email.isEmpty()) {
            return fail("E-mail required");
        }
        for (User known : users) {
            if (known.email.equalsIgnoreCase(email)) {
                return fail("E-mail already registered");
            }
        }
        User user = new User();
        user.id = String.valueOf(1001 + users.size());
        user.email = email;
        user.mobile = params.get("mobile");
        user.uniqueKey = "LC" + user.id;
        user.token = UUID.randomUUID().toString();
        for (User known : users) {
            if (known.uniqueKey.equals(params.get("referral_code"))) {
                user.referrer = known.uniqueKey;
            }
        }
        users.add(user);
        return ok("Registered", new JSONObject().put("USER_ID", user.id).put("EMAILID", user.email)
                .put("UNIQUE_KEY", user.uniqueKey).put("TOKEN", user.token));
    }

    private JSONObject tasks(User user) throws JSONException {
        JSONArray data = new JSONArray();
        for (int task = 1; task <= TASKS; task++) {
            data.put(new JSONObject().put("id", String.valueOf(task)).put("name", "Task " + task)
                    .put("completed", completed(user, task)));
        }
        return ok("Tasks", data);
    }

    /** The task that an ad id or tab names, or 0. */
    private static int task(String id) {
        try {
            int task = Integer.parseInt(id);
            return task >= 1 && task <= TASKS ? task : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int target(int type) {
        return Integer.parseInt(settings.getProperty("target." + TYPES[type]));
    }

    private BigDecimal amount(int type) {
        return new BigDecimal(settings.getProperty("amount." + TYPES[type]));
    }

    private boolean completed(User user, int task) {
        for (int type = 0; type < TYPES.length; type++) {
            if (user.counts[task][type] < target(type)) {
                return false;
            }
        }
        return true;
    }

    private JSONObject taskInfo(User user, int task) throws JSONException {
        if (task == 0) {
            return fail("No such task");
        }
        user.lastTask = task;
        int[] counts = user.counts[task];
        int completedTasks = 0;
        for (int other = 1; other <= TASKS; other++) {
            completedTasks += completed(user, other) ? 1 : 0;
        }
        BigDecimal level = BigDecimal.ZERO;
        for (int type = 0; type < TYPES.length; type++) {
            level = level.add(amount(type).multiply(BigDecimal.valueOf(counts[type])));
        }
        JSONObject data = new JSONObject().put("CURRENT_MESSAGE", "Task " + task).put("LEVEL_AMOUNT", level.toPlainString())
                .put("COMPLETE_IMPRESSION", String.valueOf(counts[0])).put("COMPLETE_CLICK", String.valueOf(counts[1]))
                .put("COMPLETE_DOWNLOAD", String.valueOf(counts[2])).put("TODAY_TASK_COMPLETE", String.valueOf(completedTasks))
                .put("IMPRESSION", String.valueOf(target(0))).put("CLICK", String.valueOf(target(1)))
                .put("DOWNLOAD", String.valueOf(target(2))).put("TIME_IMPRESSION", settings.getProperty("time.imp"))
                .put("TIME_CLICK", settings.getProperty("time.clk")).put("IMPRESSION_AMT", amount(0).toPlainString())
                .put("CLICK_AMT", amount(1).toPlainString()).put("DOWNLOAD_AMT", amount(2).toPlainString());
        return completed(user, task) ? fail("completed task").put("data", data) : ok("Task " + task, data);
    }

    private JSONObject credit(User user, Map<String, String> params) throws JSONException {
        int type = List.of(TYPES).indexOf(params.get("type"));
        if (type < 0) {
            return fail("Unknown credit");
        }
        if ("false".equals(params.get("is_real"))) {
            return fail("Credits from an emulator are not counted");
        }
        int task = task(params.get("ad_id"));
        if (task == 0 && TYPES[type].equals("dwn")) {
            task = user.lastTask;
        }
        if (task == 0) {
            return fail("No such task");
        }
        if (user.counts[task][type] < target(type)) {
            user.counts[task][type]++;
            user.earnings = user.earnings.add(amount(type));
        }
        return taskInfo(user, task);
    }

    private JSONObject wallet(User user, String mobile) throws JSONException {
        BigDecimal team = BigDecimal.ZERO;
        for (User member : users) {
            if (user.uniqueKey.equals(member.referrer)) {
                team = team.add(member.earnings);
            }
        }
        BigDecimal reference = team.multiply(new BigDecimal(settings.getProperty("team.share"))).movePointLeft(2);
        BigDecimal total = user.earnings.add(reference);
        BigDecimal current = total;
        for (JSONObject transfer : transfers) {
            if (transfer.getString("USER_ID").equals(user.id)) {
                current = current.subtract(new BigDecimal(transfer.getString("REQUEST_COIN")));
            }
        }
        String price = settings.getProperty("transfer.price");
        String message = "Wallet";
        if (mobile != null && !mobile.isEmpty()) {
            if (current.compareTo(new BigDecimal(price)) < 0) {
                return fail("Your balance is too low for a transfer");
            }
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
            transfers.add(new JSONObject().put("ID", String.valueOf(transfers.size() + 1)).put("MOBILE_NO", mobile)
                    .put("SKUNAME", "Transfer").put("REQUEST_COIN", price).put("STATUS", "Pending")
                    .put("USER_ID", user.id).put("REQUEST_DATE", date));
            notifications.add(new JSONObject().put("ID", String.valueOf(notifications.size() + 1)).put("TYPE", "transfer")
                    .put("SKUNAME", "Transfer").put("INFO_TEXT", "Transfer of Rs. " + price + " to " + mobile + " requested")
                    .put("I_DATE", date).put("U_DATE", date));
            current = current.subtract(new BigDecimal(price));
            message = "Transfer requested";
        }
        return ok(message, new JSONObject().put("EXPENSES_PRICE", price).put("TOTAL_AMOUNT", money(total))
                .put("SELF_AMOUNT", money(user.earnings)).put("REFERENCE_AMOUNT", money(reference))
                .put("BONUS_AMOUNT", money(BigDecimal.ZERO)).put("CURRENT_AMOUNT", money(current)));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private JSONObject history(String uniqueKey) throws JSONException {
        JSONArray data = new JSONArray();
        for (User owner : users) {
            if (owner.uniqueKey.equals(uniqueKey)) {
                for (JSONObject transfer : transfers) {
                    if (transfer.getString("USER_ID").equals(owner.id)) {
                        data.put(transfer);
                    }
                }
            }
        }
        return data.length() == 0 ? fail("No transfer requests yet") : ok("History", data);
    }

    private JSONObject team(String uniqueKey) throws JSONException {
        JSONArray data = new JSONArray();
        for (User member : users) {
            if (member.referrer != null && member.referrer.equals(uniqueKey)) {
                data.put(new JSONObject().put("EMAIL_ID", member.email).put("MOBILE_NO", member.mobile));
            }
        }
        JSONObject answer = data.length() == 0 ? fail("No team members yet") : ok("Team", data);
        return answer.put("total_child", String.valueOf(data.length()));
    }

    private JSONObject notifications(String apiKey) throws JSONException {
        if (!settings.getProperty("api.key").equals(apiKey)) {
            return fail("Invalid api key");
        }
        return notifications.isEmpty() ? fail("No notifications yet") : ok("Notifications", new JSONArray(notifications));
    }

    private static JSONObject ok(String message, Object data) throws JSONException {
        return new JSONObject().put("status", "true").put("message", message).put("data", data);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("status", "false").put("message", message);
    }
}
