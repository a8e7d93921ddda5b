// Stand-in for the panel's server that BD Recharge Flexi signs in to; the real one cannot be had.
// A small working replacement: it answers the app's requests under /api on 127.0.0.1 and keeps users,
// balances, PINs, transactions and tickets in memory. It never grants the domain's licence check.
package panel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class PanelServer implements HttpHandler {

    static class User {
        String name, email, pass, mobile, pin = "1234";
        boolean pinAsked = true;
        double balance;
        final List<JSONObject> history = new ArrayList<JSONObject>();
        final List<JSONObject> tickets = new ArrayList<JSONObject>();
    }

    private static final String[] OPERATORS = {"Grameenphone", "Robi", "Banglalink", "Teletalk"};
    private static final String[] BILLERS = {"DESCO", "DPDC", "Titas Gas", "Dhaka WASA"};
    private static final Map<String, String[]> AMOUNTS = new HashMap<String, String[]>();

    static {
        AMOUNTS.put("1", new String[]{"20", "50", "100"});
        AMOUNTS.put("2", new String[]{"50", "100"});
        AMOUNTS.put("3", new String[]{"30", "150"});
        AMOUNTS.put("4", new String[]{"25", "50"});
    }

    private final Map<String, User> users = new HashMap<String, User>();
    private HttpServer server;
    private int lastTrxId = 100000;
    private final Random random = new Random();
    private final Map<String, JSONArray> conversations = new HashMap<String, JSONArray>();

    /** Starts on 127.0.0.1 at a free port, and returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        return server.getAddress().getPort();
    }

    /** The panel's own setting of whether a user's sends ask for the PIN. */
    public synchronized void setPinAsked(String email, boolean asked) {
        users.get(email).pinAsked = asked;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String body;
        try {
            body = answer(path, query);
        } catch (JSONException e) {
            body = "ERROR:" + e.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/html" : "text/plain");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parse(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private String answer(String path, Map<String, String> q) throws JSONException {
        if (!path.startsWith("/api")) {
            return "ERROR:Not found";
        }
        String route = path.substring("/api".length());
        if (route.isEmpty() || route.equals("/")) {
            return "ERROR:License Invalid/Expired";
        }
        if (route.equals("/create")) {
            return create(q);
        }
        if (route.equals("/getCardOpt")) {
            return choices(OPERATORS);
        }
        if (route.equals("/getBillers")) {
            return choices(BILLERS);
        }
        if (route.startsWith("/getcardAmount/")) {
            JSONArray amounts = new JSONArray();
            for (String amount : AMOUNTS.getOrDefault(route.substring("/getcardAmount/".length()), new String[0])) {
                amounts.put(new JSONObject().put("id", amount).put("amount", amount));
            }
            return amounts.toString();
        }

        User user = users.get(q.get("user"));
        if (user == null || !user.pass.equals(q.get("pass"))) {
            return "ERROR:Invalid user or password";
        }
        if (route.equals("/login")) {
            return "SUCCESS:Welcome " + user.name;
        }
        if (route.equals("/getBalance")) {
            return money(user.balance);
        }
        if (route.equals("/dashboard")) {
            return new JSONObject().put("username", user.email).put("name", user.name)
                    .put("mobile", user.mobile).put("email", user.email)
                    .put("balance", money(user.balance)).put("pin", user.pinAsked ? 1 : 0).toString();
        }
        if (route.equals("/addfund")) {
            return addFund(user, q);
        }
        if (route.equals("/profile")) {
            user.name = q.get("name");
            user.mobile = q.get("mobile");
            return "SUCCESS:Profile updated";
        }
        if (route.equals("/changepin")) {
            if (!user.pin.equals(q.get("old"))) {
                return "ERROR:Old PIN does not match";
            }
            user.pin = q.get("new");
            return "SUCCESS:PIN changed";
        }
        if (route.equals("/changepass")) {
            if (!user.pass.equals(q.get("old"))) {
                return "ERROR:Old password does not match";
            }
            user.pass = q.get("new");
            return "SUCCESS:Password changed";
        }
        if (route.equals("/history")) {
            return page(user.history, q, "history".equals(q.get("service")) ? null : q.get("service"), q.get("search"));
        }
        if (route.equals("/support")) {
            return page(user.tickets, q, null, null);
        }
        if (route.equals("/support_new")) {
            String id = String.valueOf(conversations.size() + 1);
            user.tickets.add(0, new JSONObject().put("id", id).put("title", q.get("subject")).put("message", q.get("message"))
                    .put("status", "Open").put("showDate", now()));
            conversations.put(id, new JSONArray().put(reply(user, q.get("message"))));
            return "SUCCESS:Ticket submitted";
        }
        JSONArray conversation = null;
        for (JSONObject ticket : user.tickets) {
            if (ticket.getString("id").equals(q.get("id"))) {
                conversation = conversations.get(q.get("id"));
            }
        }
        if (route.equals("/support_view")) {
            return conversation == null ? "[]" : conversation.toString();
        }
        if (route.equals("/support_reply")) {
            if (conversation == null) {
                return "ERROR:No such ticket";
            }
            conversation.put(reply(user, q.get("reply")));
            return "SUCCESS:Reply sent";
        }
        String refusal = q.containsKey("pin") && !user.pin.equals(q.get("pin")) ? "ERROR:Invalid PIN" : null;
        if (route.equals("/request")) {
            double amount = Double.parseDouble(q.get("amount"));
            return refusal != null ? refusal : send(user, "flexiload", q.get("number") + " " + q.get("type"), amount,
                    "Amount: " + q.get("amount") + " - Cost: " + money(amount), null, "-1");
        }
        if (route.equals("/sendsms")) {
            double cost = 0.50 * Math.max(1, (q.get("text").length() + 159) / 160);
            return refusal != null ? refusal : send(user, "sms", q.get("number"), cost,
                    "Sender: " + q.get("sender") + " - Cost: " + money(cost), q.get("text"), "-1");
        }
        if (route.equals("/buycard")) {
            String operator = title(OPERATORS, q.get("opt"));
            String[] amounts = AMOUNTS.get(q.get("opt"));
            if (operator == null || amounts == null || !Arrays.asList(amounts).contains(q.get("amt"))) {
                return "ERROR:Invalid operator or amount";
            }
            double amount = Double.parseDouble(q.get("amt"));
            String serial = "SN" + (lastTrxId + 1);
            String pin = String.format(Locale.US, "%06d%06d", random.nextInt(1000000), random.nextInt(1000000));
            String answer = refusal != null ? refusal : send(user, "prepaidcard", operator + " " + q.get("type"), amount,
                    "Amount: " + q.get("amt") + " - Cost: " + money(amount), "Serial: " + serial + " PIN: " + pin, operator);
            return answer.startsWith("ERROR") ? answer : new JSONObject().put("operator", operator).put("type", q.get("type"))
                    .put("amount", q.get("amt")).put("serial", serial).put("pin", pin).toString();
        }
        if (route.equals("/billpay")) {
            String biller = title(BILLERS, q.get("biller"));
            if (biller == null) {
                return "ERROR:Invalid biller";
            }
            double amount = Double.parseDouble(q.get("amount"));
            return refusal != null ? refusal : send(user, "billpay", q.get("number") + " " + biller, amount,
                    "Amount: " + q.get("amount") + " - Cost: " + money(amount), null, "Biller: " + biller);
        }
        return "ERROR:Unknown request";
    }

    private static String title(String[] choices, String id) {
        for (int i = 0; i < choices.length; i++) {
            if (String.valueOf(i + 1).equals(id)) {
                return choices[i];
            }
        }
        return null;
    }

    private static String choices(String[] titles) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < titles.length; i++) {
            array.put(new JSONObject().put("id", String.valueOf(i + 1)).put("title", titles[i]));
        }
        return array.toString();
    }

    /** Takes the cost of a send from the balance and adds its row to the history; line2 null means its TrxID. */
    private String send(User user, String service, String number, double cost, String line1, String line2, String provider)
            throws JSONException {
        if (cost > user.balance) {
            return "ERROR:Insufficient balance";
        }
        user.balance -= cost;
        String trxId = "T" + (++lastTrxId);
        user.history.add(0, new JSONObject().put("number", number).put("line1", line1)
                .put("line2", line2 != null ? line2 : "TrxID: " + trxId)
                .put("showDate", now())
                .put("status", "SUCCESS").put("service", service).put("provider", provider));
        return "SUCCESS:Sent to " + number.split(" ")[0] + ", TrxID: " + trxId;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static JSONObject reply(User user, String message) throws JSONException {
        return new JSONObject().put("user", user.name).put("message", message).put("showDate", now());
    }

    /** Ten rows from the offset `limit`, newest first, of the service (any when null) whose number holds the search. */
    private static String page(List<JSONObject> rows, Map<String, String> q, String service, String search) {
        int offset = Integer.parseInt(q.get("limit"));
        JSONArray page = new JSONArray();
        int matched = 0;
        for (JSONObject row : rows) {
            if ((service == null || service.equals(row.optString("service")))
                    && (search == null || row.optString("number").contains(search))
                    && matched++ >= offset && page.length() < 10) {
                page.put(row);
            }
        }
        return page.toString();
    }

    private String create(Map<String, String> q) {
        String email = q.get("email");
        if (email == null || q.get("pass") == null || q.get("name") == null) {
            return "ERROR:Missing fields";
        }
        if (users.containsKey(email)) {
            return "ERROR:The email " + email + " is taken";
        }
        User user = new User();
        user.name = q.get("name");
        user.email = email;
        user.pass = q.get("pass");
        user.mobile = q.get("mobile");
        users.put(email, user);
        return "SUCCESS:Account created";
    }

    private String addFund(User user, Map<String, String> q) {
        if (q.get("amount") != null) {
            double amount = Double.parseDouble(q.get("amount"));
            if (amount <= 0) {
                return "ERROR:Invalid amount";
            }
            user.balance += amount;
            return "SUCCESS:Balance " + money(user.balance);
        }
        return "<html><body><h3>Add Fund</h3><p>Balance: " + money(user.balance) + "</p>"
                + "<form method=\"get\" action=\"addfund\">"
                + "<input type=\"hidden\" name=\"user\" value=\"" + user.email + "\">"
                + "<input type=\"hidden\" name=\"pass\" value=\"" + user.pass + "\">"
                + "<input type=\"text\" name=\"amount\"><input type=\"submit\" value=\"Add\">"
                + "</form></body></html>";
    }
}
