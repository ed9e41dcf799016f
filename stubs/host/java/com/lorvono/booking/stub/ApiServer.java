/*
 * Stand-in for the app's HTTP API, a server that cannot be had here. It listens on this machine's
 * loopback and answers base URL 1's JSON endpoints under /api/ and base URL 2's pages under /, as
 * the app calls and reads them. It keeps in memory what the app writes (accounts, sessions, wallets,
 * bids, statement lines, fund requests, bank details, locations, OTPs) and reads what an operator
 * would enter (games, results, rates, notices, notifications, winners, settings, pages) from one
 * data file: stubs/api-data.json, or the file named by the system property "api.data".
 */
package com.lorvono.booking.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    public static final String DATA_PROPERTY = "api.data";
    private static final int PAGE_SIZE = 10;

    /** What the app writes about one user. */
    static class Account {
        final String id;
        String name, username, email, mobile, password, deviceId, deviceToken, deviceInfo;
        long balance;
        String referralCode;
        String accountNumber = "", ifsc = "", bankName = "", accountHolderName = "";
        String lat, lon;
        String pendingToken, pendingDeviceId;
        final List<JSONObject> statement = new ArrayList<>();
        final List<JSONObject> fundRequests = new ArrayList<>();
        final Map<String, List<JSONObject>> bids = new HashMap<>();

        Account(String id) {
            this.id = id;
        }
    }

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Integer> otps = new HashMap<>();
    private final Map<String, String> sentSms = new HashMap<>();
    private final List<String> asked = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    public ApiServer(int port) throws IOException {
        String path = System.getProperty(DATA_PROPERTY, "stubs/api-data.json");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)
                    .replace("{base}", baseUrl2()));
            JSONArray seeded = data.optJSONArray("accounts");
            for (int i = 0; seeded != null && i < seeded.length(); i++) {
                JSONObject a = seeded.getJSONObject(i);
                Account account = addAccount(a.getString("name"), a.getString("username"), a.optString("email", ""),
                        a.getString("mobile"), a.getString("password"));
                account.balance = a.optLong("balance");
                account.deviceId = a.optString("device_id", null);
            }
        } catch (JSONException e) {
            throw new IOException("Unreadable data file " + path, e);
        }
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl1() {
        return baseUrl2() + "api/";
    }

    public String baseUrl2() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last SMS the server sent to a mobile number ("+91" and 10 digits), as its phone receives it. */
    public synchronized String lastSmsTo(String mobile) {
        return sentSms.get(mobile);
    }

    /** The push-message token of the device the account last logged in from, where push messages go. */
    public synchronized String deviceTokenOf(String username) {
        Account a = findAccount(username);
        return a == null ? null : a.deviceToken;
    }

    /** The base URL 1 calls answered so far, each as its endpoint and query, e.g. "report.php?type=fund&page=2". */
    public synchronized List<String> asked() {
        return new ArrayList<>(asked);
    }

    /** The data file as it was read, with {base} replaced by base URL 2. */
    public JSONObject data() {
        return data;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.startsWith("/api/")) {
                JSONObject request = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
                for (Map.Entry<String, String> q : query.entrySet()) {
                    if (!request.has(q.getKey())) request.put(q.getKey(), q.getValue());
                }
                JSONObject response;
                synchronized (this) {
                    asked.add(path.substring("/api/".length()) + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery()));
                    response = answer(path.substring("/api/".length()), request);
                }
                send(exchange, response == null ? 404 : 200, "application/json",
                        (response == null ? new JSONObject().put("msg", "No such endpoint") : response).toString());
            } else if (path.equals("/add_fund_intent/create_order.php")) {
                JSONObject response;
                synchronized (this) {
                    response = createOrder(new JSONObject(new String(body, StandardCharsets.UTF_8)));
                }
                send(exchange, 200, "application/json", response.toString());
            } else {
                String page = data.getJSONObject("pages").optString(path.substring(1), null);
                if (page == null) {
                    send(exchange, 404, "text/html", "<html><body>Not found</body></html>");
                } else {
                    send(exchange, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/html", page);
                }
            }
        } catch (JSONException e) {
            send(exchange, 400, "application/json", "{\"msg\":\"Bad request\"}");
        }
    }

    private JSONObject answer(String endpoint, JSONObject r) throws JSONException {
        switch (endpoint) {
            case "app-version_v2.php": return appVersion(r);
            case "app_details.php": return appDetails();
            case "check_email.php": return checkEmail(r);
            case "check_phone.php": return checkPhone(r);
            case "signup.php": return signUp(r);
            case "login.php": return login(r);
            case "device_id_update.php": return deviceIdUpdate(r);
            case "forget_username.php": return forgetUsername(r);
            case "forget_password.php": return forgetPassword(r);
            case "send_otp.php": return sendOtp(r);
            case "update_password.php": return updatePassword(r);
            case "update_pass_by_oldpass.php": return updatePassByOldPass(r);
            case "main_games_v2.php": return mainGames(r);
            case "location_state_v2.php": return locationState(r);
            case "main_markets_bid.php": return mainMarketsBid(r);
            case "starline_games_v2.php": return starlineGames(r);
            case "starline_markets_bid.php": return starlineMarketsBid(r);
            case "jackpot_games.php": return jackpotGames(r);
            case "jackpot_market_bid.php": return jackpotMarketBid(r);
            case "digits.php": return digits(r);
            case "profile_details.php": return profileDetails(r);
            case "profile_update.php": return profileUpdate(r);
            case "withdraw.php": return withdraw(r);
            case "upi_details.php": return upiDetails(r);
            case "report.php": return report(r);
            case "starline_result.php": return results("starline", r);
            case "jackpot_result.php": return results("jackpot", r);
            case "top_5_winner.php": return records(data.getJSONArray("top_winners"));
            case "top_winner_starline.php": return records(data.getJSONArray("top_starline_winners"));
            case "notification.php": return records(data.getJSONArray("notifications"));
            case "game_rates.php": return gameRates();
            default: return null;
        }
    }

    // ---------------------------------------------------------------- start and account

    private JSONObject appVersion(JSONObject r) throws JSONException {
        JSONObject s = settings();
        JSONObject o = new JSONObject();
        for (String key : new String[]{"popup_on_home", "popup_on_home_url", "telegram", "how_to_refer", "starline_chart_page",
                "live_support", "call", "show_number", "whatsapp_link", "notice", "icon", "whatsapp_on_login_page", "support_url",
                "version", "maintenance_mode", "maintenance_mode_title", "maintenance_mode_description", "apk"}) {
            o.put(key, s.getString(key));
        }
        return o;
    }

    private JSONObject appDetails() throws JSONException {
        JSONObject s = settings();
        JSONObject o = new JSONObject();
        for (String key : new String[]{"call", "show_number", "whatsapp_link", "notice", "icon", "redirect_after_login"}) {
            o.put(key, s.getString(key));
        }
        return o;
    }

    private JSONObject checkEmail(JSONObject r) throws JSONException {
        String email = r.optString("email");
        for (Account a : accounts.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(a.email)) {
                return status(200, "Registered").put("username", a.username).put("password", a.password);
            }
        }
        return status(404, "This email is not registered");
    }

    private JSONObject checkPhone(JSONObject r) {
        return findAccount(r.optString("mobile")) == null ? status(200, "Mobile number is available")
                : status(409, "This mobile number is already registered");
    }

    private JSONObject signUp(JSONObject r) throws JSONException {
        String mobile = r.optString("mobile");
        String username = r.optString("username").trim();
        if (username.isEmpty() || r.optString("name").trim().isEmpty() || r.optString("password").isEmpty()
                || !mobile.matches("\\+91\\d{10}")) {
            return status(400, "Please fill in every field");
        }
        if (findAccount(username) != null) return status(409, "This username is already taken");
        if (findAccount(mobile) != null) return status(409, "This mobile number is already registered");
        Account a = addAccount(r.getString("name").trim(), username, r.optString("email", ""), mobile, r.getString("password"));
        a.deviceId = r.optString("device_id", null);
        a.deviceInfo = r.optString("device_info", null);
        return status(200, "Registration successful. Welcome, " + a.name + "!");
    }

    private JSONObject login(JSONObject r) throws JSONException {
        Account a = findAccount(r.optString("username"));
        if (a == null || !a.password.equals(r.optString("password"))) {
            return status(401, "Invalid username or password");
        }
        String deviceId = r.optString("device_id", null);
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject o = status(200, "Login successful").put("role", "user").put("id", a.id).put("mobile", a.mobile)
                .put("name", a.name).put("refer_id", a.referralCode).put("api_access_token", token);
        a.deviceToken = r.optString("device_token", a.deviceToken);
        if (a.deviceId == null || a.deviceId.equals(deviceId)) {
            a.deviceId = deviceId;
            sessions.put(token, a.id);
            return o.put("action", "login");
        }
        a.pendingToken = token;
        a.pendingDeviceId = deviceId;
        return o.put("action", "new_device");
    }

    private JSONObject deviceIdUpdate(JSONObject r) {
        Account a = accounts.get(r.optString("user_id"));
        String deviceId = r.optString("device_id", null);
        if (a == null || a.pendingToken == null || !a.pendingToken.equals(r.optString("api_access_token"))
                || deviceId == null || !deviceId.equals(a.pendingDeviceId)) {
            return status(400, "Please log in again");
        }
        sessions.values().removeIf(a.id::equals);
        sessions.put(a.pendingToken, a.id);
        a.deviceId = deviceId;
        a.deviceToken = r.optString("device_token", a.deviceToken);
        a.pendingToken = null;
        a.pendingDeviceId = null;
        return status(200, "This device is now linked to your account");
    }

    private JSONObject forgetUsername(JSONObject r) {
        Account a = findAccount(r.optString("mobile"));
        if (a == null) return code(404, "No account has this mobile number");
        sentSms.put(a.mobile, "Your Lorvono Booking username is " + a.username);
        return code(200, "Your username has been sent to your mobile number");
    }

    private JSONObject forgetPassword(JSONObject r) {
        Account a = findAccount(r.optString("mobile"));
        if (a == null) return code(404, "No account has this mobile number");
        int otp = 1000 + random.nextInt(9000);
        otps.put(a.id, otp);
        sentSms.put(a.mobile, otpSms(otp));
        return code(200, "OTP sent");
    }

    /** Sends the pending OTP again: update_password.php checks what the app typed against it. */
    private JSONObject sendOtp(JSONObject r) {
        Account a = findAccount(r.optString("mobile"));
        if (a == null || !otps.containsKey(a.id)) return code(404, "Request an OTP first");
        sentSms.put(a.mobile, otpSms(otps.get(a.id)));
        return code(200, "OTP sent again");
    }

    private static String otpSms(int otp) {
        return otp + " is your Lorvono Booking OTP to reset your password.";
    }

    private JSONObject updatePassword(JSONObject r) {
        Account a = findAccount(r.optString("mobile"));
        if (a == null || r.optString("password").isEmpty()) return status(404, "No account has this mobile number");
        if (!otps.containsKey(a.id) || !String.valueOf(otps.get(a.id)).equals(r.optString("otp"))) return status(400, "Invalid OTP");
        a.password = r.optString("password");
        otps.remove(a.id);
        return status(200, "Password updated");
    }

    private JSONObject updatePassByOldPass(JSONObject r) {
        Account a = accounts.get(r.optString("id"));
        if (a == null || !a.password.equals(r.optString("old_password"))) return code(400, "The old password is wrong");
        if (r.optString("password").isEmpty()) return code(400, "Please enter a new password");
        a.password = r.optString("password");
        return code(200, "Password changed");
    }

    // ---------------------------------------------------------------- games and bids

    private JSONObject mainGames(JSONObject r) throws JSONException {
        Account a = session(r, "userid");
        if (a == null) return status(401, "Session expired");
        JSONArray records = new JSONArray();
        JSONArray games = data.getJSONArray("main_games");
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        for (int i = 0; i < games.length(); i++) {
            JSONObject g = games.getJSONObject(i);
            boolean open = g.getBoolean("open_betting"), close = g.getBoolean("close_betting");
            records.put(new JSONObject().put("id", g.getString("id")).put("name", g.getString("name"))
                    .put("open_time", g.getString("open_time")).put("close_time", g.getString("close_time"))
                    .put("result_open_time", g.getString("result_open_time")).put("result_close_time", g.getString("result_close_time"))
                    .put("result", g.getString("result"))
                    .put("msg", open || close ? "Betting is running" : "Betting is closed for today")
                    .put("dflt_date", today).put("dflt_game", open ? "open" : close ? "close" : "open")
                    .put("b_status", open || close ? "1" : "0")
                    .put("c_open_nm", g.getString("name") + " Open").put("c_close_nm", g.getString("name") + " Close")
                    .put("c_open_id", g.getString("open_id")).put("c_close_id", g.getString("close_id"))
                    .put("p_date", today));
        }
        return new JSONObject().put("user_details", userDetails(a)).put("game_records", records);
    }

    private JSONObject starlineGames(JSONObject r) throws JSONException {
        Account a = session(r, "userid");
        if (a == null) return status(401, "Session expired");
        JSONArray records = new JSONArray();
        JSONArray games = data.getJSONArray("starline_games");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (int i = 0; i < games.length(); i++) {
            JSONObject g = games.getJSONObject(i);
            boolean on = g.getBoolean("betting");
            records.put(new JSONObject().put("id", g.getString("id")).put("name", g.getString("name"))
                    .put("result", g.getString("result")).put("time", g.getString("time"))
                    .put("msg", on ? "Betting is running" : "Betting is closed").put("date", today)
                    .put("is_betting_on", on ? "1" : "0"));
        }
        return new JSONObject().put("user_details", userDetails(a)).put("starline_games", records);
    }

    private JSONObject jackpotGames(JSONObject r) throws JSONException {
        if (!sessions.containsKey(r.optString("api_access_token"))) return status(401, "Session expired");
        JSONArray records = new JSONArray();
        JSONArray games = data.getJSONArray("jackpot_games");
        for (int i = 0; i < games.length(); i++) {
            JSONObject g = games.getJSONObject(i);
            boolean on = g.getBoolean("betting");
            records.put(new JSONObject().put("id", g.getString("id")).put("name", g.getString("name"))
                    .put("time", g.getString("time")).put("result", g.getString("result"))
                    .put("msg", on ? "Betting is running" : "Betting is closed").put("is_bidding_on", on ? "1" : "0"));
        }
        return records(records);
    }

    private JSONObject mainMarketsBid(JSONObject r) throws JSONException {
        JSONArray games = data.getJSONArray("main_games");
        for (int i = 0; i < games.length(); i++) {
            JSONObject g = games.getJSONObject(i);
            String gameId = r.optString("game_id");
            if (gameId.equals(g.getString("open_id")) || gameId.equals(g.getString("close_id"))) {
                String side = gameId.equals(g.getString("open_id")) ? "open" : "close";
                return placeBids(r, "main", g.getString("name"), side, g.getBoolean(side + "_betting"));
            }
        }
        return status(404, "No such game");
    }

    private JSONObject starlineMarketsBid(JSONObject r) throws JSONException {
        JSONObject g = byId(data.getJSONArray("starline_games"), r.optString("game_id"));
        return g == null ? status(404, "No such game") : placeBids(r, "starline", g.getString("name"), "", g.getBoolean("betting"));
    }

    private JSONObject jackpotMarketBid(JSONObject r) throws JSONException {
        JSONObject g = byId(data.getJSONArray("jackpot_games"), r.optString("game_id"));
        return g == null ? status(404, "No such game") : placeBids(r, "jackpot", g.getString("name"), "", g.getBoolean("betting"));
    }

    /**
     * Checks the session, that the game takes bids and that the wallet covers the total; then
     * deducts it, records each bid and a statement line.
     */
    private JSONObject placeBids(JSONObject r, String market, String gameName, String side, boolean open) throws JSONException {
        Account a = session(r, "user_id");
        if (a == null) return status(401, "Session expired");
        if (!open) return status(400, "Betting is closed for " + gameName);
        JSONArray bids = r.optJSONArray("bids");
        if (bids == null || bids.length() == 0) return status(400, "No bids");
        long total = 0;
        for (int i = 0; i < bids.length(); i++) {
            long point = Long.parseLong(bids.getJSONObject(i).getString("point"));
            if (point < 5) return status(400, "Each bid needs at least 5 points");
            total += point;
        }
        if (total > a.balance) return status(400, "Insufficient balance");
        a.balance -= total;
        String now = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).format(new Date());
        String digitType = r.optString("digit_type", "");
        for (int i = 0; i < bids.length(); i++) {
            JSONObject bid = bids.getJSONObject(i);
            String type = bid.optString("digit_type", digitType);
            a.bids.computeIfAbsent(market, k -> new ArrayList<>()).add(0, new JSONObject()
                    .put("id", String.valueOf(nextId++)).put("narration", gameName + " " + type.replace('_', ' '))
                    .put("digit", bid.getString("digit")).put("game_type", r.optString("game_type", market))
                    .put("amount", bid.getString("point")).put("result", "Pending")
                    .put("bid_time", now).put("bid_on", r.optString("date")).put("play_for", side.isEmpty() ? gameName : side)
                    .put("digit_type", type));
        }
        addStatement(a, "Bid on " + gameName, "Debit", total);
        return status(200, "Bids placed: " + bids.length() + ", points " + total);
    }

    private JSONObject digits(JSONObject r) throws JSONException {
        List<String> list = new ArrayList<>();
        switch (r.optString("type")) {
            case "single": for (int d = 0; d < 10; d++) list.add(String.valueOf(d)); break;
            case "jodi": for (int d = 0; d < 100; d++) list.add(String.format(Locale.US, "%02d", d)); break;
            case "single_patti": list = pannas(3); break;
            case "double_patti": list = pannas(2); break;
            case "triple_patti": list = pannas(1); break;
            default: return status(404, "No such digit type");
        }
        JSONArray records = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            records.put(new JSONObject().put("id", String.valueOf(i + 1)).put("digit", list.get(i)));
        }
        return records(records);
    }

    /** The pannas with the given number of different digits, each in ascending order, 0 counting as 10. */
    private static List<String> pannas(int different) {
        List<String> list = new ArrayList<>();
        for (int n = 0; n < 1000; n++) {
            int[] d = {n / 100, n / 10 % 10, n % 10};
            boolean ascending = rank(d[0]) <= rank(d[1]) && rank(d[1]) <= rank(d[2]);
            int count = 1 + (d[1] != d[0] ? 1 : 0) + (d[2] != d[1] ? 1 : 0);
            if (ascending && count == different) list.add(String.format(Locale.US, "%03d", n));
        }
        list.sort((x, y) -> Integer.compare(pannaRank(x), pannaRank(y)));
        return list;
    }

    private static int rank(int digit) {
        return digit == 0 ? 10 : digit;
    }

    private static int pannaRank(String panna) {
        return rank(panna.charAt(0) - '0') * 121 + rank(panna.charAt(1) - '0') * 11 + rank(panna.charAt(2) - '0');
    }

    private JSONObject results(String market, JSONObject r) throws JSONException {
        String date = r.optString("date");
        JSONArray records = new JSONArray();
        if (date.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()))) {
            JSONArray games = data.getJSONArray(market + "_games");
            for (int i = 0; i < games.length(); i++) {
                JSONObject g = games.getJSONObject(i);
                if (!g.getString("result").isEmpty()) {
                    records.put(new JSONObject().put("result", g.getString("result")).put("time", g.getString("time")));
                }
            }
        }
        JSONArray past = data.getJSONArray(market + "_results");
        for (int i = 0; i < past.length(); i++) {
            JSONObject p = past.getJSONObject(i);
            if (p.getString("date").equals(date)) {
                records.put(new JSONObject().put("result", p.getString("result")).put("time", p.getString("time")));
            }
        }
        return records(records);
    }

    // ---------------------------------------------------------------- wallet and profile

    private JSONObject profileDetails(JSONObject r) throws JSONException {
        Account a = session(r, "userid");
        if (a == null) return status(401, "Session expired");
        return new JSONObject().put("balance", String.valueOf(a.balance)).put("account_number", a.accountNumber)
                .put("ifsc", a.ifsc).put("bank_name", a.bankName).put("account_holder_name", a.accountHolderName);
    }

    private JSONObject profileUpdate(JSONObject r) {
        Account a = session(r, "user_id");
        if (a == null) return status(401, "Session expired");
        if (!"bank_details".equals(r.optString("type"))) return status(400, "Nothing to update");
        if (r.optString("account_number").isEmpty() || r.optString("ifsc").length() < 11
                || r.optString("bank_name").isEmpty() || r.optString("account_holder_name").isEmpty()) {
            return status(400, "Please fill in every bank detail");
        }
        a.accountNumber = r.optString("account_number");
        a.ifsc = r.optString("ifsc");
        a.bankName = r.optString("bank_name");
        a.accountHolderName = r.optString("account_holder_name");
        return status(200, "Bank details saved");
    }

    private JSONObject withdraw(JSONObject r) throws JSONException {
        Account a = session(r, "userid");
        if (a == null) return code(401, "Session expired");
        long amount;
        try {
            amount = Long.parseLong(r.optString("amount"));
        } catch (NumberFormatException e) {
            return code(400, "Please enter an amount");
        }
        if (amount < settings().getLong("min_withdraw")) return code(400, "The minimum withdrawal is " + settings().getLong("min_withdraw"));
        if (amount > a.balance) return code(400, "Insufficient balance");
        if (a.accountNumber.isEmpty()) return code(400, "Please add your bank details first");
        a.balance -= amount;
        addFundRequest(a, "Withdraw", amount);
        addStatement(a, "Withdrawal request", "Debit", amount);
        return code(200, "Withdrawal requested");
    }

    private JSONObject upiDetails(JSONObject r) throws JSONException {
        if (session(r, "user_id") == null) return status(401, "Session expired");
        return new JSONObject(data.getJSONObject("add_funds").toString());
    }

    private JSONObject createOrder(JSONObject r) throws JSONException {
        Account a = session(r, "id");
        if (a == null) return code(401, "Session expired");
        JSONObject funds = data.getJSONObject("add_funds");
        long amount;
        try {
            amount = Math.round(Double.parseDouble(r.optString("amount")));
        } catch (NumberFormatException e) {
            return code(400, "Please enter an amount");
        }
        if (amount < funds.getLong("min_amount") || amount > funds.getLong("max_amount")) return code(400, "Amount out of limits");
        String orderId = "ord" + nextId;
        addFundRequest(a, "Deposit", amount);
        return code(200, "Order created").put("intent", "upi://pay?pa=" + funds.getString("upi_id") + "&pn=Lorvono&tr=" + orderId
                + "&am=" + amount + ".00&cu=INR");
    }

    private JSONObject report(JSONObject r) throws JSONException {
        Account a = accounts.get(r.optString("usr_id"));
        if (a == null || !a.id.equals(sessions.get(r.optString("api_access_token")))) return status(401, "Session expired");
        List<JSONObject> rows;
        switch (r.optString("type")) {
            case "transaction": rows = a.statement; break;
            case "fund": rows = a.fundRequests; break;
            case "bidding": rows = a.bids.getOrDefault("main", new ArrayList<>()); break;
            case "starline_bidding": rows = a.bids.getOrDefault("starline", new ArrayList<>()); break;
            case "jackpot_bidding": rows = a.bids.getOrDefault("jackpot", new ArrayList<>()); break;
            default: return status(404, "No such report");
        }
        int page = Math.max(1, r.optInt("page", 1));
        JSONArray records = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) records.put(rows.get(i));
        return records(records).put("totoalPages", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private JSONObject locationState(JSONObject r) throws JSONException {
        Account a = session(r, "userid");
        if (a == null) return new JSONObject().put("code", "404").put("action", "back_to_splash").put("msg", "Session expired");
        if (r.optString("lat").isEmpty() || r.optString("lon").isEmpty()) {
            return new JSONObject().put("code", "400").put("msg", "Location not received");
        }
        a.lat = r.getString("lat");
        a.lon = r.getString("lon");
        return new JSONObject().put("code", "200").put("msg", "Location saved");
    }

    private JSONObject gameRates() throws JSONException {
        JSONObject rates = data.getJSONObject("rates");
        return new JSONObject().put("main", rates.getJSONArray("main")).put("starline", rates.getJSONArray("starline"))
                .put("jackpot", rates.getJSONArray("jackpot"));
    }

    // ---------------------------------------------------------------- helpers

    private Account addAccount(String name, String username, String email, String mobile, String password) {
        Account a = new Account(String.valueOf(nextId++));
        a.name = name;
        a.username = username;
        a.email = email;
        a.mobile = mobile;
        a.password = password;
        a.referralCode = "LB" + (1000 + Integer.parseInt(a.id));
        accounts.put(a.id, a);
        return a;
    }

    /** By username, or by mobile with or without its "+91". */
    private Account findAccount(String key) {
        for (Account a : accounts.values()) {
            if (key.equals(a.username) || key.equals(a.mobile) || ("+91" + key).equals(a.mobile)) return a;
        }
        return null;
    }

    /** The account whose session token the request carries, when it names that account. */
    private Account session(JSONObject r, String userKey) {
        String id = sessions.get(r.optString("api_access_token"));
        return id != null && id.equals(r.optString(userKey)) ? accounts.get(id) : null;
    }

    private JSONObject userDetails(Account a) throws JSONException {
        return new JSONObject().put("balance", String.valueOf(a.balance)).put("username", a.name).put("mobile", a.mobile);
    }

    private void addStatement(Account a, String narration, String type, long amount) throws JSONException {
        Date now = new Date();
        a.statement.add(0, new JSONObject().put("id", String.valueOf(nextId++)).put("narration", narration).put("digit", "")
                .put("trans_type", type).put("amount", String.valueOf(amount)).put("balance", String.valueOf(a.balance))
                .put("date", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now))
                .put("time", new SimpleDateFormat("hh:mm a", Locale.US).format(now)));
    }

    private void addFundRequest(Account a, String type, long amount) throws JSONException {
        Date now = new Date();
        a.fundRequests.add(0, new JSONObject().put("id", String.valueOf(nextId++)).put("trans_type", type)
                .put("amount", String.valueOf(amount)).put("type", type.equals("Deposit") ? "UPI" : "Bank")
                .put("status", "Pending").put("remark", type + " request received")
                .put("date", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now))
                .put("time", new SimpleDateFormat("hh:mm a", Locale.US).format(now)));
    }

    private JSONObject settings() throws JSONException {
        return data.getJSONObject("settings");
    }

    private static JSONObject byId(JSONArray list, String id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(id)) return list.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject records(JSONArray records) {
        try {
            return new JSONObject().put("records", records);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject status(int status, String msg) {
        return keyed("status", status, msg);
    }

    private static JSONObject code(int code, String msg) {
        return keyed("code", code, msg);
    }

    private static JSONObject keyed(String key, int value, String msg) {
        try {
            return new JSONObject().put(key, value).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
