package stubserver;

import static stubserver.J.i;
import static stubserver.J.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State of one run, from seed.json (dates there are day offsets from today). The clock is the system
 * property stub.clock ("yyyy-MM-dd HH:mm") or the real clock.
 */
public final class Db {
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");
    static final DateTimeFormatter PICKED = DateTimeFormatter.ofPattern("d-M-yyyy");
    static final Map<String, String> LABELS = new LinkedHashMap<>();
    static {
        String[] t = {"single_digit", "Single Digit", "jodi_digit", "Jodi", "single_pana", "Single Pana",
            "double_pana", "Double Pana", "triple_pana", "Triple Pana", "half_sangam", "Half Sangam",
            "full_sangam", "Full Sangam"};
        for (int n = 0; n < t.length; n += 2) LABELS.put(t[n], t[n + 1]);
    }

    public final JsonObject seed;
    public final JsonObject settings;
    public final List<JsonObject> users = new ArrayList<>();
    public final List<JsonObject> markets = new ArrayList<>();
    public final List<JsonObject> bids = new ArrayList<>();
    public final List<JsonObject> funds = new ArrayList<>();
    public final List<JsonObject> withdraws = new ArrayList<>();
    public final List<JsonObject> txns = new ArrayList<>();
    /** "gameId|yyyy-MM-dd" -> {open, close, forced}. */
    final Map<String, JsonObject> results = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    String baseUrl = "http://127.0.0.1/";
    private int seq = 1000;

    Db(JsonObject seed) {
        this.seed = seed;
        settings = seed.getAsJsonObject("settings");
        LocalDate today = today();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("token", token());
            u.add("devices", new JsonArray());
            users.add(u);
        }
        for (JsonElement e : seed.getAsJsonArray("markets")) markets.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("results")) {
            JsonObject r = e.getAsJsonObject();
            results.put(s(r, "game") + "|" + today.plusDays(i(r, "day")), r.deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("bids")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject u = byMobile(s(b, "mobile")), m = market(s(b, "game"));
            LocalDate d = today.plusDays(i(b, "day"));
            int pts = i(b, "points");
            txn(u, pts, "Bid placed: " + s(m, "name"), "2", "1", d.atTime(LocalTime.parse(s(m, "open")).minusHours(1)));
            bid(u, m, d, s(b, "session"), s(b, "digits"), s(b, "closedigits"), pts);
        }
        settle();
        for (JsonElement e : seed.getAsJsonArray("requests")) {
            JsonObject f = e.getAsJsonObject(), u = byMobile(s(f, "mobile"));
            LocalDateTime at = today.plusDays(i(f, "day")).atTime(12, 0);
            boolean dep = s(f, "kind").equals("fund"), done = s(f, "status").equals(dep ? "1" : "2");
            JsonObject r = dep ? fund(u, i(f, "amount"), s(f, "txn"), s(f, "method"), at) : withdraw(u, i(f, "amount"), s(f, "method"), at);
            r.addProperty(dep ? "fund_status" : "request_status", s(f, "status"));
            r.addProperty(dep ? "reject_remark" : "remark", s(f, "remark"));
            r.getAsJsonObject("txn").addProperty("status", done ? "1" : "2");
        }
        // the seed's balances are the current ones, whatever the seeded history moved
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject su = e.getAsJsonObject();
            byMobile(s(su, "mobile")).addProperty("balance", i(su, "balance"));
        }
    }

    // ---- clock ----
    public static LocalDateTime now() {
        String c = System.getProperty("stub.clock", "");
        return c.isEmpty() ? LocalDateTime.now().withSecond(0).withNano(0) : LocalDateTime.parse(c, CLOCK);
    }

    static LocalDate today() {
        return now().toLocalDate();
    }

    /** A date from the app ("d-M-yyyy" or "dd-MM-yyyy"); null if unreadable. */
    static LocalDate parseDay(String v) {
        try {
            return LocalDate.parse(v, PICKED);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- users and money ----
    String token() {
        return Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
    }

    synchronized int next() {
        return ++seq;
    }

    public JsonObject byMobile(String mobile) {
        for (JsonObject u : users) if (s(u, "mobile").equals(mobile)) return u;
        return null;
    }

    JsonObject byToken(String t) {
        if (t.isEmpty()) return null;
        for (JsonObject u : users) if (s(u, "token").equals(t)) return u;
        return null;
    }

    public int balance(String mobile) {
        return i(byMobile(mobile), "balance");
    }

    /** The last OTP sent to this mobile, or null. */
    public String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    void move(JsonObject u, int delta) {
        u.addProperty("balance", i(u, "balance") + delta);
    }

    /** A wallet transaction: type "1" credit, "2" debit; status "1" done, "0" pending, "2" failed. */
    JsonObject txn(JsonObject u, int amount, String note, String type, String status, LocalDateTime at) {
        JsonObject t = J.obj("mobile", s(u, "mobile"), "amount", amount, "transaction_note", note,
            "transaction_type", type, "status", status, "ts", at.toString(), "insert_date", at.format(STAMP));
        txns.add(t);
        return t;
    }

    /** A deposit request (pending until approved). */
    JsonObject fund(JsonObject u, int amount, String txnId, String method, LocalDateTime at) {
        JsonObject f = J.obj("mobile", s(u, "mobile"), "amount", amount, "txn_id", txnId, "payment_method", method,
            "insert_date", at.format(STAMP), "fund_status", "0", "deposit_type", "0", "reject_remark", "");
        f.add("txn", txn(u, amount, "Deposit request " + txnId, "1", "0", at));
        funds.add(f);
        return f;
    }

    /** Approves a pending deposit request: credits the wallet. */
    public synchronized boolean approveFund(String txnId) {
        for (JsonObject f : funds)
            if (s(f, "txn_id").equals(txnId) && s(f, "fund_status").equals("0")) {
                f.addProperty("fund_status", "1");
                f.getAsJsonObject("txn").addProperty("status", "1");
                move(byMobile(s(f, "mobile")), i(f, "amount"));
                return true;
            }
        return false;
    }

    /** A withdraw request; the amount is held (debited) at once. */
    JsonObject withdraw(JsonObject u, int amount, String method, LocalDateTime at) {
        move(u, -amount);
        JsonObject w = J.obj("mobile", s(u, "mobile"), "request_number", "WR" + next(), "request_amount", amount,
            "request_status", "0", "insert_date", at.format(STAMP), "remark", "", "payment_receipt", "",
            "payment_method", method);
        w.add("txn", txn(u, amount, "Withdraw request " + s(w, "request_number"), "2", "0", at));
        withdraws.add(w);
        return w;
    }

    // ---- markets ----
    public JsonObject market(String id) {
        for (JsonObject m : markets) if (s(m, "id").equals(id)) return m;
        return null;
    }

    static boolean main(JsonObject m) {
        return s(m, "family").equals("home");
    }

    static LocalTime time(JsonObject m, boolean close) {
        return LocalTime.parse(s(m, close && main(m) ? "close" : "open"));
    }

    /** "1" open session running (or the single draw still ahead), "2" only the close session, "0" closed. */
    String gameStatus(JsonObject m) {
        LocalTime t = now().toLocalTime();
        if (t.isBefore(time(m, false))) return "1";
        return main(m) && t.isBefore(time(m, true)) ? "2" : "0";
    }

    /** The declared pana of a session on a day, or null while it is not declared. */
    String pana(JsonObject m, LocalDate d, boolean close) {
        JsonObject r = results.get(s(m, "id") + "|" + d);
        String p = s(r, close ? "close" : "open");
        if (p.isEmpty() || (close && !main(m))) return null;
        boolean due = d.isBefore(today()) || !now().toLocalTime().isBefore(time(m, close));
        return due || s(r, "forced").equals("1") ? p : null;
    }

    static String digit(String pana) {
        int sum = 0;
        for (char c : pana.toCharArray()) sum += c - '0';
        return String.valueOf(sum % 10);
    }

    /** "123-6" for a declared open pana. */
    String openResult(JsonObject m, LocalDate d) {
        String p = pana(m, d, false);
        return p == null ? "" : p + "-" + digit(p);
    }

    /** "6-123" for a declared close pana. */
    String closeResult(JsonObject m, LocalDate d) {
        String p = pana(m, d, true);
        return p == null ? "" : digit(p) + "-" + p;
    }

    /** Declares today's result of a market at once (close may be ""). */
    public synchronized void declare(String gameId, String openPana, String closePana) {
        results.put(gameId + "|" + today(), J.obj("game", gameId, "open", openPana, "close", closePana, "forced", "1"));
    }

    // ---- bids ----
    /** The game type of a bid row, from the shape of its digits (null if none fits). */
    static String type(String d, String c) {
        if (!(d + c).matches("\\d*")) return null;
        if (c.isEmpty()) {
            if (d.length() == 1) return "single_digit";
            if (d.length() == 2) return "jodi_digit";
            if (d.length() != 3) return null;
            long distinct = d.chars().distinct().count();
            return distinct == 3 ? "single_pana" : distinct == 2 ? "double_pana" : "triple_pana";
        }
        if (d.length() + c.length() == 4 && Math.min(d.length(), c.length()) == 1) return "half_sangam";
        return d.length() == 3 && c.length() == 3 ? "full_sangam" : null;
    }

    JsonObject bid(JsonObject u, JsonObject m, LocalDate d, String session, String digits, String close, int points) {
        String type = type(digits, close);
        if (type.equals("jodi_digit") || type.equals("full_sangam")) session = "";
        else if (!main(m) || session.isEmpty()) session = main(m) ? "Open" : session;
        JsonObject b = J.obj("bid_id", next(), "mobile", s(u, "mobile"), "family", s(m, "family"), "game", s(m, "id"),
            "game_name", s(m, "name"), "date", d.toString(), "type", type, "session", session, "digits", digits,
            "closedigits", close, "points", points, "state", "pending");
        bids.add(b);
        return b;
    }

    /** Payout for points staked on a type of a market family: points * value_2 / value_1. */
    int payout(String family, String type, int points) {
        JsonArray r = seed.getAsJsonObject("rates").getAsJsonObject(family).getAsJsonArray(type);
        return r == null ? 0 : points * r.get(1).getAsInt() / r.get(0).getAsInt();
    }

    /** Settles every pending bid whose results are declared: wins are credited at the game rates. */
    synchronized void settle() {
        for (JsonObject b : bids) {
            if (!s(b, "state").equals("pending")) continue;
            JsonObject m = market(s(b, "game"));
            LocalDate d = LocalDate.parse(s(b, "date"));
            String op = pana(m, d, false), cp = pana(m, d, true);
            String t = s(b, "type"), dg = s(b, "digits"), cd = s(b, "closedigits");
            boolean close = main(m) && s(b, "session").equals("Close");
            String mine = close ? cp : op;
            Boolean win = null;
            if (t.equals("single_digit") && mine != null) win = dg.equals(digit(mine));
            else if (t.endsWith("_pana") && mine != null) win = dg.equals(mine);
            else if (op != null && cp != null) {
                String one = dg.length() == 1 ? dg : cd, three = dg.length() == 1 ? cd : dg;
                if (t.equals("jodi_digit")) win = dg.equals(digit(op) + digit(cp));
                else if (t.equals("full_sangam")) win = dg.equals(op) && cd.equals(cp);
                else win = close ? three.equals(op) && one.equals(digit(cp)) : one.equals(digit(op)) && three.equals(cp);
            }
            if (win == null) continue;
            b.addProperty("state", win ? "won" : "lost");
            if (win) {
                int amount = payout(s(b, "family"), t, i(b, "points"));
                b.addProperty("win_points", amount);
                JsonObject u = byMobile(s(b, "mobile"));
                move(u, amount);
                boolean late = close || !(t.equals("single_digit") || t.endsWith("_pana"));
                LocalDateTime at = d.isBefore(today()) ? d.atTime(time(m, late)) : now();
                txn(u, amount, "Win: " + s(m, "name") + " " + LABELS.get(t), "1", "1", at);
            }
        }
    }
}
